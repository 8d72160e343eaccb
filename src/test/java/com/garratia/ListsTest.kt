/*
 * Robolectric tests that create sized files on emulated external storage, open a cleaner screen,
 * wait for its threaded scan and read its list through freshly bound holders. They check the
 * titles and sizes shown and how group and child checkboxes affect each other. They also check
 * what the clear button or a tapped group hands on through the intent extras and IntentDataStore.
 * setUp empties storage and allows all-files access first, and waitFor pumps the main looper so
 * the scan thread's posted reports arrive.
 */
package com.garratia

import android.app.Activity
import android.app.AppOpsManager
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.cleaner.file.tools.R
import com.garratia.base.BaseActivity
import com.garratia.bigfile.BigFileCleanerComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import unnamed.FileBean
import unnamed.FileListModel
import unnamed.IntentDataStore
import unnamed.JunkCleaner
import unnamed.JunkItem
import unnamed.ScanResult
import unnamed.SizeFormatter
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ListsTest {

    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        // Storage is wiped first so files made by another test never appear in this test's rows.
        root.listFiles()?.forEach { it.deleteRecursively() }
        JunkCleaner.INSTANCE.resetQueue()
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
    }

    private fun file(path: String, size: Long): File {
        val f = File(root, path)
        f.parentFile!!.mkdirs()
        // setLength sets the exact size without writing data; 11L shl 20 is 11 MiB.
        RandomAccessFile(f, "rw").use { it.setLength(size) }
        return f
    }

    /** Lets the scan thread post its reports until [done]. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Running the main looper lets callbacks posted from the scan thread run before done
            // is asked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            assertTrue("scan did not finish", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        // A short grace period and one more idle deliver reports posted just after the finishing
        // signal.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A visible statistics view is taken as the sign that scanning has finished.
     */
    private fun scanned(activity: Activity) =
        activity.findViewById<View>(R.id.toolbarStatisticsView).visibility == View.VISIBLE

    @Suppress("UNCHECKED_CAST")
    private fun row(activity: Activity, i: Int): RecyclerView.ViewHolder {
        val list = activity.findViewById<RecyclerView>(R.id.contentRecyclerView)
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each call creates and binds a new holder for position i instead of taking a laid-out
        // child. It therefore always shows the adapter's current state, and clicks on its views
        // still reach the bound listeners.
        return adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
    }

    private fun rows(activity: Activity): List<Pair<String, String>> {
        val count = activity.findViewById<RecyclerView>(R.id.contentRecyclerView).adapter!!.itemCount
        return (0 until count).map {
            val v = row(activity, it).itemView
            v.findViewById<TextView>(R.id.itemTitle).text.toString() to v.findViewById<TextView>(R.id.itemSummary).text.toString()
        }
    }

    private fun checkBox(activity: Activity, i: Int) = row(activity, i).itemView.findViewById<CheckBox>(R.id.itemCheckBox)

    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun junkScanListsItsStagesAndClearSendsTheCheckedItemsAsType999() {
        // Each file fills one group: 300 bytes as temp, 200 as app cache of com.other.app, 50 as
        // log and 120 as apk, the sizes asserted below.
        val dump = file("Download/dump.hprof", 300)
        file("Android/data/com.other.app/cache/img.bin", 200)
        file("logs/app.log", 50)
        file("Download/old.apk", 120)
        val activity = Robolectric.buildActivity(JCActivity::class.java).setup().get()
        waitFor { scanned(activity) }

        val rows = rows(activity)
        // Five group headers come in a fixed order, then the app cache group's one child, titled
        // by its package.
        assertEquals(
            listOf(str(R.string.temp_file), str(R.string.apk_cleanable), str(R.string.junk_type_memory),
                str(R.string.junk_type_log), str(R.string.junk_type_app_cache), "com.other.app"),
            rows.map { it.first })
        assertEquals(SizeFormatter.format(300), rows[0].second)
        assertEquals(SizeFormatter.format(120), rows[1].second)
        assertEquals(SizeFormatter.format(50), rows[3].second)
        assertEquals(SizeFormatter.format(200), rows[4].second)

        // A holder that showed the log header, bound again to the temp header, leaves the log checked.
        val list = activity.findViewById<RecyclerView>(R.id.contentRecyclerView)
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(row(activity, 3), 0)
        // A fresh holder reads the log's state, so this fails if the rebind fired the old checkbox
        // listener against the log.
        assertTrue(checkBox(activity, 3).isChecked)
        // The app cache group's only child, unchecked, unchecks the group.
        checkBox(activity, 5).performClick()
        assertFalse(checkBox(activity, 4).isChecked)
        // A second click checks the child, and with it the group, again, so the package is among
        // the selected items below.
        checkBox(activity, 5).performClick()

        // The temp files start unchecked; checking their group checks the file inside.
        row(activity, 0).itemView.findViewById<CheckBox>(R.id.itemCheckBox).performClick()
        activity.findViewById<View>(R.id.contentClearButton).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CA::class.java.name, intent.component!!.className)
        assertEquals(999, intent.getIntExtra("k1_1", 0))
        @Suppress("UNCHECKED_CAST")
        val items = IntentDataStore.getData(intent) as List<JunkItem>
        // Among type 23 items only the 300-byte dump, checked through the temp group, is selected.
        assertEquals(listOf(dump.path), items.filter { it.type == 23 && it.isSelected }.map { it.path })
        assertEquals(listOf("com.other.app"), items.filter { it.type == 2 && it.isSelected }.map { it.key })
    }

    @Test
    fun cleaningSparesWhatWasUncheckedWhenClearWasPressed() {
        val cache = file("Android/data/com.other.app/cache/img.bin", 200)
        val log = file("logs/app.log", 50)
        val screen = Robolectric.buildActivity(JCActivity::class.java).setup()
        val activity = screen.get()
        waitFor { scanned(activity) }
        // Clicking positions 3 and 4 unchecks the log and app cache groups, which the first test
        // shows start checked.
        for (i in listOf(3, 4)) row(activity, i).itemView.findViewById<CheckBox>(R.id.itemCheckBox).performClick()
        activity.findViewById<View>(R.id.contentClearButton).performClick()
        val intent = shadowOf(activity).nextStartedActivity

        // the screen reloads and scans again before the cleaning screen gets to clean
        waitFor { screen.get() !== activity && scanned(screen.get()) }
        Robolectric.buildActivity(CA::class.java, intent).setup()
        // Six seconds of looper time let any delayed work of the cleaning screen run. Both files
        // must remain, since the intent carried them unchecked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(cache.exists() && log.exists())
    }

    @Test
    fun bigFileScanGroupsLargeFilesAndTheirFileListClearsAsType13() {
        val clip = file("Movies/clip.mp4", 11L shl 20)
        file("Documents/report.pdf", 12L shl 20)
        file("notes.txt", 1024)
        file(".secret/big.zip", 11L shl 20)
        val activity = Robolectric.buildActivity(BFCActivity::class.java).setup().get()
        waitFor { scanned(activity) }

        val rows = rows(activity)
        assertEquals(str(R.string.deep_scan_enable), rows[0].first)
        assertEquals(
            listOf(R.string.apk, R.string.audio, R.string.whatsapp_video, R.string.wechat_type_image,
                R.string.whatsapp_documents, R.string.zip, R.string.other).map { str(it) },
            rows.drop(1).map { it.first })
        // Row 0 is the deep scan entry, so position 3 is the video group, holding just the 11 MiB
        // clip.
        assertEquals(SizeFormatter.format(11L shl 20), rows[3].second)
        // hidden folders are left to the deep scan
        assertEquals(SizeFormatter.format(0), rows[6].second)

        // The video group opens its files; checking them there and clearing hands them to CA.
        row(activity, 3).itemView.performClick()
        val listIntent = shadowOf(activity).nextStartedActivity
        assertEquals(4, (IntentDataStore.getData(listIntent) as FileListModel).listType)
        val list = Robolectric.buildActivity(FLActivity::class.java, listIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Checking row 0 of the opened list and clearing sends only the clip, with extra 13.
        row(list, 0).itemView.findViewById<CheckBox>(R.id.itemCheckBox).performClick()
        list.findViewById<View>(R.id.contentClearButton).performClick()

        val intent = shadowOf(list).nextStartedActivity
        assertEquals(13, intent.getIntExtra("k1_1", 0))
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(clip.path), (IntentDataStore.getData(intent) as List<FileBean>).map { it.path })

        // A later stage adds its own groups to the total, without counting the earlier ones again.
        val components = BaseActivity::class.java.getDeclaredField("components").apply { isAccessible = true }
        val component = (components.get(activity) as List<*>)[0] as BigFileCleanerComponent
        component.handleStageFinish(13, "", ScanResult().apply { add(file("Music/song.mp3", 13L shl 20)) })
        // 11 + 12 + 13 MiB is 36 MiB, and 36 / 1024 ≈ 0.035 GB, shown as 0.04. Counting the 23 MiB
        // found first again would give 59 MiB, ≈ 0.058, shown as 0.06.
        assertEquals("0.04", activity.findViewById<TextView>(R.id.junkCardJunkText).text.toString())
    }

    @Test
    fun appDataScanListsAppFilesByTypeAndOpensAGroup() {
        file("Android/data/com.x/files/song.mp3", 100)
        file("Android/media/com.y/pic.jpg", 50)
        file("Download/other.pdf", 70)
        val activity = Robolectric.buildActivity(ADFCActivity::class.java).setup().get()
        waitFor { scanned(activity) }

        val rows = rows(activity)
        assertEquals(
            listOf(R.string.apk, R.string.zip, R.string.whatsapp_documents, R.string.audio,
                R.string.whatsapp_video, R.string.wechat_type_image, R.string.other).map { str(it) },
            rows.map { it.first })
        // Only the audio and image groups have sizes, the 100 and 50 bytes in app folders; the
        // Download file adds nothing.
        assertEquals(listOf(0L, 0L, 0L, 100L, 0L, 50L, 0L).map { SizeFormatter.format(it) }, rows.map { it.second })

        row(activity, 3).itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FLActivity::class.java.name, intent.component!!.className)
        // Tapping the audio group opens FLActivity with list type 3.
        assertEquals(3, (IntentDataStore.getData(intent) as FileListModel).listType)
    }

    @Test
    fun emptyScanShowsTheEmptyView() {
        val activity = Robolectric.buildActivity(ADFCActivity::class.java).setup().get()
        // With storage emptied in setUp the scan finds nothing, so the test waits for the empty
        // view instead of the statistics view.
        waitFor { activity.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }

        assertEquals(0, activity.findViewById<RecyclerView>(R.id.contentRecyclerView).adapter!!.itemCount)
        // The clean bottom sheet stays hidden when there are no rows.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cleanBottomSheet).visibility)
    }
}
