/*
 * Describes groups of scanned files (CacheInfo) to a cleaner list. Names come from a
 * type-to-string map, sizes come from the group, and membership in the image set decides both the
 * icon and which data a tap opens. Subclasses pass their own maps, and the defaults cover the
 * WhatsApp groups.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.easy.cleaner.file.tools.R
import com.garratia.FLActivity
import com.garratia.common.WeChatFileDataInterface
import com.garratia.common.WeChatImageDataInterface

/**
 * The WhatsApp cleaner's groups (WeChatFileGroup, 3 audio .. 14 wallpaper): a tap on one opens its
 * files in the file list, image kinds as tiles.
 */
open class FileDataInterface(
    private val context: Context,
    private val titles: Map<Int, Int> = WHATSAPP_TITLES,
    private val imageTypes: Set<Int> = WHATSAPP_IMAGE_TYPES
) : DataInterface() {

    override fun getItemSize(item: CheckState): Long = (item as CacheInfo).size

    /**
     * A type missing from titles gets an empty name rather than an error.
     */
    override fun getItemName(item: CheckState): String =
        titles[(item as CacheInfo).type]?.let { context.getString(it) } ?: ""

    override fun onItemClick(item: CheckState?) {
        // Taps on a non-CacheInfo item, or on a type without a title, do nothing.
        val group = item as? CacheInfo ?: return
        val titleRes = titles[group.type] ?: return
        // Image types get image data, and others get file data. Both carry the title and group,
        // and the model with the group's type opens on the file list screen.
        val data = if (group.type in imageTypes) WeChatImageDataInterface(context, titleRes, group)
        else WeChatFileDataInterface(context, titleRes, group)
        FLActivity.launcher.launchWithModel(context, FileListModel(group.type, context.getString(titleRes), data))
    }

    override fun loadIcon(view: ImageView?, checkableItem: CheckState) {
        val type = (checkableItem as CacheInfo).type
        view?.setImageResource(if (type in imageTypes) R.drawable.ic_file_image else R.drawable.ic_file_other)
    }

    companion object {
        val WHATSAPP_TITLES = mapOf(
            3 to R.string.audio,
            4 to R.string.whatsapp_video,
            5 to R.string.wechat_type_image,
            6 to R.string.wechat_type_emoji,
            7 to R.string.whatsapp_documents,
            11 to R.string.whatsapp_voice_notes,
            12 to R.string.whatsapp_status_photo,
            13 to R.string.whatsapp_profile_photo,
            14 to R.string.whatsapp_wallpaper
        )
        /**
         * Type 5 (images) thus shows the image icon and opens as images, while 7 (documents) gets
         * the generic icon.
         */
        val WHATSAPP_IMAGE_TYPES = setOf(5, 6, 12, 13, 14)
    }
}
