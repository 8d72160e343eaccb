package unnamed

import android.content.Context
import com.easy.cleaner.file.tools.R

/** The video cleaner's groups (31 similar .. 35 hidden), opened as file lists of videos. */
class VideoDataInterface(context: Context) : FileDataInterface(
    context,
    mapOf(
        31 to R.string.video_similar,
        32 to R.string.video_camera,
        33 to R.string.video_other,
        34 to R.string.video_small,
        35 to R.string.video_hidden
    ),
    emptySet()
)
