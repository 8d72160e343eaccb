/*
 * Robolectric tests of SettingsActivity: its link rows, the install and uninstall scan switches, a
 * hidden seven-tap toast and both back paths to MainActivity. Link rows are clicked in child
 * order, and each started intent is reduced to its data string, or for TempActivity to its class
 * name plus TempActivity.pageType. Switch state is read back through AdTimeUtil and through a
 * second activity instance, so it has to outlive the first instance.
 */
package com.garratia.settings

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.easy.cleaner.file.tools.R
import com.garratia.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Test
    fun linkRowsOpenTheirPagesAndSwitchesKeepTheirFlagsAcrossRestarts() {
        val settings = open()
        val rows = settings.findViewById<ViewGroup>(R.id.contentLinksContainer)
        val opened = (0 until rows.childCount).map {
            rows.getChildAt(it).performClick()
            val intent = shadowOf(app).nextStartedActivity
            // URL rows carry a data string. The other two rows are expected to open TempActivity
            // pages 3 and 4.
            intent.dataString ?: (intent.component!!.className + TempActivity.pageType)
        }
        assertEquals(listOf(app.getString(R.string.start_url_privacy_policy), app.getString(R.string.start_url_eula),
            TempActivity::class.java.name + 3, TempActivity::class.java.name + 4), opened)

        val wasOn = AdTimeUtil.isInstallScanEnabled()
        // Each row is clicked once, which must flip the install flag. The new instance's switches
        // must then match the stored flags.
        for (row in listOf(R.id.installScan, R.id.uninstallScan)) settings.findViewById<View>(row).performClick()
        assertEquals(!wasOn, AdTimeUtil.isInstallScanEnabled())
        val again = open()
        assertEquals(AdTimeUtil.isInstallScanEnabled(), again.findViewById<SwitchCompat>(R.id.sw_install_scan).isChecked)
        assertEquals(AdTimeUtil.isUninstallScanEnabled(), again.findViewById<SwitchCompat>(R.id.sw_uninstall_scan).isChecked)
    }

    @Test
    fun sevenSecretTapsToastAndBackReturnsToTheMainScreen() {
        val settings = open()
        val secret = settings.findViewById<View>(R.id.secretLucky)
        // Six taps must show no toast, and the seventh shows the fixed text.
        repeat(6) { secret.performClick() }
        assertNull(ShadowToast.getTextOfLatestToast())
        secret.performClick()
        assertEquals("hello world!", ShadowToast.getTextOfLatestToast())

        // Both the toolbar back and the system back must start MainActivity, and the toolbar path
        // must also finish the screen.
        settings.findViewById<View>(R.id.toolbarBack).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(settings.isFinishing)
        open().onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
