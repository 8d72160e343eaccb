package unnamed

/**
 * A single row shown on its own.
 */
open class ItemWrapper(val renderer: BaseItemRenderer) : RowGroup {

    init {
        renderer.group = this
    }

    override fun getRows(): List<BaseItemRenderer> = listOf(renderer)

    override fun setObserver(observer: RowGroup.Observer?) {
        renderer.observer = observer
    }
}
