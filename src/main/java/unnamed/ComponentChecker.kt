package unnamed

/**
 * Whether a component's screen is still there to be updated.
 */
object ComponentChecker {

    @JvmStatic
    fun isAlive(component: BaseComponent): Boolean {
        val activity = component.activity ?: return false
        return !activity.isFinishing && !activity.isDestroyed
    }

    @JvmStatic
    fun isValid(component: BaseComponent): Boolean = isAlive(component)
}
