/*
 * Loads local images and video frames into views through Glide, centre-cropped, with rounded
 * corners when the radius is positive.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.io.File

/** Thumbnails of local images and videos through Glide, centre-cropped with rounded corners. */
object ImageLoader {

    /** Position of the video frame shown, in microseconds. */
    private const val FRAME_MICROS = 1_000_000L

    fun loadImage(context: Context, path: String, view: ImageView, cornerRadius: Int) {
        Glide.with(context).load(File(path)).apply(options(cornerRadius)).into(view)
    }

    fun loadVideoThumbnail(context: Context, path: String, view: ImageView, cornerRadius: Int) {
        // frame(1_000_000) takes the frame one second into the video as the thumbnail.
        Glide.with(context).load(File(path)).apply(options(cornerRadius).frame(FRAME_MICROS)).into(view)
    }

    /**
     * A radius of 0 or less skips RoundedCorners. Otherwise CenterCrop runs first, so the corners
     * are cut from the cropped image.
     */
    private fun options(cornerRadius: Int): RequestOptions =
        if (cornerRadius > 0) RequestOptions().transform(CenterCrop(), RoundedCorners(cornerRadius))
        else RequestOptions().centerCrop()
}
