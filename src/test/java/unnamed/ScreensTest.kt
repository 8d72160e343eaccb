/*
 * Robolectric tests that open several app screens, act on their views and check the text shown,
 * stored flags, and the activity each screen starts next. The open helper calls a screen's own
 * launcher on the application context, takes the intent that launcher recorded, checks the target
 * class and builds the activity from that intent. awaitStart and idleUntil pump the main looper
 * under a 15-second deadline so that work posted back from other threads can finish. Each test
 * seeds the clipboard, keyguard, package manager or settings flags before it opens the screen that
 * reads them. Hand-offs to the next screen are checked through the "k1_1" int extra and the
 * IntentDataStore payload.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.easy.cleaner.file.tools.R
import com.garratia.ACActivity
import com.garratia.AMActivity
import com.garratia.CA
import com.garratia.CCActivity
import com.garratia.SFSActivity
import com.garratia.SSActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * This is a getter, so each use returns the Application that Robolectric sets up for the
     * current test, and the intents started through it are recorded on that application's shadow.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until the screen starts another activity (the scans run on threads). */
    private fun awaitStart(activity: Activity): Intent {
        // With 50 ms sleeps between polls, 15000 ms allows about 300 rounds of idling before the
        // test gives up.
        val deadline = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < deadline) {
            // This runs the tasks queued on the main thread; without it, a start posted from a
            // worker thread would never be recorded.
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).peekNextStartedActivity()?.let { return it }
            Thread.sleep(50)
        }
        // Failing here stops the test from going on with a null intent.
        throw AssertionError("nothing started")
    }

    /** Opens a screen through its launcher, as the home page and the result pages do. */
    private fun <T : Activity> open(cls: Class<T>, launch: (Context) -> Unit): T {
        launch(context)
        // This consumes the intent the launcher recorded; if the launcher started nothing, the
        // next line fails on a null intent.
        val intent = shadowOf(context as Application).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().visible().get()
    }

    /**
     * Unlike awaitStart, this returns quietly when time runs out, so the caller's own assertions
     * report the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun aboutShowsNameAndPackageAndCloses() {
        val activity = Robolectric.buildActivity(ACActivity::class.java).setup().get()
        val info = activity.findViewById<TextView>(R.id.aboutInfo).text.toString()
        assertTrue(info.contains(activity.getString(R.string.app_name)))
        assertTrue(info.contains("com.easy.cleaner.file.tools"))
        activity.findViewById<View>(R.id.aboutClose).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun clipboardManagerShowsAndClearsTheClip() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is set before the screen opens so the screen can show it when it is created.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "secret text"))
        val activity = open(CCActivity::class.java) { CCActivity.launch(it) }
        val content = activity.findViewById<TextView>(R.id.clipboardContentText)
        assertEquals("secret text", content.text.toString())

        activity.findViewById<View>(R.id.clipboardClearButton).performClick()
        assertEquals(activity.getString(R.string.screens_clipboard_empty), content.text.toString())
        // The clear button must empty the system clipboard, not only the text on screen.
        assertTrue(ClipboardUtils.getText(context).isNullOrEmpty())
    }

    private fun runSecurityScan(secure: Boolean): Pair<SFSActivity, Intent> {
        // The keyguard's secure flag is the only input that differs between the two scan tests.
        // With true, the screen shows "Security: safe" and passes enabled as true; with false, it
        // shows "needs optimizing" and passes false.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(secure)
        val activity = open(SFSActivity::class.java) { SFSActivity.launcher.launch(it) }
        return activity to awaitStart(activity)
    }

    @Test
    fun securityScanShowsEachStageAndEndsInCaType8() {
        val (activity, next) = runSecurityScan(secure = true)
        assertEquals("Web: safe", activity.findViewById<TextView>(R.id.scanWebText).text.toString())
        assertEquals("System: needs optimizing", activity.findViewById<TextView>(R.id.scanSystemText).text.toString())
        assertEquals("Security: safe", activity.findViewById<TextView>(R.id.scanSecurityText).text.toString())
        assertEquals(CA::class.java.name, next.component!!.className)
        // The security scan hands off with extra 8, while the app manager uses 10.
        assertEquals(8, next.getIntExtra("k1_1", 0))
        assertTrue((IntentDataStore.getData(next) as BaseCleanOptions).enabled)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun securityScanFlagsADeviceWithoutScreenLock() {
        val (activity, next) = runSecurityScan(secure = false)
        assertEquals("Security: needs optimizing", activity.findViewById<TextView>(R.id.scanSecurityText).text.toString())
        assertFalse((IntentDataStore.getData(next) as BaseCleanOptions).enabled)
    }

    @Test
    fun appManagerListsInstalledAppWithSizeAndHandsCheckedOnesToCa() {
        // The 3000-byte file makes the expected summary exactly SizeFormatter.format(3000).
        val apk = File.createTempFile("demo", ".apk").apply { writeBytes(ByteArray(3000)) }
        val app = ApplicationInfo().apply {
            packageName = "com.example.demo"
            sourceDir = apk.path
            nonLocalizedLabel = "Demo App"
        }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = app.packageName
            applicationInfo = app
        })
        val activity = open(AMActivity::class.java) { AMActivity.start(it) }
        val list = activity.findViewById<RecyclerView>(R.id.contentRecyclerView)
        // The list is filled off the main thread, so the test waits until the adapter reports at
        // least two items.
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        // Robolectric does not lay out views by itself; without this measure and layout,
        // childCount stays 0 and no row can be found.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // Only rows bound within the 1080×1920 layout are searched, so the Demo App row has to fit
        // in that area.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.itemTitle)?.text == "Demo App" }
        assertEquals(SizeFormatter.format(3000), row.findViewById<TextView>(R.id.itemSummary).text.toString())
        row.findViewById<CheckBox>(R.id.itemCheckBox).performClick()
        activity.findViewById<View>(R.id.contentClearButton).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertNotNull(next)
        assertEquals(10, next.getIntExtra("k1_1", 0))
        // The payload must list only the checked app, as FileItems carrying its package name.
        val apps = IntentDataStore.getData(next) as List<*>
        assertEquals(listOf("com.example.demo"), apps.map { (it as FileItem).packageName })
    }

    @Test
    fun specialScanSwitchesKeepTheSettingsFlags() {
        // The flags are set before the screen is built so that the switches start from these
        // values.
        AdTimeUtil.setInstallScanEnabled(false)
        AdTimeUtil.setUninstallScanEnabled(true)
        val activity = Robolectric.buildActivity(SSActivity::class.java).setup().get()
        val install = activity.findViewById<SwitchCompat>(R.id.sw_install_scan)
        val uninstall = activity.findViewById<SwitchCompat>(R.id.sw_uninstall_scan)
        assertFalse(install.isChecked)
        assertTrue(uninstall.isChecked)

        // Each click flips its switch, and the matching flag is expected to be stored at once,
        // with no further idling.
        install.performClick()
        uninstall.performClick()
        assertTrue(AdTimeUtil.isInstallScanEnabled())
        assertFalse(AdTimeUtil.isUninstallScanEnabled())
    }
}
