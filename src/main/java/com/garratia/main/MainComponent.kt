/*
 * Drives the main screen. It installs the layout, a cross-fading action bar background, an
 * optional navigation drawer and the view pager, then fires startup analytics, config loading,
 * permission requests and rating scheduling. App bus events swap the action bar background through
 * the shared backgroundTransition holder. Drawer items reuse the bottom-navigation selection
 * handler. Back presses pass through a fixed chain: the guard, closing the drawer, returning to
 * the first page, and showing the quit prompt once before the default back runs.
 */
package com.garratia.main

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.st.LSCActivity
import com.garratia.BFCActivity
import com.garratia.R
import com.garratia.SettingsActivity
import com.garratia.TempActivity
import com.garratia.VCActivity
import com.garratia.WCCActivity
import com.garratia.base.BaseActivity
import unnamed.AdEventTracker
import unnamed.AnalyticsEvents
import unnamed.AppContext
import unnamed.BackgroundTransition
import unnamed.BaseComponent
import unnamed.BaseDialog
import unnamed.BusEvent
import unnamed.ConfigLoader
import unnamed.CrossFadeDrawable
import unnamed.EventBus
import unnamed.LayoutConfig
import unnamed.NavigationGuard
import unnamed.PermissionHelper
import unnamed.PremiumChecker
import unnamed.RatingPrompt
import unnamed.SplitBackgroundDrawable
import unnamed.ViewUtils
import unnamed.ViewUtils.setOnSafeClickListener

class MainComponent(component: BaseActivity): BaseComponent(component), BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Picked once at construction from LayoutConfig.useActivityLayout. Both layouts need
     * mainViewPager and homeSettings, since those lookups are not null-checked, while the drawer
     * is optional.
     */
    @JvmField
    protected val layoutResId: Int = if(LayoutConfig.useActivityLayout) R.layout.activity_j_main else R.layout.layout_j_main_content
    /**
     * Set as the action bar background once in onCreate. Later changes replace only its inner
     * drawable, so the action bar keeps the same drawable object.
     */
    @JvmField
    protected val backgroundTransition = BackgroundTransition()
    /**
     * Drawer wiring in onCreate needs both this flag and a mainDrawerLayout in the layout.
     */
    private var drawerEnabled = true

    /**
     * Makes the quit prompt appear at most once per component instance, after which back falls
     * through to the default handling.
     */
    private var promptShown = false

    override fun onResume() {
        super.onResume()

        // Premium users skip both the rating prompt and the screen tracking below.
        if (PremiumChecker.isPremium(activity)) return

        // The rating prompt is considered only while the first pager page is showing.
        if (activity.findViewById<ViewPager>(R.id.mainViewPager).currentItem == 0) {
            RatingPrompt.showIfDue(activity)
        }

        AdEventTracker.trackScreen(activity, "home")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any findViewById call below, or those lookups find nothing.
        setLayout(layoutResId)

        setTitleText("")

        // The holder is attached first and filled second, so later swaps in onBusEvent reach the
        // action bar without touching it again.
        actionBar.setBackgroundDrawable(backgroundTransition)
        backgroundTransition.setDrawable(createBackground(currentBackgroundColor))

        // Routes every event from the app bus to onBusEvent for as long as this component is
        // subscribed.
        EventBus.subscribe(this, AppContext.instance.bus.events, this::onBusEvent)

        if(activity.findViewById<DrawerLayout>(R.id.mainDrawerLayout) != null && drawerEnabled) {
            val toggle = ActionBarDrawerToggle(
                    activity,
                    activity.findViewById<DrawerLayout>(R.id.mainDrawerLayout),
                    toolbar,
                    R.string.app_name,
                    R.string.app_name)
            // A null tint list makes the drawer icons keep their own colors instead of a uniform
            // tint.
            activity.findViewById<NavigationView>(R.id.mainNaviView).itemIconTintList = null
            activity.findViewById<DrawerLayout>(R.id.mainDrawerLayout).setStatusBarBackgroundColor(ViewUtils.getColorRes(R.color.colorPrimary))
            activity.findViewById<DrawerLayout>(R.id.mainDrawerLayout).addDrawerListener(toggle)
            activity.findViewById<NavigationView>(R.id.mainNaviView).setNavigationItemSelectedListener { onNavigationItemSelected(it) }

            // Aligns the toolbar's drawer indicator with the drawer's current open or closed
            // state.
            toggle.syncState();
        }

        val vp = activity.findViewById<ViewPager>(R.id.mainViewPager)
        val pager = MainFragmentPager(supportFragmentManager)
        // One more than the page count, so every page stays alive. With 2 pages the limit is 3.
        activity.findViewById<ViewPager>(R.id.mainViewPager).offscreenPageLimit = pager.count + 1
        vp.adapter = pager

        activity.findViewById<ViewPager>(R.id.mainViewPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The fragment at index 0 is told it is hidden whenever another page is selected
                // and shown again when page 0 returns.
                if (position != 0) {
                    (activity.findViewById<ViewPager>(R.id.mainViewPager).adapter as MainFragmentPager)
                        .getItem(0)
                        .onHiddenChanged(true)
                } else {
                    (activity.findViewById<ViewPager>(R.id.mainViewPager).adapter as MainFragmentPager)
                        .getItem(0)
                        .onHiddenChanged(false)
                }

                // Only switching to the second page is reported, under the "Tab_toolbox" event.
                if (position == 1) {
                    AnalyticsEvents.trackEventByCategory(activity, "Tab_toolbox", "", AnalyticsEvents.categoryEvent)
                }
            }
        })

        activity.findViewById<ImageView>(R.id.homeSettings).setOnClickListener {
            SettingsActivity.launcher.launch(activity)
        }

        // Startup work runs in this order on every onCreate: the open event, config, permissions,
        // app-start tracking, rating scheduling, then the launch intent.
        AnalyticsEvents.trackEventByCategory(context, "APP_Open", "", AnalyticsEvents.categoryEvent)

        ConfigLoader.loadConfig(activity)

        PermissionHelper.requestPermissions(activity)

        AdEventTracker.trackAppStart(activity)

        RatingPrompt.schedule(activity)

        handleIntent(intent)
    }

    /**
     * Inflates nothing. Returning true keeps the options menu enabled.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    /**
     * The drawer is closed before any item is handled. An unknown id does nothing, yet the
     * selection is still reported as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The drawer exists only in some layouts, so it is closed only when present.
        if (activity.findViewById<DrawerLayout>(R.id.mainDrawerLayout) != null) {
            activity.findViewById<DrawerLayout>(R.id.mainDrawerLayout).closeDrawer(GravityCompat.START)
        }

        // Several menu items open TempActivity at a fixed page number after logging their own
        // click event.
        when (item.itemId) {
            R.id.action_settings -> {
                SettingsActivity.launcher.launch(activity)
            }
            R.id.action_upgrade -> {
                AnalyticsEvents.trackEventByCategory(activity, "click_update", "", AnalyticsEvents.categoryEvent)
                TempActivity.showPage(activity, 2)
            }
            R.id.action_feedback -> {
                AnalyticsEvents.trackEventByCategory(activity, "click_feedback", "", AnalyticsEvents.categoryEvent)
                TempActivity.showPage(activity, 3)
            }
            R.id.action_whatsapp -> {
                WCCActivity.start(activity)
            }
            R.id.action_rate -> {
                AnalyticsEvents.trackEventByCategory(activity, "click_rate", "", AnalyticsEvents.categoryEvent)
                TempActivity.showPage(activity, 4)
            }
            R.id.action_bigfile -> {
                AnalyticsEvents.trackEventByCategory(activity, "click_bigfile_menu", "", AnalyticsEvents.categoryEvent)
                BFCActivity.launcher.launchIfPermitted(activity)
            }
            R.id.action_shortcut -> {
                AnalyticsEvents.trackEventByCategory(activity, "click_shortcut", "", AnalyticsEvents.categoryEvent)
                LSCActivity.addShortcut()
            }
        }
        return true
    }

    private fun createBackground(color: Int): Drawable {
        return SplitBackgroundDrawable(
                ColorDrawable(ViewUtils.getColorRes(R.color.color_bg_base)),
                ColorDrawable(ViewUtils.getColorRes(R.color.color_bg_base))
        )
    }

    private fun onEventRefresh() {
    }

    /**
     * Incoming colors are compared against this value, so the first background event with any
     * other value triggers a fade.
     */
    private var currentBackgroundColor: Int = 99882

    private fun onBusEvent(event: BusEvent) {
        when (event.type) {
            // background color changed: cross-fade to the new background
            12089301 -> {
                // The payload is cast straight to Int. Any other payload type throws
                // ClassCastException.
                val color = event.data as Int
                // A repeat of the current color is ignored, so no redundant fade starts.
                if (color != currentBackgroundColor) {
                    val newBackground = createBackground(color)
                    val oldBackground = createBackground(currentBackgroundColor)
                    val transition = CrossFadeDrawable(arrayOf(oldBackground, newBackground))

                    // The cross-fade is installed before it starts so the visible drawable is the
                    // one animating. The stored color changes last, so the next event fades from
                    // this one.
                    backgroundTransition.setDrawable(transition)
                    transition.startTransition(600)

                    currentBackgroundColor = color
                }
            }
            12089303 -> {
                onEventRefresh()
            }
        }
    }

    private fun handleIntent(intent: Intent?) {

    }

    /**
     * New intents go through the same handleIntent path as the launch intent in onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * fromType selects the summary text: 1 shows video_cleaner_desc2, any other value shows
     * junk_clean_detail.
     */
    private fun showJunkPrompt(fromType: Int) {
        object : BaseDialog(activity, R.layout.dialog_j_quit, 0), View.OnClickListener {
            override fun onInitView() {
                super.onInitView()
                findViewById<TextView>(R.id.informSummary).text = ViewUtils.getString(
                        if (fromType == 1) R.string.video_cleaner_desc2 else R.string.junk_clean_detail)

                // Both buttons feed the dialog's onClick, where the view id decides the action.
                findViewById<View>(R.id.positiveButton).setOnSafeClickListener {
                    onClick(it)
                }
                findViewById<View>(R.id.negativeButton).setOnSafeClickListener {
                    onClick(it)
                }
            }

            override fun onClick(v: View) {
                when (v.id) {
                    R.id.negativeButton -> {
                        dismiss()
                    }
                    R.id.positiveButton -> {
                        // The positive button logs the exit-dialog click, starts VCActivity and
                        // then dismisses the dialog.
                        AnalyticsEvents.trackEventByCategory(activity, "click_exitDialog", "home", AnalyticsEvents.categoryEvent)
                        if (fromType == 1) {
                            VCActivity.start(activity)
                        } else {
                            VCActivity.start(activity)
                        }
                        dismiss()
                    }
                }
            }
        }.show(activity)
    }

    /**
     * Returning true consumes the back press. Returning false lets the default back handling run.
     */
    override fun onBackPressed(): Boolean {
        // When the guard refuses, the press is swallowed and none of the later steps run.
        if (!NavigationGuard.allowsBack(this)) return true

        if (activity.findViewById<DrawerLayout>(R.id.mainDrawerLayout) != null && activity.findViewById<DrawerLayout>(R.id.mainDrawerLayout).isDrawerOpen(activity.findViewById<NavigationView>(R.id.mainNaviView))) {
            activity.findViewById<DrawerLayout>(R.id.mainDrawerLayout).closeDrawer(activity.findViewById<NavigationView>(R.id.mainNaviView))
            return true
        }
        // Only the second page jumps back to page 0 with a smooth scroll. Any other non-zero page
        // falls through to the prompt logic.
        if (activity.findViewById<ViewPager>(R.id.mainViewPager).currentItem == 1) {
            activity.findViewById<ViewPager>(R.id.mainViewPager).setCurrentItem(0, true)
            return true
        }

        if (promptShown) return false

        // The prompt appears on the first unhandled back press. The flag is set right after, so
        // the next press returns false.
        showJunkPrompt(1)
        promptShown = true
        return true
    }
}
