/*
 * Robolectric tests that write media files to emulated external storage, launch the video, image
 * and messaging-media cleaners, and read each list once its threaded scan reaches an expected row
 * count. Rows are laid out at a fixed size and read as title|summary strings. clearFromFileList
 * taps a group, checks one file in the FLActivity it opens and clears. Each test then inspects the
 * next intent, its k1_1 extra and the paths IntentDataStore holds for it.
 */
package com.garratia

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.cleaner.file.tools.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.FileItem
import unnamed.IntentDataStore
import unnamed.Utils
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun grantStorage() {
        shadowOf(context as Application).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
    }

    private fun write(path: String, bytes: ByteArray, age: Long = 0): File {
        val file = File(root, path)
        file.parentFile!!.mkdirs()
        file.writeBytes(bytes)
        // Every file gets the same fixed time minus age milliseconds, so a larger age makes a file
        // older; age 5000 is five seconds older than the rest.
        file.setLastModified(1_600_000_000_000L - age)
        return file
    }

    private fun png(path: String, noisy: Boolean, seed: Int = 0, age: Long = 0): File {
        // The same seed yields the same pixels and so identical PNG bytes; noisy false gives a
        // flat gray image.
        val random = Random(seed)
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        for (x in 0 until 64) for (y in 0 until 64) {
            bitmap.setPixel(x, y, if (noisy) Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)) else Color.GRAY)
        }
        val out = java.io.ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return write(path, out.toByteArray(), age)
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().visible().get()
    }

    /** "title|summary" of each row shown, once [count] rows are there (the scans run on threads). */
    private fun rows(activity: Activity, count: Int): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.contentRecyclerView)
        val deadline = System.currentTimeMillis() + 15000
        // Polls for up to 15 s for the expected count; if the count never arrives the loop simply
        // ends and the assertions that follow fail instead.
        while (list.adapter!!.itemCount != count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The list is measured and laid out at 1080 by 5000 px so its children exist to be read;
        // only rows that fit are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map {
            val row = list.getChildAt(it)
            row.findViewById<TextView>(R.id.itemTitle).text.toString() + "|" +
                row.findViewById<TextView>(R.id.itemSummary).text
        }
    }

    /**
     * Reads an already laid-out child, so a rows call on the same activity must come first.
     */
    private fun row(activity: Activity, index: Int): View =
        activity.findViewById<RecyclerView>(R.id.contentRecyclerView).getChildAt(index)

    /** Taps group [index] of a cleaner, checks file [file] in the file list it opens and clears. */
    private fun clearFromFileList(cleaner: Activity, index: Int, rowCount: Int, file: Int): Intent {
        row(cleaner, index).performClick()
        val list = open(FLActivity::class.java, shadowOf(cleaner).nextStartedActivity)
        rows(list, rowCount)
        row(list, file).findViewById<View>(R.id.itemCheckBox).performClick()
        list.findViewById<View>(R.id.contentClearButton).performClick()
        assertTrue(list.isFinishing)
        return shadowOf(list).nextStartedActivity
    }

    private fun paths(intent: Intent) = (IntentDataStore.getData(intent) as List<*>).map { (it as FileItem).path }

    @Test
    fun videoCleanerGroupsVideosAndClearsCheckedOnesFromTheFileList() {
        // The 2000 random bytes written twice below make the one identical pair; long.mkv is 6
        // MiB, above VideoScanner's 5 MiB small limit.
        val clip = Random(1).nextBytes(2000)
        write("DCIM/Camera/cam.mp4", Random(2).nextBytes(3000))
        val small = write("Movies/clip.mp4", clip, age = 5000)
        write("Download/copy.mp4", clip)
        write("Movies/.private/h.mp4", Random(3).nextBytes(1000))
        write("Movies/long.mkv", ByteArray(6 * 1024 * 1024))

        VCActivity.start(context)
        val cleaner = open(VCActivity::class.java, shadowOf(context as Application).nextStartedActivity)
        fun row(title: Int, size: Long) = context.getString(title) + "|" + Utils.formatSize(size)
        // The older Movies copy lands in small and Download/copy.mp4 lands in similar, so each of
        // those rows shows 2000 bytes.
        assertEquals(listOf(row(R.string.video_similar, 2000), row(R.string.video_camera, 3000),
            row(R.string.video_hidden, 1000), row(R.string.video_other, 6L * 1024 * 1024), row(R.string.video_small, 2000)),
            rows(cleaner, 5))

        // Group 4 is small; its list has a header and one file, and checking row 1 sends only the
        // older clip.
        val ca = clearFromFileList(cleaner, 4, 2, 1)
        assertEquals(CA::class.java.name, ca.component!!.className)
        // 9 is the same number VideoScanner reports as its stage.
        assertEquals(9, ca.getIntExtra("k1_1", 0))
        assertEquals(listOf(small.path), paths(ca))
    }

    @Test
    fun imageCleanerSortsPicturesAndClearsABlurryOne() {
        png("Pictures/sharp.png", true, 1, age = 5000)
        // The same seed as sharp.png gives an identical copy; the flat gray image is the one
        // expected in the blurry group.
        png("Download/sharp_copy.png", true, 1)
        val flat = png("Pictures/flat.png", false)
        png("Pictures/Screenshots/s.png", true, 2)
        png("DCIM/Camera/c.png", true, 3)
        png("Pictures/.thumbnails/t.png", true, 4)

        val starter = Robolectric.buildActivity(Activity::class.java).setup().get()
        ICActivity.start(starter)
        val cleaner = open(ICActivity::class.java, shadowOf(starter).nextStartedActivity)
        val rows = rows(cleaner, 6)
        assertEquals(listOf(R.string.image_pictures, R.string.image_camera, R.string.image_screenshot,
            R.string.image_blurry, R.string.image_similar, R.string.image_hidden).map(context::getString),
            rows.map { it.substringBefore("|") })
        // Row 3, blurry, shows exactly the gray PNG's size.
        assertEquals(Utils.formatSize(flat.length()), rows[3].substringAfter("|"))

        val ca = clearFromFileList(cleaner, 3, 2, 1)
        assertEquals(13, ca.getIntExtra("k1_1", 0))
        // Clearing row 1 of the blurry list hands on only the gray image, with extra 13.
        assertEquals(listOf(flat.path), paths(ca))
    }

    @Test
    fun whatsAppCleanerListsMediaAndClearsTheStickers() {
        val home = "Android/media/com.whatsapp/WhatsApp/Media"
        val a = write("$home/WhatsApp Stickers/a.webp", ByteArray(1000))
        // The scanner skips .nomedia, so it counts toward no group.
        write("$home/WhatsApp Stickers/.nomedia", ByteArray(0))
        // Stickers exist under both media homes, 1000 and 500 bytes, which the emoji row adds up
        // to 1500.
        val b = write("WhatsApp/Media/WhatsApp Stickers/b.webp", ByteArray(500))
        write("$home/WhatsApp Documents/d.pdf", ByteArray(3000))
        write("$home/.Statuses/x.jpg", ByteArray(700))

        WCCActivity.launch(context)
        val cleaner = open(WCCActivity::class.java, shadowOf(context as Application).nextStartedActivity)
        val rows = rows(cleaner, 10)
        // The first row's 1500 equals the stickers alone; documents and statuses are listed but
        // not counted in that total.
        assertEquals(context.getString(R.string.item_suffix_clean_safely) + "|" + Utils.formatSize(1500), rows[0])
        assertEquals(context.getString(R.string.wechat_type_emoji) + "|" + Utils.formatSize(1500), rows[1])
        assertEquals(context.getString(R.string.whatsapp_documents) + "|" + Utils.formatSize(3000), rows[6])
        assertEquals(context.getString(R.string.whatsapp_status_photo) + "|" + Utils.formatSize(700), rows[7])

        cleaner.findViewById<View>(R.id.contentClearButton).performClick()
        val ca = shadowOf(cleaner).nextStartedActivity
        assertEquals(10, ca.getIntExtra("k1_1", 0))
        // Clearing without touching a checkbox sends both stickers, the scoped home's file before
        // the legacy one, since WeChatScanner walks its homes in that order; extra 10 matches its
        // stage.
        assertEquals(listOf(a.path, b.path), paths(ca))
    }

    @Test
    fun tappingAFileInAWhatsAppListOpensItInAViewer() {
        val doc = write("WhatsApp/Media/WhatsApp Documents/d.pdf", ByteArray(3000))
        WCCActivity.launch(context)
        val cleaner = open(WCCActivity::class.java, shadowOf(context as Application).nextStartedActivity)
        rows(cleaner, 10)
        row(cleaner, 6).performClick()
        val list = open(FLActivity::class.java, shadowOf(cleaner).nextStartedActivity)
        assertEquals(listOf(context.getString(R.string.whatsapp_documents) + "|" + Utils.formatSize(3000),
            "d.pdf|" + Utils.formatSize(3000)), rows(list, 2))
        row(list, 1).performClick()
        val view = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The viewer gets a URI under the package name plus .fileprovider, whose path ends with
        // the file's path relative to the storage root.
        assertEquals(context.packageName + ".fileprovider", view.data!!.authority)
        assertTrue(view.data!!.path!!.endsWith(doc.path.substringAfter(root.path)))
    }

    @Test
    fun fileListWithoutItsModelShowsTheEmptyView() {
        val list = Robolectric.buildActivity(FLActivity::class.java).setup().get()
        // Without an intent carrying a model, the list shows its empty view and keeps the content
        // view invisible.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.emptyView).visibility)
        assertEquals(View.INVISIBLE, list.findViewById<View>(R.id.contentView).visibility)
    }
}
