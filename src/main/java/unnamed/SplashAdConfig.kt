package unnamed

/** The splash ad's source type (996, AppOpen_Start in MaxAdManager). */
object SplashAdConfig {
    val sourceType: Int = 996
}
