package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.ImageView

/** Shows one image full screen over the current screen; a tap closes it. */
object ImagePreview {

    fun open(context: Context, path: String): Dialog {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(image)
        ImageLoader.loadImage(context, path, image, 0)
        dialog.show()
        return dialog
    }
}
