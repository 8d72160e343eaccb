package com.garratia.base

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.easy.cleaner.file.tools.R
import com.file.FileDetailUtils
import com.garratia.BB
import com.garratia.CA
import com.garratia.MainActivity
import com.garratia.SFSActivity
import com.garratia.SettingsActivity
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
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import unnamed.AnalyticsEvents
import unnamed.CleanInfoItem
import unnamed.IntentDataStore

@RunWith(RobolectricTestRunner::class)
class FrameTest {

    private fun events(): String {
        val log = AnalyticsEvents.eventLog(RuntimeEnvironment.getApplication())
        return if (log.exists()) log.readText() else ""
    }

    @Test
    fun settingsScreenGetsCreateClickAndUpArrowThroughTheHost() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        // onCreate reached the component: its layout is set and its four link rows are built
        val links = activity.findViewById<LinearLayout>(R.id.contentLinksContainer)
        assertEquals(4, links.childCount)
        assertTrue(events().contains("Settings_Start_Entry"))

        // a row click goes through the component's presenter into the device log
        links.getChildAt(2).performClick()
        assertTrue(events().contains("click\tclk_sett_perm_feedback"))
        shadowOf(activity).nextStartedActivity

        // the up arrow is handled as back, which the component turns into the main screen
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cleanDataTravelsThroughCaIntentAndIsReadBack() {
        val context = RuntimeEnvironment.getApplication()
        val items = arrayListOf<CleanInfoItem>()

        CA.launcher.startWithInfoCleaning(context, items)

        val intent = shadowOf(context).nextStartedActivity
        assertEquals(CA::class.java.name, intent.component!!.className)
        assertEquals(999, intent.getIntExtra("k1_1", 0))
        assertTrue((intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK) != 0)
        assertSame(items, IntentDataStore.getData(intent))
        // an intent that was not given an object carries none
        assertNull(IntentDataStore.getData(Intent(context, CA::class.java)))
        assertNull(IntentDataStore.getData(CA.launcher.buildIntent(context, 26, null)))
    }

    @Test
    fun promptRecordsItsEventsOnTheDeviceAndOpensTheSafeScan() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BB::class.java)
            .putExtra(BB.funcIdKey, 3012)
        val activity = Robolectric.buildActivity(BB::class.java, intent).setup().get()

        assertTrue(events().contains("report\t20003"))
        assertTrue(events().contains("scene_click\tlock_create"))

        activity.findViewById<TextView>(R.id.tv_action).performClick()
        assertTrue(events().contains("scene_click\tlock_action_security"))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SFSActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun fileDetailDialogShowsItsLayoutAndCancelDismissesIt() {
        val activity = Robolectric.buildActivity(BB::class.java).setup().get()

        FileDetailUtils.show(activity, "a.mp4", "1.00 MB", "2024-01-01", "/sdcard/a.mp4", "/sdcard/a.mp4")
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("a.mp4", dialog.findViewById<TextView>(R.id.informName).text.toString())
        dialog.findViewById<View>(R.id.informCancel).performClick()
        assertFalse(dialog.isShowing)
    }
}
