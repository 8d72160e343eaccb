/*
 * Robolectric test of the splash on its first run and on a later launch. Only read storage is
 * granted, so tapping Start must set StartupConfig's started flag and ask for write storage alone.
 * After a denial and a looper idle, MainActivity is started. A second splash then has no Start
 * button and forwards at once. The app getter fetches the application on each access.
 */
package com.garratia.splash

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.easy.cleaner.file.tools.R
import com.garratia.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun startAsksForMissingPermissionsOpensMainAndTheNextLaunchSkipsTheTerms() {
        // With read storage granted, write storage is the only permission left for the Start tap
        // to request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.terms_summary),
            splash.findViewById<TextView>(R.id.splashPrivacySummary).text.toString())

        splash.findViewById<View>(R.id.startButton).performClick()
        // The flag is already set right after the tap, before any permission answer, and it stays
        // set for the second launch below.
        assertTrue(StartupConfig.isStarted())
        val asked = shadowOf(splash).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions)

        // denied: still goes on (the stand-in has no ad)
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(again.findViewById<View>(R.id.startButton))
        // The second splash starts MainActivity during setup, and that start is read from the
        // activity's own shadow.
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)

        // Relaunched from a screen, the splash clears the old stack, which takes a new task.
        SplashActivity.launcher.launchFrom(again, 3)
        val flags = shadowOf(again).nextStartedActivity.flags
        // Only the two task flags are masked in, so any other flags the launcher adds do not
        // affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
