package unnamed

import android.content.Context
import com.easy.cleaner.file.tools.R

/** The image cleaner's groups (15 camera .. 20 hidden), opened as image tiles. */
class ImageDataInterface(context: Context) : FileDataInterface(
    context,
    mapOf(
        17 to R.string.image_pictures,
        15 to R.string.image_camera,
        16 to R.string.image_screenshot,
        19 to R.string.image_blurry,
        18 to R.string.image_similar,
        20 to R.string.image_hidden
    ),
    setOf(15, 16, 17, 18, 19, 20)
)
