/*
 * Robolectric tests of the main screen: its drawer actions, back handling, the home fragment's
 * junk total, its tool buttons and their pill backgrounds. open allows MANAGE_EXTERNAL_STORAGE
 * through the AppOpsManager shadow, optionally installs com.whatsapp, and builds MainActivity up
 * to visible. started pops the next started intent and returns its class name, or null. Home data
 * comes from background work, so some tests poll the main looper with short real sleeps.
 */
package com.garratia.main

import android.app.AppOpsManager
import android.content.pm.PackageInfo
import android.content.pm.ShortcutManager
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.easy.cleaner.file.tools.R
import com.garratia.*
import com.garratia.home.HomeFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.*
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainAndHomeTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The app op and the package have to be in place before setup, because the screen reads them
     * while it is created.
     */
    private fun open(whatsApp: Boolean = false): MainActivity {
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        if (whatsApp) shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        return Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    }

    private fun started() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun eachDrawerActionOpensItsScreenAndAnUnknownOneDoesNothing() {
        val main = open()
        val menu = main.findViewById<NavigationView>(R.id.mainNaviView).menu
        val opened = listOf(R.id.action_settings, R.id.action_upgrade, R.id.action_feedback, R.id.action_whatsapp, R.id.action_rate,
            R.id.action_bigfile).map {
            menu.performIdentifierAction(it, 0)
            // TempActivity gets TempActivity.pageType appended, read right after the start,
            // because one class serves several entries. Upgrade, feedback and rate are expected as
            // pages 2, 3 and 4.
            started()!!.substringAfterLast('.').let { name -> if (name == "TempActivity") name + TempActivity.pageType else name }
        }
        assertEquals(listOf("SettingsActivity", "TempActivity2", "TempActivity3", "WCCActivity", "TempActivity4", "BFCActivity"), opened)

        menu.performIdentifierAction(R.id.action_shortcut, 0)
        // The shortcut action is checked through ShortcutManager instead of a started intent:
        // there must be exactly one pinned shortcut, with id lsc_boost.
        assertEquals(listOf("lsc_boost"), app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.map { it.id })

        // An item id the activity has no case for must still be reported as handled, and must
        // start nothing.
        menu.add(0, 4242, 0, "unknown")
        assertTrue(menu.performIdentifierAction(4242, 0))
        assertNull(started())
    }

    @Test
    fun backClosesTheDrawerThenPromptsOnceWhosePositiveOpensTheVideoCleaner() {
        val main = open()
        val drawer = main.findViewById<DrawerLayout>(R.id.mainDrawerLayout)
        drawer.openDrawer(GravityCompat.START, false)
        main.onBackPressed()
        repeat(60) { // no drawing here: step the close by hand
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // computeScroll advances the drawer's settling by one step, and sixty 20 ms steps
            // cover 1.2 seconds of closing.
            drawer.computeScroll()
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // The first back only closes the drawer, so no dialog exists yet.
        assertNull(ShadowDialog.getLatestDialog())

        // The second back shows the prompt, whose positive button must start VCActivity and
        // dismiss it. A third back then finishes the activity.
        main.onBackPressed()
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.video_cleaner_desc2), prompt.findViewById<TextView>(R.id.informSummary).text)
        prompt.findViewById<TextView>(R.id.positiveButton).performClick()
        assertEquals(VCActivity::class.java.name, started())
        assertFalse(prompt.isShowing)

        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeShowsTheJunkItsScanFindsInGb() {
        val log = File(Environment.getExternalStorageDirectory(), "logs/big.log").apply { parentFile!!.mkdirs() }
        // setLength makes a file of 3 shl 29 = 1,610,612,736 bytes, which is 1.5 × 2^30 and is
        // expected to show as 1.5GB.
        RandomAccessFile(log, "rw").use { it.setLength(3L shl 29) }
        // JunkCleaner.INSTANCE is shared within the process, so its queue is reset before the home
        // fragment starts scanning.
        JunkCleaner.INSTANCE.resetQueue()
        val text = open().findViewById<TextView>(R.id.junkCardJunkText)
        // Up to 500 polls of 20 ms of real time, about 10 seconds, give the background scan time
        // to post its text. Each idle runs whatever update it posted.
        repeat(500) { if (text.text.isEmpty()) Thread.sleep(20).also { shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("1.5GB", text.text.toString())
    }

    private fun tap(main: MainActivity, id: Int): android.content.Intent? {
        // 600 ms of looper time runs the work posted by the previous click or load before the next
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        main.findViewById<View>(id).performClick()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun boostBeforeItsDataDoesNothingThenEveryButtonOpensItsScreen() {
        val main = open(whatsApp = true)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // memoryInfo may already have loaded by this point, so the test asserts that nothing
        // started only when it is still null.
        main.findViewById<View>(R.id.junkCardBoostButton).performClick() // no MemoryInfo yet
        if (home.memoryInfo == null) assertNull(shadowOf(app).nextStartedActivity)

        repeat(500) { if (home.memoryInfo == null) Thread.sleep(20).also { shadowOf(Looper.getMainLooper()).idle() } }
        val boost = tap(main, R.id.junkCardBoostButton)!!
        assertEquals(1, boost.getIntExtra("k1_1", 0))
        // The boost intent carries k1_1 = 1, and IntentDataStore must hand back a MemoryInfo for
        // it.
        assertTrue(IntentDataStore.getData(boost) is MemoryInfo)

        val ids = listOf(R.id.junkCardWhatsappButton, R.id.junkCardJunkButton, R.id.junkCardSafeScanButton,
            R.id.junkCardBatteryButton, R.id.junkCardClipboardButton, R.id.junkCardLargeFile2Button, R.id.junkCardLargeFileButton,
            R.id.junkCardAppManagerButton, R.id.junkCardAppManager2Button, R.id.junkCardVideoButton, R.id.junkCardImageButton,
            R.id.junkCardRecoveryButton, R.id.homeNotificationCleanerButton)
        // The expected targets follow the ids in order, with the package prefix and the Activity
        // suffix stripped. Paired buttons share a target, for example both large-file buttons give
        // BFC. The last one, the notification cleaner, must carry k1_1 = 26.
        val opened = ids.map { tap(main, it)!! }
        assertEquals("WCC JC SFS PS CC BFC BFC AM AM VC IC IC CA".split(" "),
            opened.map { it.component!!.className.removePrefix("com.garratia.").removeSuffix("Activity") })
        assertEquals(26, opened.last().getIntExtra("k1_1", 0))
    }

    @Test
    fun whatsAppIsHiddenWithoutThePackageAndUsedFeaturesColourTheirPills() {
        val main = open(whatsApp = false)
        assertEquals(View.GONE, main.findViewById<View>(R.id.junkCardWhatsappButton).visibility)
        val image = main.findViewById<View>(R.id.junkCardImageButton)
        // createdFromResId tells which drawable the background was inflated from: bg_pill_red
        // before the feature has been used.
        assertEquals(R.drawable.bg_pill_red, shadowOf(image.background).createdFromResId)

        tap(main, R.id.junkCardImageButton) // marks feature 19 used
        // Calling onResume directly makes the fragment refresh its pills without a lifecycle
        // change.
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().onResume()
        assertEquals(R.drawable.bg_pill_main, shadowOf(image.background).createdFromResId)
    }
}
