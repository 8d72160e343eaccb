/*
 * Runs the battery-saver or CPU-cooler screen for its host activity. onCreate picks a
 * SaverOperator from the intent type, sets up the animation, banner, scan view and result-page
 * tool entries, and hands the component to the operator as its CleanListener. When onCleanFinished
 * arrives, the animation stops and, for types 16 and 17, the scan view finishes in the operator's
 * colour. showResultAfterAd then tries an interstitial and fills the result either at once or one
 * second later. resultShown, adDisplayed and saverType are shared by these steps and by the back
 * and close handlers, while onResume logs the ad show that NativeAdCache marked as pending once
 * the user returns.
 */
package com.garratia.common

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.RenderMode
import com.widget.PowerScanView
import com.garratia.AMActivity
import com.garratia.BFCActivity
import com.garratia.CCActivity
import com.garratia.ICActivity
import com.garratia.MainActivity
import com.garratia.PSActivity
import com.garratia.R
import com.garratia.SFSActivity
import com.garratia.VCActivity
import com.garratia.WCCActivity
import com.garratia.widget.FullScreenAnimationView
import unnamed.AdConfig
import unnamed.AnalyticsEvents
import unnamed.AppUtils
import unnamed.BaseComponent
import unnamed.CleanListener
import unnamed.ClipboardUtils
import com.garratia.base.BaseActivity
import unnamed.MarketUtils
import unnamed.NativeAdCache
import unnamed.NotificationUtils
import unnamed.NotificationCleanerHelper
import unnamed.getResColor
import unnamed.onClick

class PowerSaverComponent(host: BaseActivity) : BaseComponent(host), CleanListener {
    /**
     * Set by showCleanResult; onBackPressed uses it to tell a back press during the scan from one
     * on the result page.
     */
    private var resultShown = false
    /**
     * Holds what showInterstitial returned in showResultAfterAd; the back and close handlers
     * overwrite it with true.
     */
    private var adDisplayed = false
    /**
     * Counts onResume calls; the first is the screen's own start, so only later ones can follow a
     * dismissed interstitial.
     */
    private var resumeCount = 0
    /**
     * Stays Int.MIN_VALUE until the end of onCreate, where it becomes 16 or 17; the ad and
     * analytics calls receive it as an argument.
     */
    private var saverType = Int.MIN_VALUE

    /**
     * Per-type settings for the screen: the animation resource, the background colour and two
     * flags. softwareRender picks software rendering; looping is passed to the animation view.
     */
    abstract class SaverOperator<TData> {
        /**
         * Defaults are software rendering off and looping on, until a subclass calls the setters.
         */
        private var softwareRender = false
        private var looping = true

        fun isSoftwareRender(): Boolean = softwareRender

        fun isLooping(): Boolean = looping

        fun setSoftwareRender(softwareRender: Boolean) {
            this.softwareRender = softwareRender
        }

        fun setLooping(looping: Boolean) {
            this.looping = looping
        }

        @RawRes
        abstract fun getAnimationRes(): Int

        /**
         * onCreate calls it after setContentView with the component itself, so the views are
         * already inflated when an operator runs it.
         */
        abstract fun bind(callback: CleanListener)

        abstract fun getBackgroundColor(): Int

        fun attach(owner: CleanListener) {
        }
    }

    /**
     * Chosen in onCreate from the intent type; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var saverOperator: SaverOperator<*>

    override fun onResume() {
        super.onResume()
        resumeCount += 1
        // Example: the first onResume after creation gives resumeCount 1 and is skipped. If
        // showResultAfterAd then displays an interstitial and sets the pending flag, closing the
        // ad brings resume 2, which logs one show event and clears the flag so it is not logged
        // twice.
        if (resumeCount >= 2 && NativeAdCache.hasPendingShow()) {
            NativeAdCache.setPendingShow(false)
            // Native mode logs under a different event name and passes nativeAdUnit instead of
            // adUnit.
            if (AdConfig.isNativeMode()) {
                AnalyticsEvents.trackAdWithoutError(getActivity(), "AD_Show_Native", NativeAdCache.adPlace, NativeAdCache.adSource, NativeAdCache.nativeAdUnit, "NativeSmall")
            } else {
                AnalyticsEvents.trackAdWithoutError(getActivity(), "AD_Show", NativeAdCache.adPlace, NativeAdCache.adSource, NativeAdCache.adUnit, "NativeSmall")
            }
            NativeAdCache.reset()
        }
    }

    override fun onTitleEvent(type: Int, title: String) = Unit

    override fun onInfoEvent(type: Int, title: String, info: Any?) = Unit

    override fun onReset() = Unit

    override fun onCleanFinished(result: Any?) {
        // The callback can arrive after the user has left the screen; in that case no view is
        // touched.
        if (getActivity().isFinishing) {
            return
        }
        (getContentView()?.findViewById(R.id.cleaningAnimationView) as? FullScreenAnimationView)?.cancelAnimation()
        (getContentView()?.findViewById(R.id.cleaningAnimationView) as? FullScreenAnimationView)?.visibility = View.GONE

        // 16: battery saver, 17: CPU cooler
        if (saverType == 16 || saverType == 17) {
            getContentView()?.findViewById<PowerScanView>(R.id.powerScanView)?.visibility = View.VISIBLE
            (getContentView()?.findViewById(R.id.powerScanView) as PowerScanView).finishScan(saverOperator.getBackgroundColor()) {
                showResultAfterAd(result)
            }
        } else {
            showResultAfterAd(result)
        }
    }

    fun showResultAfterAd(result: Any?) {
        if (getActivity().isFinishing) {
            return
        }
        // The scan view and banner are hidden before the result appears, so neither overlaps it.
        getContentView()?.findViewById<PowerScanView>(R.id.powerScanView)?.visibility = View.GONE
        getContentView()?.findViewById<FrameLayout>(R.id.bannerAdContainer)?.visibility = View.GONE
        // showInterstitial reports whether an ad was displayed. If one was, the pending flag lets
        // onResume log the show after the user returns, and the result is filled 1000 ms later
        // instead of at once.
        adDisplayed = AdConfig.showInterstitial(getActivity(), saverType)
        if (adDisplayed) {
            NativeAdCache.setPendingShow(true)
            // result must be a non-null CleanResultInfo; any other value makes the cast throw.
            Handler().postDelayed({ showCleanResult(result as CleanResultInfo) }, 1000)
        } else {
            showCleanResult(result as CleanResultInfo)
            NativeAdCache.setPendingShow(false)
        }
        // Requested on both paths, whether or not an interstitial appeared, into the result page's
        // content container.
        AdConfig.showNativeAd(getActivity(), getContentView()?.findViewById(R.id.contentAdContainer), saverType)
    }

    fun showCleanResult(result: CleanResultInfo) {
        resultShown = true
        // Replaces the operator colour set in onCreate with the base colour of the result page.
        getWindow().setBackgroundDrawable(ColorDrawable(getResColor(com.easy.cleaner.file.tools.R.color.color_bg_base)))
        getContentView()?.findViewById<NestedScrollView>(R.id.contentScrollView)?.visibility = View.VISIBLE
        getContentView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)?.visibility = View.GONE
        getContentView()?.findViewById<ImageView>(R.id.closeResultView)?.visibility = View.VISIBLE
        getContentView()?.findViewById<TextView>(R.id.contentSummaryText)?.text = result.getSummary()
        AnalyticsEvents.trackFinishEvent(getContext(), saverType)
    }

    override fun onBackPressed(): Boolean {
        // Back during the scan just closes the screen; back on the result page opens MainActivity
        // first.
        if (!resultShown) {
            finish()
            release()
            return true
        }

        adDisplayed = true
        // Interstitial on back is switched off.
        if (false) {
            adDisplayed = true
            if (AdConfig.showInterstitial(getActivity(), saverType)) {
                return true
            }
        }
        MainActivity.launcher.launch(getActivity())
        finish()
        release()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra falls back to 16, the battery saver.
        val type = getIntent()?.getIntExtra("k1_1", 16) ?: 16
        // Int.MIN_VALUE is the same value saverType starts with; it ends the screen before any
        // view is set.
        if (type == Int.MIN_VALUE) {
            finish()
            release()
            return
        }
        AdConfig.preload(getActivity(), type)

        // Any type other than 16 or 17 throws here, before the layout is inflated.
        saverOperator = when (type) {
            16 -> BatterySaverOperator()
            17 -> CpuCoolerOperator()
            else -> throw IllegalArgumentException()
        }
        saverOperator.attach(this)

        setContentView(com.easy.cleaner.file.tools.R.layout.activity_j_power_saving)
        saverOperator.bind(this)
        AdConfig.showBanner(getActivity(), getContentView()?.findViewById(R.id.bannerAdContainer), type)
        // The window takes the operator colour while the animation plays; showCleanResult replaces
        // it later.
        getWindow().setBackgroundDrawable(ColorDrawable(saverOperator.getBackgroundColor()))
        // findViewById may return null, so each call inside apply goes through this?.
        getContentView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView).apply {
            this?.setImageAssetsFolder("images/")
            this?.loop(saverOperator.isLooping())
            this?.setAnimation(saverOperator.getAnimationRes())
            // Software rendering is used only when the operator sets softwareRender. isLooping is
            // passed to the animation view.
            if (saverOperator.isSoftwareRender()) {
                this?.setRenderMode(RenderMode.SOFTWARE)
            }
            this?.playAnimation()
        }

        // Opens MainActivity, then finishes and releases this screen.
        getContentView()?.findViewById<View>(R.id.closeResultView)?.onClick {
            adDisplayed = true
            if (adDisplayed || !AdConfig.showInterstitial(getActivity(), saverType)) {
                MainActivity.launcher.launch(getActivity())
                finish()
                release()
            }
        }

        //工具
        getContentView()?.findViewById<View>(R.id.toolsBatterySave)?.onClick {
            AnalyticsEvents.trackResultPageClick(getActivity(), "BatterySave")
            PSActivity.launcher.startPowerSaver(getActivity())
        }

        getContentView()?.findViewById<View>(R.id.toolsBigFile)?.onClick {
            AnalyticsEvents.trackResultPageClick(getActivity(), "BigFile")
            BFCActivity.launcher.launchIfPermitted(getActivity())
        }

        getContentView()?.findViewById<View>(R.id.toolsNotificationClean)?.onClick {
            AnalyticsEvents.trackResultPageClick(getActivity(), "NotificationClean")
            NotificationCleanerHelper.open(getActivity())
        }

        getContentView()?.findViewById<View>(R.id.toolsSecurityScan)?.onClick {
            AnalyticsEvents.trackResultPageClick(getActivity(), "SecurityScan")
            SFSActivity.start(getActivity())
        }

        getContentView()?.findViewById<View>(R.id.toolsClipboardManager)?.onClick {
            AnalyticsEvents.trackResultPageClick(getActivity(), "ClipboardManager")
            CCActivity.start(getActivity())
        }

        getContentView()?.findViewById<View>(R.id.toolsBigFile2)?.onClick {
            AnalyticsEvents.trackResultPageClick(getActivity(), "BigFile")
            BFCActivity.launcher.launchIfPermitted(getActivity())
        }

        getContentView()?.findViewById<View>(R.id.toolsAppManager)?.onClick {
            AnalyticsEvents.trackResultPageClick(getActivity(), "AppManager")
            AMActivity.start(getActivity())
        }

        getContentView()?.findViewById<View>(R.id.toolsVideo)?.onClick {
            AnalyticsEvents.trackResultPageClick(getActivity(), "Video")
            VCActivity.start(getActivity())
        }

        getContentView()?.findViewById<View>(R.id.toolsImageResultPage)?.onClick {
            AnalyticsEvents.trackResultPageClick(getActivity(), "Image")
            ICActivity.start(getActivity())
        }

        getContentView()?.findViewById<View>(R.id.toolsWhatsappResultPage)?.onClick {
            AnalyticsEvents.trackResultPageClick(getActivity(), "Whatsapp")
            WCCActivity.start(getActivity())
        }

        getContentView()?.findViewById<View>(R.id.toolsRate)?.onClick {
            AnalyticsEvents.trackResultPageClick(getActivity(), "Rate")
            MarketUtils.openMarket(getActivity(), getActivity().packageName)
        }

        // These checks hide tools by device state: WhatsApp not installed,
        // NotificationUtils.shouldHideEntry returning true, or the clipboard being unavailable.
        // The casts require these ids to be LinearLayouts.
        if (!AppUtils.isAppInstalled(getActivity(), "com.whatsapp")) {
            (getContentView()?.findViewById(R.id.toolsWhatsappResultPage) as LinearLayout).visibility = View.GONE
        }

        if (NotificationUtils.shouldHideEntry(getActivity())) {
            (getContentView()?.findViewById(R.id.toolsNotificationClean) as LinearLayout).visibility = View.GONE
        }

        if (!ClipboardUtils.isAvailable()) {
            (getContentView()?.findViewById(R.id.toolsClipboardManager) as LinearLayout).visibility = View.GONE
        }

        (getContentView()?.findViewById(R.id.toolsBigFile2) as LinearLayout).visibility = View.GONE
        // Type 16 drops battery save and app manager; type 17 drops clipboard and app manager.
        when (type) {
            16 -> {
                (getContentView()?.findViewById(R.id.toolsBatterySave) as LinearLayout).visibility = View.GONE
                (getContentView()?.findViewById(R.id.toolsAppManager) as LinearLayout).visibility = View.GONE
            }
            17 -> {
                (getContentView()?.findViewById(R.id.toolsClipboardManager) as LinearLayout).visibility = View.GONE
                (getContentView()?.findViewById(R.id.toolsAppManager) as LinearLayout).visibility = View.GONE
            }
            else -> {
                (getContentView()?.findViewById(R.id.toolsBatterySave) as LinearLayout).visibility = View.GONE
                (getContentView()?.findViewById(R.id.toolsClipboardManager) as LinearLayout).visibility = View.GONE
            }
        }
        //others
        (getContentView()?.findViewById(R.id.toolsAppManager) as LinearLayout).visibility = View.VISIBLE
        (getContentView()?.findViewById(R.id.toolsBigFile) as LinearLayout).visibility = View.VISIBLE
        (getContentView()?.findViewById(R.id.toolsBatterySave) as LinearLayout).visibility = View.GONE
        (getContentView()?.findViewById(R.id.toolsClipboardManager) as LinearLayout).visibility = View.GONE
        (getContentView()?.findViewById(R.id.toolsBigFile2) as LinearLayout).visibility = View.GONE
        // Together with the lines just above, this sets the final list whatever the earlier checks
        // did. Only app manager and big file are made visible, and the rate entry keeps its layout
        // visibility.
        getContentView()?.findViewById<LinearLayout>(R.id.toolsSecurityScan)?.visibility = View.GONE
        getContentView()?.findViewById<LinearLayout>(R.id.toolsNotificationClean)?.visibility = View.GONE
        getContentView()?.findViewById<LinearLayout>(R.id.toolsVideo)?.visibility = View.GONE
        getContentView()?.findViewById<LinearLayout>(R.id.toolsWhatsappResultPage)?.visibility = View.GONE
        getContentView()?.findViewById<LinearLayout>(R.id.toolsImageResultPage)?.visibility = View.GONE
        // Set only after every handler is in place; the handlers read saverType at click time, so
        // they see this value.
        saverType = type
        AnalyticsEvents.trackStartEvent(getContext(), saverType)
        // The scan keeps running until onCleanFinished calls finishScan on the same view.
        getContentView()?.findViewById<PowerScanView>(R.id.powerScanView)?.startScan()
    }
}
