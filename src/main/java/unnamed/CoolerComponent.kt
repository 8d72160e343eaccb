package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.easy.cleaner.file.tools.R
import com.garratia.base.BaseActivity

/** The clipboard manager (page 21): shows what the clipboard holds and clears it. */
class CoolerComponent(component: BaseActivity) : BaseComponent(component) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_j_clipboard)
        showClipboard()
        // From Android 10 the clipboard can be read only while the window has focus.
        getContentView()!!.viewTreeObserver.addOnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) showClipboard()
        }
        findViewById<View>(R.id.clipboardClearButton).setOnClickListener {
            ClipboardUtils.clear(getActivity())
            showClipboard()
        }
    }

    private fun showClipboard() {
        val text = ClipboardUtils.getText(getActivity())
        val contentText = findViewById<TextView>(R.id.clipboardContentText)
        if (text.isNullOrEmpty()) {
            contentText.setText(R.string.screens_clipboard_empty)
        } else {
            contentText.text = text
        }
    }
}
