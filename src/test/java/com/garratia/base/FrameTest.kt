/*
 * Checks that FileDetailUtils.show puts its dialog up on the given activity with the name in
 * informName, and that the informCancel button dismisses it.
 */
package com.garratia.base

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.easy.cleaner.file.tools.R
import com.file.FileDetailUtils
import com.garratia.BB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FrameTest {

    @Test
    fun fileDetailDialogShowsItsLayoutAndCancelDismissesIt() {
        val activity = Robolectric.buildActivity(BB::class.java).setup().get()

        FileDetailUtils.show(activity, "a.mp4", "1.00 MB", "2024-01-01", "/sdcard/a.mp4", "/sdcard/a.mp4")
        // Idling the main looper runs any work that show posted, so the dialog is already showing
        // when getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()

        // getLatestDialog returns the most recently shown dialog, and this test assumes that is
        // the one show created.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("a.mp4", dialog.findViewById<TextView>(R.id.informName).text.toString())
        dialog.findViewById<View>(R.id.informCancel).performClick()
        assertFalse(dialog.isShowing)
    }
}
