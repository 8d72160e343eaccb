/*
 * Fills the about layout when the host screen is created. It sets a fixed title, builds an info
 * text from the app name, package name and developer name, and wires a close button that finishes
 * the screen.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.easy.cleaner.file.tools.R
import com.garratia.base.BaseActivity

/** The about page: the texts of TempActivity's page 1 (app name, package, developer). */
class AboutComponent(component: BaseActivity) : BaseComponent(component) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_j_about)
        val activity = getActivity()
        findViewById<TextView>(R.id.aboutTitle).setText(R.string.about_us)
        findViewById<TextView>(R.id.aboutInfo).text = activity.getString(
            R.string.about_us_tips, activity.getString(R.string.app_name), activity.packageName, "Example Developer"
        )
        findViewById<View>(R.id.aboutClose).setOnClickListener { finish() }
    }
}
