/*
 * Shows a one-off file detail dialog that fills four text views with the given name, size, date
 * and path, and that is its own click listener. The cancel button only closes the dialog; the view
 * button closes it and then passes filePath to FileOpener.
 */
package com.file

import android.content.Context
import android.view.View
import android.widget.TextView
import com.easy.cleaner.file.tools.R
import unnamed.BaseDialog
import unnamed.FileOpener
import unnamed.ViewUtils

object FileDetailUtils {
    /**
     * path is only displayed, while filePath is what the view button opens, so the two strings
     * need not match.
     */
    fun show(context: Context, name: String, size: String, date: String, path: String, filePath: String) {
        object : BaseDialog(context, R.layout.dialog_j_inform, 0), View.OnClickListener {
            override fun onInitView() {
                super.onInitView()
                findViewById<TextView>(R.id.informName).text = name
                findViewById<TextView>(R.id.informSize).text = size
                findViewById<TextView>(R.id.informDate).text = date
                findViewById<TextView>(R.id.informPath).text = path
                // Both buttons route through the same onClick, which branches on the clicked
                // view's id.
                ViewUtils.setClickListener(findViewById(R.id.informCancel), this::onClick)
                ViewUtils.setClickListener(findViewById(R.id.informView), this::onClick)
            }

            override fun onClick(view: View?) {
                // A null view throws here, and an id other than the two buttons matches no branch
                // and does nothing.
                when (view!!.id) {
                    R.id.informCancel -> {
                        dismiss()
                    }
                    R.id.informView -> {
                        // The dialog is dismissed first, then the file is opened.
                        dismiss()
                        FileOpener.open(context, filePath)
                    }
                }
            }
        }.show()
    }
}
