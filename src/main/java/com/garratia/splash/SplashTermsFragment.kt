/*
 * Shows the terms screen, with a summary, an EULA link and a privacy-policy link, and gates the
 * start of the app on a start button. Tapping start records the start and asks only for the
 * required permissions still missing. Once permissions are handled, it shows a loading animation
 * and a splash ad. When the ad reports that it has finished, it opens the main screen and closes
 * the host activity. All three clickable views go through one onClick that dispatches by view id,
 * and the permission result comes back through onRequestPermissionsResult, matched by requestCode.
 */
package com.garratia.splash

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.easy.cleaner.file.tools.R
import com.garratia.MainActivity
import unnamed.AppContext
import unnamed.BaseFragment
import unnamed.Utils
import unnamed.PermissionRequester
import unnamed.PermissionUtils
import unnamed.SplashAd
import unnamed.SplashAdCallback
import unnamed.SplashAdConfig
import unnamed.StartupConfig
import unnamed.TermsLinks

class SplashTermsFragment : BaseFragment() {

    /**
     * Tags this fragment's permission request, so onRequestPermissionsResult reacts only when the
     * returned code equals this value and ignores any other code.
     */
    val requestCode = 1024 + 3531
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.splashPrivacySummary)
            .text = Utils.htmlText(R.string.terms_summary)
        requireView().findViewById<TextView>(R.id.splashPrivacy2)
            .text = Utils.htmlText(R.string.terms_privacy_eula)
        // Clicks are wired through Utils.onClickWithTimeCheck rather than a plain listener, and
        // each view passes itself so onClick can branch on its id.
        Utils.onClickWithTimeCheck(requireView().findViewById<View>(R.id.splashPrivacy2)) { onClick(it) }
        requireView().findViewById<TextView>(R.id.splashPrivacy4)
            .text = Utils.htmlText(R.string.terms_privacy_policy)
        Utils.onClickWithTimeCheck(requireView().findViewById<View>(R.id.splashPrivacy4)) { onClick(it) }
        Utils.onClickWithTimeCheck(requireView().findViewById<View>(R.id.startButton)) { onClick(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_j_splash_privacy
    }


    fun onClick(view: View) {
        when (view.id) {
            // activity!! throws if the fragment is detached when the click arrives.
            R.id.splashPrivacy2 -> TermsLinks.openEula(activity!!)
            R.id.splashPrivacy4 -> TermsLinks.openPrivacyPolicy(activity!!)
            R.id.startButton -> {
                // The start is recorded before any permission dialog, so it stays recorded even if
                // the user then denies the permissions.
                StartupConfig.markStarted()
                requestPermissions()
            }
        }
    }

    fun requestPermissions() {
        // The array is spread because hasAllPermissions takes varargs, and requiredPermissions()
        // is called again for the filter below.
        if (!PermissionUtils.hasAllPermissions(activity!!, *StartupConfig.requiredPermissions())) {
            // only ask for the permissions that are still missing
            PermissionRequester.request(
                this@SplashTermsFragment,
                StartupConfig.requiredPermissions().filterNot {
                    PermissionUtils.hasPermission(activity!!, it)
                }.toTypedArray(),
                requestCode
            )
        } else {
            // If every permission is already granted, no dialog is shown and the flow goes
            // straight to the loading step.
            showLoadingAndProceed()
        }
    }


    fun showLoadingAndProceed() {
        // The safe call covers a null view, and the loading UI is only changed if the layout has
        // loadingView; the ad is shown either way.
        if (view?.findViewById<View>(R.id.loadingView) != null) {
            if (requireView().findViewById<View>(R.id.startButtonMain) != null) {
                requireView().findViewById<LinearLayout>(R.id.startButtonMain).visibility = View.INVISIBLE
            }
            requireView().findViewById<LottieAnimationView>(R.id.loadingView).visibility = View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.loadingView).playAnimation()
        }
        // Navigation happens only in the ad's onFinish callback, so the main screen opens only
        // after the ad flow calls it.
        SplashAd.show(
            activity!!, object : SplashAdCallback {
                override fun onFinish() {
                    navigateToMain()
                }
            }, SplashAdConfig
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            this.requestCode -> {
                // The grant results are not checked here, so the flow moves on to loading whether
                // the user allowed or denied the permissions.
                PermissionRequester.onRequestResult(activity!!, StartupConfig.requiredPermissions())
                showLoadingAndProceed()
            }

        }
    }

    fun navigateToMain() {
        if (view?.findViewById<View>(R.id.loadingView) != null) {
            // The Lottie animation is cancelled before leaving, but only when the view and its
            // loadingView still exist.
            requireView().findViewById<LottieAnimationView>(R.id.loadingView).cancelAnimation()
        }
        // The main screen is launched with the AppContext.get() context, and then the host is
        // finished so Back does not return to the splash.
        MainActivity.launcher.launch(AppContext.get())
        activity?.finish()
    }

}
