/*
 * Drives a home screen that shows the amount of cleanable junk and sends taps on its feature
 * buttons to other screens. On creation it subscribes to the app event bus and asks AdConfig to
 * load an ad. On start it runs a memory scan and an asynchronous junk scan, unless a bus event
 * asked it to skip that once, and then shows an ad in the content container. On resume it recolors
 * feature buttons from FeatureStatus flags, and every button shares one click handler that matches
 * the tapped view against each id.
 */
package com.garratia.home

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.garratia.AMActivity
import com.garratia.BFCActivity
import com.garratia.CA
import com.garratia.CCActivity
import com.garratia.ICActivity
import com.garratia.PSActivity
import com.garratia.R
import com.garratia.SFSActivity
import com.garratia.VCActivity
import com.garratia.WCCActivity
import kotlin.math.max
import unnamed.AdConfig
import unnamed.AppFlags
import unnamed.AppUtils
import unnamed.BaseFragment
import unnamed.BusEvent
import unnamed.BusSubscriber
import unnamed.ClickGuard
import unnamed.EventBus
import unnamed.FeatureStatus
import unnamed.FragmentCallback
import unnamed.JunkCleaner
import unnamed.JunkScanLauncher
import unnamed.MemoryInfo
import unnamed.MemoryScanner
import unnamed.NotificationCleanerHelper
import unnamed.SdcardMainInfo
import unnamed.StorageStats
import unnamed.Subscription
import unnamed.TaskCallback
import unnamed.Utils

class HomeFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return com.easy.cleaner.file.tools.R.layout.fragment_j_home
    }

    /**
     * Filled by the memory scan callback in loadStorageInfo and null until that callback runs; the
     * boost button does nothing while it is null.
     */
    var memoryInfo: MemoryInfo? = null
    /**
     * Set by handleBusEvent and consumed by the next onStart, which clears it instead of
     * reloading, so one event suppresses one reload.
     */
    var skipReload: Boolean = false

    /**
     * Kept so the subscription can be cancelled in onDestroy; the fragment therefore receives bus
     * events for its whole lifetime, including while its view is destroyed.
     */
    var busSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cancels any earlier subscription before replacing it, so at most one bus handler is
        // attached per fragment instance.
        busSubscription?.unsubscribe()
        busSubscription = BusSubscriber.subscribe(EventBus.getInstance().events()) { busEvent ->
            handleBusEvent(busEvent)
        }

        // Loads the ad with id 19, while onStart shows one with id 18 in the content container.
        AdConfig.load(activity, 19)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing and clearing the field stops handleBusEvent from being called on a
        // fragment that is gone.
        busSubscription?.unsubscribe()
        busSubscription = null
    }

    fun loadStorageInfo() {
        // Both scans report through a FragmentCallback wrapped around this fragment. This onUpdate
        // casts its data to MemoryInfo, so any other payload type throws ClassCastException.
        MemoryScanner().scan(FragmentCallback(this, object : TaskCallback {
            override fun onUpdate(code: Int, title: String, data: Any?) {
                memoryInfo = data as MemoryInfo
            }
        }))

        // The junk scan is started with the flags false and true. Its onComplete writes into the
        // view through requireView, which throws IllegalStateException if the callback arrives
        // while the fragment has no view.
        JunkCleaner.INSTANCE.scanAsync(FragmentCallback(this, object : TaskCallback {
            override fun onComplete(data: Any?) {
                val junkResult = data as SdcardMainInfo

                // Converts bytes to gibibytes by dividing by 1024 three times; for example
                // 1610612736 bytes gives 1.5.
                var junkGb = junkResult.junkSize() / 1024f / 1024f / 1024f
                // Negative sizes clamp to 0, and anything below 0.01 is raised to 0.01, so the
                // value passed to formatting is at least 0.01.
                junkGb = max(0f, junkGb)

                if (junkGb < 0.01f) {
                    junkGb = 0.01f
                }

                if (junkGb < 0.01f) {
                    return
                }

                // formatDecimal is asked for one fractional digit, and the unit GB is appended
                // with no space.
                val junkGbText = Utils.formatDecimal(junkGb, 1)
                requireView().findViewById<TextView>(R.id.junkCardJunkText).setText(junkGbText + "GB")

                if (junkResult.state() == 1) {
                }
                else {
                }

                // Computes the used share of the disk, counting junk on top of used bytes. With 64
                // GB total, 20 GB free and 2 GB junk the ratio is (64 - 20 + 2) / 64 = 0.71875.
                // The division is in float, so a zero total gives Infinity or NaN rather than an
                // exception.
                val storageInfo = StorageStats.Info.current()
                val totalStorage = storageInfo.totalBytes()
                val usedRatio = (storageInfo.totalBytes() - storageInfo.freeBytes() + junkResult.junkSize()).toFloat() / totalStorage
                var retainFloat = max(0.01f, usedRatio) - max(0.01f, usedRatio)
                if (retainFloat < 0.03f) {
                    retainFloat = -1f
                } else if (retainFloat == 0.03f) {
                    retainFloat = 0f
                } else {
                    retainFloat = 1f
                }

            }
        }), false, true)
    }

    fun reloadData() {
    }

    // This event id makes the next onStart skip reloading the data
    public fun handleBusEvent(busEvent: BusEvent) {
        // Any other event id is ignored.
        if (busEvent.id == 12089302) {
            skipReload = true
        }
    }

    override fun onStart() {
        super.onStart()

        // A reload happens on every start except the one right after the skip event.
        if (!skipReload) {
            loadStorageInfo()
            reloadData()
        } else {
            skipReload = false
        }

        // The ad is shown on every start, whether or not data was reloaded.
        AdConfig.show(activity, requireView().findViewById<FrameLayout>(R.id.homeContentAdContainer), 18)
    }

    override fun onResume() {
        super.onResume()

        // The app manager, large file and WhatsApp buttons are recolored only once the image,
        // video and recovery flags are all set. Until then they keep whatever background they
        // already had.
        if (FeatureStatus.imageDone && FeatureStatus.videoDone) {
            if (FeatureStatus.recoveryDone) {
                // A true flag selects bg_pill_main and a false flag selects bg_pill_red, the same
                // mapping used for every button below.
                requireView().findViewById<LinearLayout>(R.id.junkCardAppManager2Button)
                        .setBackgroundResource(if (FeatureStatus.appManagerDone) {
                            com.easy.cleaner.file.tools.R.drawable.bg_pill_main
                        } else {
                            com.easy.cleaner.file.tools.R.drawable.bg_pill_red
                        })

                requireView().findViewById<LinearLayout>(R.id.junkCardLargeFileButton)
                        .setBackgroundResource(if (FeatureStatus.largeFileDone) {
                            com.easy.cleaner.file.tools.R.drawable.bg_pill_main
                        } else {
                            com.easy.cleaner.file.tools.R.drawable.bg_pill_red
                        })

                requireView().findViewById<LinearLayout>(R.id.junkCardWhatsappButton)
                        .setBackgroundResource(if (FeatureStatus.whatsappDone) {
                            com.easy.cleaner.file.tools.R.drawable.bg_pill_main
                        } else {
                            com.easy.cleaner.file.tools.R.drawable.bg_pill_red
                        })
            }
        }

        // The image, video and recovery buttons are recolored on every resume, regardless of the
        // other flags.
        requireView().findViewById<LinearLayout>(R.id.junkCardImageButton)
                .setBackgroundResource(if (FeatureStatus.imageDone) {
                    com.easy.cleaner.file.tools.R.drawable.bg_pill_main
                } else {
                    com.easy.cleaner.file.tools.R.drawable.bg_pill_red
                })

        requireView().findViewById<LinearLayout>(R.id.junkCardVideoButton)
                .setBackgroundResource(if (FeatureStatus.videoDone) {
                    com.easy.cleaner.file.tools.R.drawable.bg_pill_main
                } else {
                    com.easy.cleaner.file.tools.R.drawable.bg_pill_red
                })

        requireView().findViewById<LinearLayout>(R.id.junkCardRecoveryButton)
                .setBackgroundResource(if (FeatureStatus.recoveryDone) {
                    com.easy.cleaner.file.tools.R.drawable.bg_pill_main
                } else {
                    com.easy.cleaner.file.tools.R.drawable.bg_pill_red
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired here, after the view exists, because initViews looks up every button
        // through requireView.
        initViews()
    }

    fun initViews() {
        // Every button routes to the same handleClick, which decides by comparing the view against
        // each id. A button added here without a matching branch there reaches the throw at the
        // end.
        Utils.setClickListener(requireView().findViewById<View>(R.id.junkCardWhatsappButton)) { view -> handleClick(view) }
        Utils.setClickListener(requireView().findViewById<View>(R.id.junkCardJunkButton)) { view -> handleClick(view) }
        Utils.setClickListener(requireView().findViewById<View>(R.id.junkCardBoostButton)) { view -> handleClick(view) }
        Utils.setClickListener(requireView().findViewById<View>(R.id.junkCardSafeScanButton)) { view -> handleClick(view) }
        Utils.setClickListener(requireView().findViewById<View>(R.id.junkCardBatteryButton)) { view -> handleClick(view) }
        Utils.setClickListener(requireView().findViewById<View>(R.id.junkCardClipboardButton)) { view -> handleClick(view) }
        Utils.setClickListener(requireView().findViewById<View>(R.id.junkCardLargeFile2Button)) { view -> handleClick(view) }
        Utils.setClickListener(requireView().findViewById<View>(R.id.junkCardLargeFileButton)) { view -> handleClick(view) }
        Utils.setClickListener(requireView().findViewById<View>(R.id.homeNotificationCleanerButton)) { view -> handleClick(view) }
        Utils.setClickListener(requireView().findViewById<View>(R.id.junkCardAppManagerButton)) { view -> handleClick(view) }
        Utils.setClickListener(requireView().findViewById<View>(R.id.junkCardAppManager2Button)) { view -> handleClick(view) }
        Utils.setClickListener(requireView().findViewById<View>(R.id.junkCardVideoButton)) { view -> handleClick(view) }
        Utils.setClickListener(requireView().findViewById<View>(R.id.junkCardImageButton)) { view -> handleClick(view) }
        Utils.setClickListener(requireView().findViewById<View>(R.id.junkCardRecoveryButton)) { view -> handleClick(view) }

        // When AppFlags.hideCards is set, the main card and the safe-scan block are hidden. Their
        // buttons keep their listeners but cannot be tapped while gone.
        if (AppFlags.hideCards) {
            requireView().findViewById<LinearLayout>(R.id.junkCardMainLayout).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.junkCardSafeScanMain).visibility = View.GONE
        }

        // The WhatsApp button is hidden when the com.whatsapp package is not installed. This is
        // checked only when the view is created.
        if (!AppUtils.isAppInstalled(requireContext(), "com.whatsapp")) {
            requireView().findViewById<LinearLayout>(R.id.junkCardWhatsappButton).visibility = View.GONE
        }
    }

    fun handleClick(clickView: View) {
        // ClickGuard decides whether this tap is accepted, and a rejected tap does nothing.
        if (ClickGuard.canClick(this)) {
            // The tapped view is compared by identity with a fresh lookup of each id in turn, so
            // the first matching branch wins.
            if (clickView == requireView().findViewById<View>(R.id.junkCardWhatsappButton)) {
                WCCActivity.launch(requireActivity())
            } else if (clickView == requireView().findViewById<View>(R.id.junkCardJunkButton)) {
                JunkScanLauncher.start(activity)
            } else if (clickView == requireView().findViewById<View>(R.id.junkCardBoostButton)) {
                // Marks feature 1 as used before launching. The boost screen opens only if the
                // memory scan has already delivered a result; otherwise the tap has no visible
                // effect.
                FeatureStatus.markUsed(1)
                if (memoryInfo != null) {
                    CA.launcher.startWithOptions(requireActivity(), memoryInfo!!)
                }
            } else if (clickView == requireView().findViewById<View>(R.id.junkCardSafeScanButton)) {
                FeatureStatus.markUsed(8)
                SFSActivity.launch(requireActivity())
            } else if (clickView == requireView().findViewById<View>(R.id.junkCardBatteryButton)) {
                FeatureStatus.markUsed(16)
                PSActivity.launcher.startPowerSaver(requireActivity())
            } else if (clickView == requireView().findViewById<View>(R.id.junkCardClipboardButton)) {
                CCActivity.launch(requireActivity())
            } else if (clickView == requireView().findViewById<View>(R.id.junkCardLargeFile2Button) || clickView == requireView().findViewById<View>(R.id.junkCardLargeFileButton)) {
                // Both large file buttons share this branch and feature number 13.
                FeatureStatus.markUsed(13)
                BFCActivity.launcher.launchIfPermitted(requireActivity())
            } else if (clickView == requireView().findViewById<View>(R.id.homeNotificationCleanerButton)) {
                NotificationCleanerHelper.open(requireActivity())
            } else if (clickView == requireView().findViewById<View>(R.id.junkCardAppManager2Button) || clickView == requireView().findViewById<View>(R.id.junkCardAppManagerButton)) {
                // Both app manager buttons open the same screen.
                AMActivity.launch(requireActivity())
            } else if (clickView == requireView().findViewById<View>(R.id.junkCardVideoButton)) {
                VCActivity.launcher.launchIfPermitted(requireActivity())
            } else if (clickView == requireView().findViewById<View>(R.id.junkCardImageButton)) {
                ICActivity.launcher.launchIfPermitted(requireActivity())
            } else if (clickView == requireView().findViewById<View>(R.id.junkCardRecoveryButton)) {
                ICActivity.launcher.launchIfPermitted(requireActivity())
            } else {
                // Reached only for a view that has this listener but no branch above.
                throw IllegalStateException()
            }
        } else {
            return
        }
    }
}
