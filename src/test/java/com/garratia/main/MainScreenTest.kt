package com.garratia.main

import android.app.AppOpsManager
import android.content.pm.ShortcutManager
import android.graphics.Color
import android.os.Looper
import android.os.Process
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.easy.cleaner.file.tools.R
import com.garratia.BFCActivity
import com.garratia.MainActivity
import com.garratia.SettingsActivity
import com.garratia.TempActivity
import com.garratia.VCActivity
import com.garratia.WCCActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.BackgroundTransition
import unnamed.BusEvent
import unnamed.CrossFadeDrawable
import unnamed.EventBus

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(): MainActivity {
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        return Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    }

    private fun started() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun eachDrawerActionOpensItsScreenAndAnUnknownOneDoesNothing() {
        val main = open()
        val menu = main.findViewById<NavigationView>(R.id.mainNaviView).menu
        val expected = listOf(R.id.action_settings to SettingsActivity::class.java, R.id.action_upgrade to TempActivity::class.java,
            R.id.action_feedback to TempActivity::class.java, R.id.action_whatsapp to WCCActivity::class.java,
            R.id.action_rate to TempActivity::class.java, R.id.action_bigfile to BFCActivity::class.java)
        val pages = mutableListOf<Int>()
        for ((id, screen) in expected) {
            menu.performIdentifierAction(id, 0)
            assertEquals(screen.name, started())
            if (screen == TempActivity::class.java) pages += TempActivity.pageType
        }
        assertEquals(listOf(2, 3, 4), pages)

        menu.performIdentifierAction(R.id.action_shortcut, 0)
        assertEquals(listOf("lsc_boost"), app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.map { it.id })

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
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(ShadowDialog.getLatestDialog())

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
    fun aColourEventCrossFadesTheActionBarOnce() {
        val main = open()
        val background = main.findViewById<Toolbar>(R.id.toolbar).background as BackgroundTransition
        EventBus.getInstance().post(BusEvent(12089301, Color.RED))
        val fade = background.drawable
        assertTrue(fade is CrossFadeDrawable)
        EventBus.getInstance().post(BusEvent(12089301, Color.RED))
        assertSame(fade, background.drawable)
    }
}
