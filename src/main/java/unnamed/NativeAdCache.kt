package unnamed

import com.applovin.mediation.MaxAd

/**
 * A native ad loaded behind an interstitial: its show is reported once the user is back on the
 * result page. The pending flag is set while the interstitial is up.
 */
object NativeAdCache {
    @JvmField
    var cachedAd: MaxAd? = null
    @JvmField
    var cachedSource: String? = null
    @JvmField
    var cachedSessionId: String? = null

    private var pending = false

    /** True while an interstitial covers the result page, so a native show is deferred. */
    @JvmStatic
    fun shouldCache(): Boolean = pending

    @JvmStatic
    fun clear() {
        cachedAd = null
        cachedSource = null
        cachedSessionId = null
    }

    @JvmStatic
    fun reset() = clear()

    @JvmStatic
    fun isReportPending(): Boolean = pending

    @JvmStatic
    fun setReportPending(value: Boolean) {
        pending = value
    }

    @JvmStatic
    fun hasPendingShow(): Boolean = pending

    @JvmStatic
    fun setPendingShow(value: Boolean) {
        pending = value
    }

    val adPlatform: String? get() = cachedSource
    val adPlace: String? get() = cachedSource
    val adPlacement: String? get() = cachedSessionId
    val adSource: String? get() = cachedSessionId
    val nativeAdUnitId: MaxAd? get() = cachedAd
    val nativeAdUnit: MaxAd? get() = cachedAd
    val adUnitId: MaxAd? get() = cachedAd
    val adUnit: MaxAd? get() = cachedAd
}
