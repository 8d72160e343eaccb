package unnamed

import android.os.Environment
import com.ralrenia.base.BaseUiUtils
import java.io.File
import kotlin.concurrent.thread

/** Finds the videos on external storage on a worker thread and reports them as one stage. */
class VideoScanner {

    fun scan(callback: TaskCallback) {
        thread(name = "VideoScanner") {
            BaseUiUtils.callTaskStart(callback)
            BaseUiUtils.callStageStart(STAGE, "", callback)
            val result = scan(Environment.getExternalStorageDirectory())
            BaseUiUtils.callStageFinish(STAGE, "", result, callback)
            BaseUiUtils.callTaskFinish(callback, result)
        }
    }

    /** Puts each video under [root] in one group: hidden, else a copy (similar), else camera, small or other. */
    fun scan(root: File): VideoScanResult {
        val result = VideoScanResult()
        val videos = root.walkTopDown().filter { it.isFile && it.extension.lowercase() in EXTENSIONS }.toList()
        val copies = findCopies(videos)
        for (file in videos) {
            val relative = file.relativeTo(root).path
            val group = when {
                isHiddenPath(relative) -> result.hiddenVideos
                file in copies -> result.similarVideos
                isCameraPath(relative) -> result.cameraVideos
                file.length() < SMALL_BYTES -> result.smallVideos
                else -> result.otherVideos
            }
            group.videos.add(VideoInfo(file, group.type))
            group.size += file.length()
        }
        return result
    }

    companion object {
        /** The stage id reported, the video cleaner's page id. */
        const val STAGE = 9
        const val SMALL_BYTES = 5L * 1024 * 1024
        val EXTENSIONS = setOf("mp4", "3gp", "mkv", "webm", "avi", "mov", "m4v", "flv", "wmv", "ts")
    }
}
