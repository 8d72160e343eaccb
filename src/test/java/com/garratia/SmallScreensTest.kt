/*
 * Robolectric tests that build small activities from an intent, click their buttons and check both
 * what they display and which activity each click starts. The open helper puts one int extra under
 * a chosen key, and next pops the application's queue of started intents. Each call to next
 * therefore consumes one start, and null means nothing was started since the last pop.
 */
package com.garratia

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.easy.cleaner.file.tools.R
import com.file.FileDetailUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SmallScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() runs the activity through create, start, resume and visible before returning it, so
     * its views are inflated and findViewById can reach them.
     */
    private fun <T : Activity> open(cls: Class<T>, key: String = "", value: Int = 0) =
        Robolectric.buildActivity(cls, Intent(app, cls).putExtra(key, value)).setup().get()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /**
     * nextStartedActivity removes and returns the oldest queued intent, or null when the queue is
     * empty, so two calls in a row return different intents.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun promptShowsEachFuncIdAndItsActionOpensItsScreenAnUnknownIdOnlyCloses() {
        // Func id 3010 must show cpu_temperature_high, and the action tap must start PSActivity
        // with k1_1 set to 17. Class name and extra are compared as one pair, so a failure reports
        // both.
        val cooler = open(BB::class.java, BB.funcIdKey, 3010)
        assertEquals(app.getString(R.string.cpu_temperature_high), text(cooler, R.id.tv_content))
        cooler.findViewById<View>(R.id.tv_action).performClick()
        val started = next()!!
        assertEquals(PSActivity::class.java.name to 17, started.component!!.className to started.getIntExtra("k1_1", 0))
        assertTrue(cooler.isFinishing)

        // Id 4000 is one the screen has no target for: the tap must start nothing and still finish
        // the activity.
        val unknown = open(BB::class.java, BB.funcIdKey, 4000)
        unknown.findViewById<View>(R.id.tv_action).performClick()
        assertNull(next())
        assertTrue(unknown.isFinishing)
    }

    @Test
    fun infoPagesShowTheirTextsAndActionsAnUnknownTypeOnlyCloses() {
        val host = open(Temp2Activity::class.java)
        assertEquals(Build.MODEL, text(host, R.id.device_model_id))
        assertEquals(Build.VERSION.SDK_INT.toString(), text(host, R.id.system_api_level_id))

        // Titles are indexed by page number minus one, so pages 1 to 5 map to these entries. Pages
        // 4 and 5 both expect app_name, and page 5 is an unknown type.
        val titles = listOf(R.string.about_us, R.string.update, R.string.feedback, R.string.app_name, R.string.app_name)
        // Each round pops two intents. The first comes from showPage and is built into a real
        // TempActivity. The second is whatever the positive button started, reduced to its scheme,
        // or null when nothing started.
        val schemes = (1..5).map { page ->
            TempActivity.showPage(host, page)
            val screen = Robolectric.buildActivity(TempActivity::class.java, next()).setup().get()
            assertEquals(app.getString(titles[page - 1]), text(screen, R.id.temp_title))
            screen.findViewById<View>(R.id.temp_positiveButton).performClick()
            assertTrue(screen.isFinishing)
            next()?.scheme
        }
        assertEquals(listOf(null, "market", "mailto", "market", null), schemes) // 5: an unknown page type
    }

    @Test
    fun permissionGuideShowsPerTypeAndATapCloses() {
        // Type 2 under key k147 must show guideIcon and the app name. Type 1 inflates a layout
        // without guideIcon, so the lookup returns null.
        val overlay = open(PGActivity::class.java, "k147", 2)
        assertEquals(View.VISIBLE, overlay.findViewById<View>(R.id.guideIcon).visibility)
        assertEquals(app.getString(R.string.app_name), text(overlay, R.id.guideText))
        overlay.findViewById<View>(R.id.root).performClick()
        assertTrue(overlay.isFinishing)
        assertNull(open(PGActivity::class.java, "k147", 1).findViewById<View>(R.id.guideIcon)) // autorun page
    }

    @Test
    fun fileDetailsShowTheFileAndViewOpensIt() {
        // A real 10-byte file under the shadow external storage gives the view action an existing
        // path to open.
        val file = File(Environment.getExternalStorageDirectory(), "clip.mp4").apply { writeBytes(ByteArray(10)) }
        // The four text arguments fill informName, informSize, informDate and informPath in that
        // order, and the sixth is the path the view button opens.
        FileDetailUtils.show(open(Temp2Activity::class.java), "clip.mp4", "10 B", "2024-01-01", "/Movies", file.path)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf("clip.mp4", "10 B", "2024-01-01", "/Movies"),
            listOf(R.id.informName, R.id.informSize, R.id.informDate, R.id.informPath).map { dialog.findViewById<TextView>(it).text.toString() })
        // Tapping informView must both dismiss the dialog and start an ACTION_VIEW intent.
        dialog.findViewById<View>(R.id.informView).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(Intent.ACTION_VIEW, next()!!.action)
    }
}
