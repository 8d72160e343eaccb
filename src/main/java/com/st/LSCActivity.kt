package com.st

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.easy.cleaner.file.tools.R
import com.garratia.CA
import unnamed.AppContext

/** Target of the home-screen boost shortcut: opening it runs the memory boost and closes. */
class LSCActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CA.launcher.startDefault(this)
        finish()
    }

    companion object {
        /** Asks the launcher to pin the boost shortcut; false when the launcher cannot pin. */
        @JvmStatic
        fun addShortcut(): Boolean {
            val context = AppContext.context
            val shortcut = ShortcutInfoCompat.Builder(context, "lsc_boost")
                .setShortLabel(context.getString(R.string.boost_now))
                .setIcon(IconCompat.createWithResource(context, R.drawable.ic_boost_normal))
                .setIntent(Intent(context, LSCActivity::class.java).setAction(Intent.ACTION_MAIN))
                .build()
            return ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
        }
    }
}
