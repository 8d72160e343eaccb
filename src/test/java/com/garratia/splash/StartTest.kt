package com.garratia.splash

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.easy.cleaner.file.tools.R
import com.garratia.MainActivity
import com.garratia.SplashActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.StartupConfig

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun startAsksForMissingPermissionsOpensMainAndTheNextLaunchSkipsTheTerms() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.terms_summary),
            splash.findViewById<TextView>(R.id.splashPrivacySummary).text.toString())

        splash.findViewById<View>(R.id.startButton).performClick()
        assertTrue(StartupConfig.isStarted())
        val asked = shadowOf(splash).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions)

        // denied: the splash ad (none from the stand-in) finishes at once and the main screen opens
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(again.findViewById<View>(R.id.startButton))
        val main = shadowOf(again).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(again.isFinishing)
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        assertNotNull(home.findViewById<View>(R.id.junkCardBoostButton))
    }

    @Test
    fun termsLinksOpenTheirPages() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<View>(R.id.splashPrivacy2).performClick()
        assertEquals(app.getString(R.string.start_url_eula), shadowOf(app).nextStartedActivity.dataString)
        splash.findViewById<View>(R.id.splashPrivacy4).performClick()
        assertEquals(app.getString(R.string.start_url_privacy_policy), shadowOf(app).nextStartedActivity.dataString)
    }
}
