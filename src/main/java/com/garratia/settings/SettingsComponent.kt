/*
 * Builds the settings screen: it sets the settings layout, sets switches from stored scan and
 * notification flags, and adds one row per link item to a container. Each LinkItem pairs a title
 * with an event name. Tapping a row logs that name through the presenter, then runs the item's
 * execute, which opens a terms page or a TempActivity page. The back arrow, the secret row and the
 * scan rows are handled in onClick. Both the toolbar back arrow and the back press launch
 * MainActivity and then finish the host.
 */
package com.garratia.settings

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import com.easy.cleaner.file.tools.R
import com.garratia.MainActivity
import com.garratia.TempActivity
import com.garratia.base.BaseActivity
import unnamed.AdEventTracker
import unnamed.AdTimeUtil
import unnamed.AnalyticsEvents
import unnamed.BaseComponent
import unnamed.TermsLinks
import unnamed.Utils

class SettingsComponent(component: BaseActivity) : BaseComponent(component), View.OnClickListener {

    /**
     * This count is never reset within the component's life, so every tap from the seventh onward
     * shows the toast and logs again.
     */
    private var secretTapCount: Int = 0
    /**
     * The array is set once in init and read by populateLinkItems; its order is the order the rows
     * appear in the container.
     */
    private val linkItems: Array<LinkItem>

    /**
     * Requests a single runtime permission with request code 100. Below API 23 (M), execute does
     * nothing.
     */
    inner class PermissionItem(private val activity: Activity, @StringRes titleRes: Int, @StringRes summaryRes: Int, private val permission: String, clickEventName: String) : LinkItem(Utils.getString(titleRes), Utils.getString(summaryRes), clickEventName) {

        public override fun execute() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(arrayOf(permission), 100)
            }
        }
    }

    /**
     * The fixed event name of each of these items is also matched in populateLinkItems to pick the
     * row icon. Changing one string without the other leaves that row with the layout's default
     * icon.
     */
    inner class PrivacyPolicyItem(title: String) : LinkItem(title, "", "clk_sett_perm_prvc") {

        public override fun execute() {
            TermsLinks.openPrivacyPolicy(hostActivity())
        }
    }

    inner class UserAgreementItem(title: String) : LinkItem(title, "", "clk_sett_perm_eula") {

        public override fun execute() {
            TermsLinks.openUserAgreement(hostActivity())
        }
    }

    inner class FeedbackItem(title: String) : LinkItem(title, "", "clk_sett_perm_feedback") {

        public override fun execute() {
            TempActivity.showPage(hostActivity(), 3)
        }
    }

    inner class RateAppItem(title: String) : LinkItem(title, "", "clk_sett_perm_rate") {

        public override fun execute() {
            TempActivity.showPage(hostActivity(), 4)
        }
    }

    init {
        // The storage permission item is built but not listed among the links
        PermissionItem(hostActivity(), R.string.perm_read_storage_title, R.string.perm_read_storage_summary, "android.permission.WRITE_EXTERNAL_STORAGE", "clk_sett_perm_extstr")
        // The array is filled at construction, before onCreate calls populateLinkItems.
        this.linkItems = arrayOf<LinkItem>(PrivacyPolicyItem(Utils.getString(R.string.privacy_policy)), UserAgreementItem(Utils.getString(R.string.user_agreement)), FeedbackItem(Utils.getString(R.string.feedback)), RateAppItem(Utils.getString(R.string.rate_app)))
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The container is found on the host activity, and the !! throws if it is absent. Each row is
     * inflated with attachToRoot false and then added explicitly with addView. An item whose
     * eventName matches none of the four names keeps the default icon.
     */
    private fun populateLinkItems() {
        val contentLinksContainer: LinearLayout = hostActivity().findViewById<LinearLayout>(com.garratia.R.id.contentLinksContainer)!!
        for (item in linkItems) {
            val itemView: View = LayoutInflater.from(hostActivity()).inflate(R.layout.layout_j_item_setting_comm, contentLinksContainer, false)
            itemView.findViewById<TextView>(com.garratia.R.id.itemTitle).setText(item.getTitle())
            if ("clk_sett_perm_prvc" == item.eventName) {
                itemView.findViewById<ImageView>(com.garratia.R.id.itemIcon).setImageResource(R.drawable.ic_privacypolicy)
            } else if ("clk_sett_perm_eula" == item.eventName) {
                itemView.findViewById<ImageView>(com.garratia.R.id.itemIcon).setImageResource(R.drawable.ic_termsofservice)
            } else if ("clk_sett_perm_feedback" == item.eventName) {
                itemView.findViewById<ImageView>(com.garratia.R.id.itemIcon).setImageResource(R.drawable.ic_feedback)
            } else if ("clk_sett_perm_rate" == item.eventName) {
                itemView.findViewById<ImageView>(com.garratia.R.id.itemIcon).setImageResource(R.drawable.ic_settings_rate)
            }
            // The closure captures this loop's item, so each row calls its own performClick.
            Utils.setOnClick(itemView) {
                item.performClick()
            }
            contentLinksContainer.addView(itemView)
        }
    }

    /**
     * Compares the clicked view with a fresh lookup of each id. The first match wins, and a view
     * matching none of them does nothing.
     */
    public override fun onClick(v: View?) {
        if (v == rootView()?.findViewById<View>(com.garratia.R.id.toolbarBack)) {
            MainActivity.launcher.launch(hostActivity())
            finishHost()
        } else if (v == rootView()?.findViewById<View>(com.garratia.R.id.secretLucky)) {
            secretTapCount++
            if (secretTapCount >= 7) {
                Toast.makeText(hostActivity(), "hello world!", Toast.LENGTH_LONG).show()
                AdEventTracker.logSecretUnlock(hostActivity())
            }
        } else if (v == rootView()?.findViewById<View>(com.garratia.R.id.uninstallScan)) {
            // The stored flag is flipped and the switch is set to match. For example, if the flag
            // is true, it becomes false and the switch is unchecked, so the switch mirrors storage
            // after every tap.
            if (AdTimeUtil.isUninstallScanEnabled()) {
                AdTimeUtil.setUninstallScanEnabled(false)
                rootView()!!.findViewById<SwitchCompat>(com.garratia.R.id.sw_uninstall_scan).setChecked(false)
            } else {
                AdTimeUtil.setUninstallScanEnabled(true)
                rootView()!!.findViewById<SwitchCompat>(com.garratia.R.id.sw_uninstall_scan).setChecked(true)
            }
        } else if (v == rootView()?.findViewById<View>(com.garratia.R.id.installScan)) {
            if (AdTimeUtil.isInstallScanEnabled()) {
                AdTimeUtil.setInstallScanEnabled(false)
                rootView()!!.findViewById<SwitchCompat>(com.garratia.R.id.sw_install_scan).setChecked(false)
            } else {
                AdTimeUtil.setInstallScanEnabled(true)
                rootView()!!.findViewById<SwitchCompat>(com.garratia.R.id.sw_install_scan).setChecked(true)
            }
        } else if (v == rootView()?.findViewById<View>(com.garratia.R.id.sw_notificaiton_toggle) ||
                v == rootView()?.findViewById<View>(com.garratia.R.id.notificationToggle)) {
        }
    }

    /**
     * Returning true consumes the back press. Like the toolbar branch, it launches MainActivity
     * and finishes the host; it then also calls releaseResources.
     */
    public override fun onBackPressed(): Boolean {
        MainActivity.launcher.launch(hostActivity())
        finishHost()
        releaseResources()
        return true
    }

    /**
     * This is the base for each settings row. eventName is the single key used both for click
     * logging and for choosing the icon.
     */
    abstract inner class LinkItem(private var title: String, summary: String, clickEventName: String) {

        public final val eventName: String

        init {
            this.eventName = clickEventName
        }

        abstract fun execute()

        public fun getTitle(): String {
            return title
        }

        /**
         * The click is logged before execute runs, so the event is recorded even if execute leaves
         * the screen or throws.
         */
        public fun performClick() {
            presenter().logClick(eventName)
            execute()
        }
    }

    /**
     * Registers this component as the click listener for the rows and the notification switch. It
     * then checks each switch whose stored flag is on; a switch whose flag is off keeps the
     * layout's default state. populateLinkItems runs after setContentLayout, and the entry event
     * is tracked last.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_j_settings)
        rootView()!!.findViewById<LinearLayout>(com.garratia.R.id.secretLucky).setOnClickListener(this)
        rootView()!!.findViewById<ImageView>(com.garratia.R.id.toolbarBack).setOnClickListener(this)
        rootView()!!.findViewById<LinearLayout>(com.garratia.R.id.uninstallScan).setOnClickListener(this)
        rootView()!!.findViewById<LinearLayout>(com.garratia.R.id.installScan).setOnClickListener(this)
        rootView()!!.findViewById<LinearLayout>(com.garratia.R.id.notificationToggle).setOnClickListener(this)
        rootView()!!.findViewById<SwitchCompat>(com.garratia.R.id.sw_notificaiton_toggle).setOnClickListener(this)
        if (AdTimeUtil.isUninstallScanEnabled()) {
            rootView()!!.findViewById<SwitchCompat>(com.garratia.R.id.sw_uninstall_scan).setChecked(true)
        }
        if (AdTimeUtil.isInstallScanEnabled()) {
            rootView()!!.findViewById<SwitchCompat>(com.garratia.R.id.sw_install_scan).setChecked(true)
        }
        if (AdTimeUtil.isNotificationEnabled()) {
            rootView()!!.findViewById<SwitchCompat>(com.garratia.R.id.sw_notificaiton_toggle).setChecked(true)
        }
        populateLinkItems()
        AnalyticsEvents.trackEventByCategory(hostActivity(), "Settings_Start_Entry", "", AnalyticsEvents.categoryEvent)
    }
}
