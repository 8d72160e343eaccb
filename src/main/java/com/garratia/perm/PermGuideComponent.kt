/*
 * Shows a translucent guide screen over the host activity, choosing its layout, icon and text from
 * the integer extra "k147" on the host intent. Tapping either the root or the foreground view
 * finishes the host.
 */
package com.garratia.perm

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garratia.R
import com.garratia.base.BaseActivity
import unnamed.BaseComponent
import unnamed.Utils

@SuppressLint("LogNotTimber")
open class PermGuideComponent(component: BaseActivity) : BaseComponent(component) {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostIntent: Intent? = hostIntent()
        // A null intent or an absent extra both give 0. Type 0, or any value other than 1 or 2,
        // keeps the overlay layout with no icon and no text change. Type 2 keeps the overlay
        // layout but shows guideIcon and puts the app name into guideText.
        val type = if (hostIntent == null) 0 else hostIntent.getIntExtra("k147", 0)
        var layout = com.easy.cleaner.file.tools.R.layout.activity_j_perm_guide_overlay
        var showIcon = false
        var text: String? = null
        if (type == 1) { // AutoStart
            layout = com.easy.cleaner.file.tools.R.layout.activity_j_perm_guide_autorun
        } else if (type == 2) {
            showIcon = true
            text = Utils.getString(cn.thinkingdata.android.R.string.app_name)
        }

        // Both possible layouts must contain root and foreground, because the !! lookups below
        // throw otherwise. The overlay layout also needs guideIcon and guideText, which are looked
        // up when type is 2.
        setContentLayout(layout)
        val translucentDrawable = Utils.getColor(com.easy.cleaner.file.tools.R.color.colorWindowBackgroundTranslucent)
        hostWindow().setBackgroundDrawable(translucentDrawable)

        if (showIcon) {
            rootView()!!.findViewById<ImageView>(R.id.guideIcon).visibility = View.VISIBLE
        }

        if (text != null) {
            rootView()!!.findViewById<TextView>(R.id.guideText).text = text
        }
        Utils.setOnClick(rootView()!!.findViewById<View>(R.id.root)) {
            finishHost()
        }
        Utils.setOnClick(rootView()!!.findViewById<View>(R.id.foreground)) {
            finishHost()
        }
    }
}
