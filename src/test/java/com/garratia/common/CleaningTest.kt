/*
 * Robolectric tests that start the cleaning screens through their launchers, play each run through
 * six seconds of main-looper time, and check which files were deleted and what summary text shows.
 * Each launcher call queues one intent. open pops that intent, checks its target class, builds the
 * activity and idles it, so every launcher call must be matched by one open or one direct pop.
 * Test files live in a t folder under the app's external files dir, and the Provider resolves that
 * same folder, so content-URI deletes reach the same files.
 */
package com.garratia.common

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.easy.cleaner.file.tools.R
import com.garratia.AMActivity
import com.garratia.CA
import com.garratia.MainActivity
import com.garratia.PSActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CleanInfo
import unnamed.CleanOptions
import unnamed.FileItem
import unnamed.JunkItem
import unnamed.NodeItem
import unnamed.NotificationCleanerHelper
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CleaningTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The apply block creates the folder, so file() can write into it without checking.
     */
    private val dir = File(app.getExternalFilesDir(null), "t").apply { mkdirs() }

    /**
     * F and N are minimal FileItem and NodeItem implementations. F carries a path and an optional
     * package name. N carries a path and a size, and its name is the last segment of the path.
     */
    private class F(override val path: String, override val packageName: String? = null) : FileItem
    private class N(override val path: String, override val size: Long) : NodeItem {
        override val name get() = File(path).name
    }

    private fun file(name: String, bytes: Int) = File(dir, name).apply { writeBytes(ByteArray(bytes)) }

    /** Opens the screen the launcher asked for, plays the run through and answers it. */
    private fun open(screen: Class<out Activity> = CA::class.java): Activity {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // Idling for six seconds of virtual time runs the delayed steps of the run before the
        // assertions read the screen, without the test really waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        return activity
    }

    private fun summary(a: Activity): String {
        // The scroll view's visibility is asserted first, so a screen that has not reached its
        // result fails here instead of returning stale text.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.contentScrollView).visibility)
        return a.findViewById<TextView>(R.id.contentSummaryText).text.toString()
    }

    private fun has(a: Activity, text: String) = summary(a).let { assertTrue(it, it.contains(text)) }

    private fun deletesFiles(type: Int, launch: (List<F>) -> Unit) {
        // The two files hold 3000 and 1000 bytes, 4000 in all. 4000 / 1024 = 3.906, which shows as
        // 3.91 KB, so the check proves both deletions were counted.
        val files = listOf(file("a$type", 3000), file("b$type", 1000))
        launch(files.map { F(it.path) })
        val a = open()
        // The type the launcher was given must arrive unchanged in extra k1_1.
        assertEquals(type, a.intent.getIntExtra("k1_1", 0))
        assertTrue(files.none { it.exists() })
        has(a, "3.91 KB")
    }

    @Test fun bigFiles13() = deletesFiles(13) { CA.launcher.startWithFilesPermitted(app, it) }

    @Test fun fileListAndApps10() {
        // Only the existing .opus file is deleted and counted: 2048 bytes shows as 2.00 KB. The
        // entry with a package name must queue an ACTION_DELETE intent, which is popped after the
        // screen's own start.
        val f = file("w.opus", 2048)
        CA.launcher.startWithFileList(app, listOf(F(f.path), F("/none.apk", "com.other.app")))
        val a = open()
        assertFalse(f.exists())
        has(a, "2.00 KB")
        assertEquals(Intent.ACTION_DELETE, shadowOf(app).nextStartedActivity.action)
    }

    /**
     * Answers delete by removing the file named by the URI's last segment from the shared t
     * folder. It returns 1 when that file existed and 0 otherwise, and its other operations return
     * null or 0.
     */
    class Provider : ContentProvider() {
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) =
            if (File(context!!.getExternalFilesDir(null), "t/" + uri.lastPathSegment).delete()) 1 else 0
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test fun externalUris11() {
        // Registering the provider under authority cleaning.test makes the content URIs below
        // resolve to it.
        Robolectric.setupContentProvider(Provider::class.java, "cleaning.test")
        val f = file("doc.pdf", 1024)
        // doc.pdf exists and gone.pdf does not, yet both claim 1024 bytes. A summary of 1.00 KB
        // shows that only the delete that succeeded is counted.
        val info = listOf("doc.pdf", "gone.pdf").map {
            object : CleanInfo {
                override val uri = Uri.parse("content://cleaning.test/$it")
                override val size = 1024L
            }
        }
        CA.launcher.startWithInfo(app, info)
        has(open(), "1.00 KB")
        assertFalse(f.exists())
    }

    @Test fun junk999() {
        val hprof = file("dump.hprof", 4096)
        // Both items have type 23, but the second is deselected. So only 4096 bytes are removed,
        // shown as 4.00 KB, and keep.hprof survives.
        val items = listOf(JunkItem(23).apply { path = hprof.path; setSize(4096) },
            JunkItem(23).apply { path = file("keep.hprof", 10).path; setSize(10); selected = false })
        CA.launcher.startWithInfoCleaning(app, items)
        has(open(), "4.00 KB")
        assertFalse(hprof.exists())
        assertTrue(File(dir, "keep.hprof").exists())
    }

    @Test fun memoryBoost1ThenResultTools() {
        // 3L shl 20 is 3 × 1,048,576 bytes, which the summary shows as 3.00 MB.
        CA.launcher.startWithOptions(app, CleanOptions().apply { enabled = true; setResult(listOf(N("com.other", 3L shl 20))) })
        val a = open()
        has(a, "3.00 MB")
        // Each pop consumes one intent. The tools button must open AMActivity, and the close
        // button must start MainActivity and finish the screen.
        a.findViewById<View>(R.id.toolsAppManager).performClick()
        assertEquals(AMActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        a.findViewById<View>(R.id.closeResultView).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test fun securityFlag8() {
        CA.launcher.startWithFlag(app, false)
        // A false flag is expected to produce a summary that begins with the text for failed
        // checks.
        assertTrue(summary(open()).startsWith("Some checks did not pass"))
    }

    @Test fun cooling22() {
        // 1L shl 20 bytes is exactly 1.00 MB.
        CA.launcher.start(app, 22, CleanOptions().apply { enabled = true; setResult(listOf(N("com.hot", 1L shl 20))) })
        has(open(), "1.00 MB")
    }

    @Test fun notificationClean26() {
        NotificationCleanerHelper.open(app)
        // NotificationCleanerHelper.open must start the same class that open checks by default.
        has(open(), "memory freed")
    }

    @Test fun batterySaver16AndCooler17() {
        PSActivity.launcher.startPowerSaver(app)
        // Both PSActivity launchers target one class, so only the summary text tells the power
        // saver run from the cooler run.
        assertEquals("Standby time extended", summary(open(PSActivity::class.java)))
        PSActivity.launcher.startBatteryMode(app)
        assertEquals("The device is cooling down", summary(open(PSActivity::class.java)))
    }

    @Test fun missingDataClosesTheScreen() {
        // Type 19 with null data must finish during setup, so this test skips open's idling and
        // the summary read.
        CA.launcher.start(app, 19, null)
        val intent = shadowOf(app).nextStartedActivity
        assertTrue(Robolectric.buildActivity(CA::class.java, intent).setup().get().isFinishing)
    }
}
