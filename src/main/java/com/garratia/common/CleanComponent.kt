/*
 * Runs a cleaning screen inside a BaseActivity. onCreate reads an integer type from the intent,
 * picks a CleanOperator for it, plays an animation in the operator's colour and wires the
 * result-page tool buttons. The operator reports back through this component as its CleanListener.
 * startCleaning stops the animation, and type 1 first finishes a power scan. finishCleaning then
 * tries an interstitial ad before opening the result page. cleanType drives the ad and analytics
 * calls, resultShown decides what back does, and a pending flag in NativeAdCache ties an ad shown
 * here to a report sent on a later onResume.
 */
package com.garratia.common

import android.content.Intent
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
import unnamed.AppResidueCleanOperator
import unnamed.AppUninstallCleanOperator
import unnamed.AppUtils
import unnamed.BaseComponent
import unnamed.ChargingCleanOperator
import unnamed.CleanListener
import unnamed.ClipboardUtils
import com.garratia.base.BaseActivity
import unnamed.CoolingCleanOperator
import unnamed.ExternalUriCleanOperator
import unnamed.IntentDataStore
import unnamed.MarketUtils
import unnamed.NativeAdCache
import unnamed.NotificationCleanerHelper
import unnamed.NotificationUtils
import unnamed.OptimizeCleanOperator
import unnamed.SecurityScanCleanOperator
import unnamed.SpeedBoostCleanOperator
import unnamed.SystemAccelerateCleanOperator
import unnamed.getResColor
import unnamed.setOnClick

class CleanComponent(host: BaseActivity) : BaseComponent(host), CleanListener {
    /**
     * Set in onCreate from the intent type. It is never assigned when onCreate returns early, so
     * anything that reads it must run only after a successful onCreate.
     */
    private lateinit var cleanOperator: CleanOperator<*>
    /**
     * Becomes true only in showResultPage. Until then, back just closes the screen.
     */
    private var resultShown = false
    /**
     * Holds the result of the last interstitial attempt in finishCleaning. The back and close
     * paths also assign it before they leave.
     */
    private var adDisplayed = false
    /**
     * Counts every onResume. The first resume is the initial start, so only later resumes can send
     * the pending ad report.
     */
    private var resumeCount = 0
    /**
     * Int.MIN_VALUE until the last steps of onCreate, so ad or analytics calls made before then
     * receive that value. onCreate also treats this value as "no type" when it reads the intent
     * extra.
     */
    private var cleanType: Int = Int.MIN_VALUE
    override fun onResume() {
        super.onResume()
        // from the second resume on, report a pending native ad show
        if (++resumeCount >= 2 && NativeAdCache.isReportPending()) {
            // The flag is cleared before the event is sent, so a later resume cannot report the
            // same ad twice.
            NativeAdCache.setReportPending(false)
            // Native mode reports the native ad unit id under "AD_Show_Native". Otherwise the
            // plain ad unit id is reported under "AD_Show". Both use the "NativeSmall" format
            // label.
            if (AdConfig.isNativeAdMode()) {
                AnalyticsEvents.trackAdWithoutError(
                    getActivity(),
                    "AD_Show_Native",
                    NativeAdCache.adPlatform,
                    NativeAdCache.adPlacement,
                    NativeAdCache.nativeAdUnitId,
                    "NativeSmall"
                )
            } else {
                AnalyticsEvents.trackAdWithoutError(
                    getActivity(),
                    "AD_Show",
                    NativeAdCache.adPlatform,
                    NativeAdCache.adPlacement,
                    NativeAdCache.adUnitId,
                    "NativeSmall"
                )
            }
            // Clears the cached ad details once they have been reported.
            NativeAdCache.reset()
        }
    }
    /**
     * Progress, messages and cancel are ignored here. Only startCleaning and finishCleaning change
     * the screen.
     */
    override fun onCleanProgress(progress: Int, title: String, result: Any?) {

    }
    override fun onCleanMessage(result: Int, title: String) {

    }
    override fun onCleanCancel() {

    }

    fun finishCleaning(result: Any?) {
        // Skips all UI work when the activity is already closing, for example after the user
        // backed out while the operator was still working.
        if (getActivity().isFinishing) return

        // Hides the scan view and the banner for every type, even though only type 1 shows them.
        getContentView()?.findViewById<PowerScanView>(R.id.powerScanView)!!.setVisibility(View.GONE)
        getContentView()?.findViewById<FrameLayout>(R.id.bannerAdContainer)!!.setVisibility(View.GONE)
        // showInterstitialAd returns whether an ad was actually shown. That value picks between
        // the delayed and the immediate result page below.
        adDisplayed = AdConfig.showInterstitialAd(getActivity() , cleanType)
        // when load ad succeed, display ad first
        if (adDisplayed) {
            NativeAdCache.setReportPending(true)
            // Handler() with no arguments posts to the current thread's looper. The result page
            // then appears 1000 ms later, behind the ad. If result is not a CleanResultInfo, the
            // cast throws when the post runs, not here.
            Handler().postDelayed({
                showResultPage(result as CleanResultInfo)
            }, 1000)
        } else {
            showResultPage(result as CleanResultInfo)
            // No ad was shown, so no report should be left pending for onResume.
            NativeAdCache.setReportPending(false)
        }
        // The content ad is requested on both paths, right after the result page was shown or
        // scheduled.
        AdConfig.loadContentAd(getActivity() ,  getContentView()?.findViewById<FrameLayout>(R.id.contentAdContainer)  , cleanType)
    }

    override fun startCleaning(result: Any?) {
        if (getActivity().isFinishing) return

        // The animation is cancelled before it is hidden, so a looping animation does not keep
        // running while invisible.
        getContentView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.cancelAnimation()
        getContentView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.setVisibility(View.GONE)
        // Type 1 shows the power scan view, the same one onCreate started. finishScan takes the
        // operator's theme colour and a callback that calls finishCleaning, so the result arrives
        // only when the scan completes. Every other type goes straight to finishCleaning.
        if (cleanType == 1) {
            getContentView()?.findViewById<PowerScanView>(R.id.powerScanView)!!.setVisibility(View.VISIBLE)
            getContentView()?.findViewById<PowerScanView>(R.id.powerScanView)!!.finishScan(
            cleanOperator.getThemeColor()       ) { finishCleaning(result) }
        } else
        {
            finishCleaning(result)
        }
    }

    fun showResultPage(info: CleanResultInfo) {
        // Set first, so a back press from this point on goes to the main screen instead of just
        // closing.
        resultShown = true;
        // Replaces the operator's theme colour, set during cleaning, with the base background
        // colour for the result page.
        getWindow().setBackgroundDrawable(ColorDrawable(getResColor(com.easy.cleaner.file.tools.R.color.color_bg_base)));

        // 展示base上的NestScrollView
        getContentView()?.findViewById<NestedScrollView>(R.id.contentScrollView)!!.setVisibility(View.VISIBLE);
        // 隐藏动画
        getContentView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.setVisibility(View.GONE);
        // 显示关闭按钮
        getContentView()?.findViewById<ImageView>(R.id.closeResultView)!!.setVisibility(View.VISIBLE);

        getContentView()?.findViewById<TextView>(R.id.contentSummaryText)!!.setText(info.summary);

        // Sent once per result page, with the same cleanType that trackStartEvent got in onCreate.
        AnalyticsEvents.trackFinishEvent(getAppContext(), cleanType);
    }

    override fun onBackPressed():Boolean {
        // Before the result page appears, back closes the screen without opening the main screen.
        // finish comes first and release second, the same order as on every other exit path.
        if (!resultShown) {
            finish()
            release()
            return true
        }

        adDisplayed = true
        if (!adDisplayed) {
            adDisplayed = true
            if (AdConfig.showInterstitialAd(getActivity() , cleanType)) {
                return true
            }
        }
        // 回首页
        MainActivity.launcher.launch(getActivity())
        finish()
        release()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default of 1 also applies when there is no intent. So this check fires only when the
        // extra explicitly holds Int.MIN_VALUE.
        val type = getIntent()?.getIntExtra("k1_1", 1) ?: 1
        if (type == Int.MIN_VALUE) {
            finish()
            release()
            return
        }

        // Preloading uses the local type because cleanType is still Int.MIN_VALUE at this point.
        AdConfig.preloadAd(getActivity() ,type)
        // Types 13 and 25 share one operator, and 999 selects the optimize operator. Any other
        // type throws IllegalArgumentException, after the ad preload above has already started.
        cleanOperator = when (type) {
            1 -> MemCleanOperator()
            13, 25 -> SpeedBoostCleanOperator()
            19 -> SecurityScanCleanOperator()
            999 -> OptimizeCleanOperator()
            21 -> ChargingCleanOperator()
            22 -> CoolingCleanOperator()
            26 -> NotificationMemCleanOperator();
            8 -> SystemAccelerateCleanOperator();
            9 -> AppResidueCleanOperator();
            10 -> AppUninstallCleanOperator();
            11 -> ExternalUriCleanOperator()
            else -> throw IllegalArgumentException()
        }
        // Set before loadFromIntent and onBind, so the operator has its listener before it can
        // start work.
        cleanOperator.listener = this
        // Without intent data the screen closes, except for type 26. Type 26 goes on with
        // targetData still uninitialized, which hasTargetData reports as false.
        if (!cleanOperator.loadFromIntent(getIntent()) && type != 26) {
            finish()
            release()
            return
        }

        // Must come before any getContentView lookup. Every lookup below uses !!, so an id missing
        // from this layout throws.
        setContentView(com.easy.cleaner.file.tools.R.layout.activity_j_cleaning)
        cleanOperator.onBind(this)
        // 展示横幅广告
        if (type == 1){
            AdConfig.loadBannerAd(getActivity(),  getContentView()?.findViewById<FrameLayout>(R.id.bannerAdContainer) , type)
        }
        // 加载清理动画
        getWindow().setBackgroundDrawable(ColorDrawable(cleanOperator.getThemeColor()));

        // Looping is set before the animation resource and the optional software render mode, and
        // playAnimation runs only after all three.
        getContentView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.loop(cleanOperator.isLooping)
        getContentView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.setAnimation(cleanOperator.getAnimationRes())

        if (cleanOperator.isSoftwareRender) {
            getContentView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.setRenderMode(RenderMode.SOFTWARE)
        }
        getContentView()?.findViewById<FullScreenAnimationView>(R.id.cleaningAnimationView)!!.playAnimation()
        // 关闭按钮
        getContentView()?.findViewById<View>(R.id.closeResultView)!!.setOnClick( {
            adDisplayed = true
            if (!adDisplayed) {
                adDisplayed = true
                if (!(AdConfig.showInterstitialAd(getActivity() , cleanType))) {
                    MainActivity.launcher.launch(getActivity())
                    finish()
                    release()
                }
            } else {
                MainActivity.launcher.launch(getActivity())
                finish()
                release()
            }
        })
        // 常用功能按钮
        // battery save
        getContentView()?.findViewById<View>(R.id.toolsBatterySave)!!.setOnClick( {
            AnalyticsEvents.trackResultPageClick(getActivity(), "BatterySave");
            PSActivity.launcher.startPowerSaver(getActivity())
        })
        // bigfile
        getContentView()?.findViewById<View>(R.id.toolsBigFile)!!.setOnClick( {
            AnalyticsEvents.trackResultPageClick(getActivity(), "BigFile");
            BFCActivity.launcher.launchIfPermitted(getActivity())
        })
        // notification clean
        getContentView()?.findViewById<View>(R.id.toolsNotificationClean)!!.setOnClick( {
            AnalyticsEvents.trackResultPageClick(getActivity(), "NotificationClean");
            NotificationCleanerHelper.open(getActivity());
        })
        // security scan
        getContentView()?.findViewById<View>(R.id.toolsSecurityScan)!!.setOnClick( {
            AnalyticsEvents.trackResultPageClick(getActivity(), "SecurityScan");
            SFSActivity.start(getActivity())
        })
        // clipboard manager
        getContentView()?.findViewById<View>(R.id.toolsClipboardManager)!!.setOnClick( {
            AnalyticsEvents.trackResultPageClick(getActivity(), "ClipboardManager");
            CCActivity.start(getActivity())
        })
        // bigfile
        getContentView()?.findViewById<View>(R.id.toolsBigFile2)!!.setOnClick( {
            AnalyticsEvents.trackResultPageClick(getActivity(), "BigFile");
            BFCActivity.launcher.launchIfPermitted(getActivity())
        })
        // app manager
        getContentView()?.findViewById<View>(R.id.toolsAppManager)!!.setOnClick( {
            AnalyticsEvents.trackResultPageClick(getActivity(), "AppManager");
            AMActivity.start(getActivity())
        })
        // video
        getContentView()?.findViewById<View>(R.id.toolsVideo)!!.setOnClick( {
            AnalyticsEvents.trackResultPageClick(getActivity(), "Video");
            VCActivity.start(getActivity())
        })
        // image
        getContentView()?.findViewById<View>(R.id.toolsImageResultPage)!!.setOnClick({
            AnalyticsEvents.trackResultPageClick(getActivity(), "Image");
            ICActivity.start(getActivity())
        })
        // whatsapp
        getContentView()?.findViewById<View>(R.id.toolsWhatsappResultPage)!!.setOnClick( {
            AnalyticsEvents.trackResultPageClick(getActivity(), "Whatsapp");
            WCCActivity.start(getActivity())
        })
        // 未安装WhatsApp时隐藏
        if (!AppUtils.isAppInstalled(getActivity(), "com.whatsapp")) {
            getContentView()?.findViewById<LinearLayout>(R.id.toolsWhatsappResultPage)!!.setVisibility(View.GONE);
        }

        if (NotificationUtils.shouldHideCleanEntry(getActivity())) {
            getContentView()?.findViewById<LinearLayout>(R.id.toolsNotificationClean)!!.setVisibility(View.GONE);
        }
        if (!ClipboardUtils.isSupported()) {
            getContentView()?.findViewById<LinearLayout>(R.id.toolsClipboardManager)!!.setVisibility(View.GONE);
        }
        // 对不同清理类型的不同处理
        when (type) {
            1 -> {
                getContentView()?.findViewById<LinearLayout>(R.id.toolsClipboardManager)!!.setVisibility(View.GONE)
                getContentView()?.findViewById<LinearLayout>(R.id.toolsAppManager)!!.setVisibility(View.GONE)
                getContentView()?.findViewById<LinearLayout>(R.id.toolsSecurityScan)!!.setVisibility(View.GONE)
                getContentView()?.findViewById<LinearLayout>(R.id.toolsBigFile2)!!.setVisibility(View.GONE)
            }
            13 -> {
                getContentView()?.findViewById<LinearLayout>(R.id.toolsBatterySave)!!.setVisibility(View.GONE)
                getContentView()?.findViewById<LinearLayout>(R.id.toolsBigFile)!!.setVisibility(View.GONE)
                getContentView()?.findViewById<LinearLayout>(R.id.toolsBigFile2)!!.setVisibility(View.GONE)
            }
            999 -> {
                getContentView()?.findViewById<LinearLayout>(R.id.toolsBatterySave)!!.setVisibility(View.GONE)
                getContentView()?.findViewById<LinearLayout>(R.id.toolsBigFile2)!!.setVisibility(View.GONE)
            }
            21 -> {
                getContentView()?.findViewById<LinearLayout>(R.id.toolsBatterySave)!!.setVisibility(View.GONE)
                getContentView()?.findViewById<LinearLayout>(R.id.toolsBigFile)!!.setVisibility(View.GONE)
                getContentView()?.findViewById<LinearLayout>(R.id.toolsClipboardManager)!!.setVisibility(View.GONE)
            }
            22 -> {
                getContentView()?.findViewById<LinearLayout>(R.id.toolsBatterySave)!!.setVisibility(View.GONE)
                getContentView()?.findViewById<LinearLayout>(R.id.toolsBigFile)!!.setVisibility(View.GONE)
            }
            8 -> {
                getContentView()?.findViewById<LinearLayout>(R.id.toolsBatterySave)!!.setVisibility(View.GONE)
                getContentView()?.findViewById<LinearLayout>(R.id.toolsBigFile)!!.setVisibility(View.GONE)
                getContentView()?.findViewById<LinearLayout>(R.id.toolsSecurityScan)!!.setVisibility(View.GONE)
            }
            else -> {
                getContentView()?.findViewById<LinearLayout>(R.id.toolsBatterySave)!!.setVisibility(View.GONE)
                getContentView()?.findViewById<LinearLayout>(R.id.toolsClipboardManager)!!.setVisibility(View.GONE)
                getContentView()?.findViewById<LinearLayout>(R.id.toolsBigFile2)!!.setVisibility(View.GONE)
            }
        }

        // These calls run after the per-type block and the availability checks above. Every type
        // therefore ends with App Manager and Big File visible and the other listed entries
        // hidden.
        getContentView()?.findViewById<LinearLayout>(R.id.toolsAppManager)!!.setVisibility(View.VISIBLE)
        getContentView()?.findViewById<LinearLayout>(R.id.toolsBigFile)!!.setVisibility(View.VISIBLE)
        getContentView()?.findViewById<LinearLayout>(R.id.toolsBatterySave)!!.setVisibility(View.GONE)
        getContentView()?.findViewById<LinearLayout>(R.id.toolsClipboardManager)!!.setVisibility(View.GONE)
        getContentView()?.findViewById<LinearLayout>(R.id.toolsBigFile2)!!.setVisibility(View.GONE)

        // 隐藏
        getContentView()?.findViewById<LinearLayout>(R.id.toolsSecurityScan)!!.setVisibility(View.GONE)
        getContentView()?.findViewById<LinearLayout>(R.id.toolsNotificationClean)!!.setVisibility(View.GONE)
        getContentView()?.findViewById<LinearLayout>(R.id.toolsVideo)!!.setVisibility(View.GONE)
        getContentView()?.findViewById<LinearLayout>(R.id.toolsWhatsappResultPage )!!.setVisibility(View.GONE)
        getContentView()?.findViewById<LinearLayout>(R.id.toolsImageResultPage)!!.setVisibility(View.GONE)

        // rate
        getContentView()?.findViewById<View>(R.id.toolsRate)!!.setOnClick({
            AnalyticsEvents.trackResultPageClick(getActivity(), "Rate");
            MarketUtils.openAppPage(getActivity(), getActivity().getPackageName())
        })
        // cleanType is assigned only here. Later calls such as finishCleaning and showResultPage
        // read this value instead of the local type.
        cleanType = type
        AnalyticsEvents.trackStartEvent(getAppContext(), cleanType)

        // The power scan starts only for type 1. startCleaning later finishes this same scan.
        if( cleanType == 1){
            getContentView()?.findViewById<PowerScanView>(R.id.powerScanView)!!.startScan()
        }

    }

    /**
     * Base for the per-type cleaning operators. onCreate sets its listener, loads its target from
     * the intent, calls onBind, and reads the animation, colour, looping and render settings from
     * it.
     */
    abstract class CleanOperator<TData : Any> {
        /**
         * Left uninitialized when loadFromIntent returns false, so reading it then throws. Check
         * hasTargetData first.
         */
        lateinit var targetData: TData
        var listener: CleanListener? = null
        var isSoftwareRender = false
        var isLooping = true

        /**
         * Used both for the window background while cleaning and for finishing the power scan.
         * Subclasses may override it.
         */
        open fun getThemeColor(): Int {
            return getResColor(com.easy.cleaner.file.tools.R.color.color_clean_common)
        }

        fun hasTargetData(): Boolean {
            return ::targetData.isInitialized
        }

        // reads the clean target passed with the intent; false when there is none
        fun loadFromIntent(intent: Intent?): Boolean {
            // A null result from IntentDataStore returns false and leaves targetData untouched.
            // The cast is unchecked because of type erasure, so a value of the wrong type fails
            // only where targetData is later used as TData.
            val data = IntentDataStore.getData(intent) ?: return false
            @Suppress("UNCHECKED_CAST")
            targetData = data as TData
            return true
        }

        /**
         * Must return a raw resource id. onCreate passes it to the cleaning animation's
         * setAnimation.
         */
        @RawRes
        abstract fun getAnimationRes(): Int

        /**
         * Called once, after the layout is set and the listener is assigned. The component passes
         * itself as the CleanListener.
         */
        abstract fun onBind(cleanListener: CleanListener)
    }

}
