package unnamed

import android.os.Environment
import com.ralrenia.base.BaseUiUtils
import java.io.File
import kotlin.concurrent.thread

/** Collects WhatsApp's media folders on a worker thread and reports them as one stage. */
class WeChatScanner {

    fun scan(callback: TaskCallback) {
        thread(name = "WeChatScanner") {
            BaseUiUtils.callTaskStart(callback)
            BaseUiUtils.callStageStart(STAGE, "", callback)
            val result = scan(Environment.getExternalStorageDirectory())
            BaseUiUtils.callStageFinish(STAGE, "", result, callback)
            BaseUiUtils.callTaskFinish(callback, result)
        }
    }

    /** Reads the media folders under both WhatsApp homes of [root] (scoped and legacy). */
    fun scan(root: File): WeChatScanResult {
        val result = WeChatScanResult()
        val folders = mapOf(
            "WhatsApp Audio" to result.audioInfo,
            "WhatsApp Video" to result.videoInfo,
            "WhatsApp Images" to result.imageInfo,
            "WhatsApp Stickers" to result.emojiInfo,
            "WhatsApp Documents" to result.documentInfo,
            "WhatsApp Voice Notes" to result.voiceInfo,
            ".Statuses" to result.statusPhotoInfo,
            "WhatsApp Profile Photos" to result.profilePhotoInfo,
            "WallPaper" to result.wallpaperInfo
        )
        for (home in HOMES) {
            for ((folder, group) in folders) {
                File(root, "$home/$folder").walkTopDown()
                    .filter { it.isFile && it.name != ".nomedia" }
                    .forEach { group.add(FileBean(it, group.type)) }
            }
        }
        return result
    }

    companion object {
        /** The stage id reported, the WhatsApp cleaner's page id. */
        const val STAGE = 10
        val HOMES = listOf("Android/media/com.whatsapp/WhatsApp/Media", "WhatsApp/Media")
    }
}
