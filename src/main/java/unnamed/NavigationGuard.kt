package unnamed

/** Back is held off while a full-screen app-open ad is showing over the screen. */
object NavigationGuard {
    @JvmStatic
    fun allowsBack(screen: Any): Boolean = !SplashHelper.isShowingAd
}
