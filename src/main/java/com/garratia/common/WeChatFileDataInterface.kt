/*
 * Builds one expandable, checkable group for a cleaner screen out of the files and videos held by
 * a single CacheInfo. Each entry with a non-zero size becomes a child row, and the group title
 * shows the summed size of those rows. The same instance is passed to every row as its
 * DataInterface, so the rows call back here for size, name, icon and click handling. Check state
 * lives on the FileBean and VideoInfo objects themselves, which is why the getCheckedItems and
 * getCheckedVideos methods read it back from the cacheInfo lists.
 */
package com.garratia.common

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView

import com.easy.cleaner.file.tools.R

import unnamed.CacheInfo
import unnamed.CheckableChildItemRenderer
import unnamed.CheckableGroupItem
import unnamed.CheckState
import unnamed.CleanerViewModel
import unnamed.DataInterface
import unnamed.FileBean
import unnamed.FileOpener
import unnamed.ExpandableItemGroup
import unnamed.ImageLoader
import unnamed.SizeFormatter
import unnamed.Utils
import unnamed.VideoInfo

class WeChatFileDataInterface(
    private val context: Context,
    private val titleResId: Int,
    private val cacheInfo: CacheInfo
) : DataInterface() {

    /**
     * Resolved once when the object is built, from the card corner radius attribute, with 0 as the
     * fallback. It is used only for rounding video thumbnails in loadIcon.
     */
    @SuppressLint("PrivateResource")
    private val cornerRadius: Int = Utils.resolveDimension(androidx.cardview.R.attr.cardCornerRadius, context, 0)

    /**
     * Returns only checked FileBean entries; checked videos come from getCheckedVideos, so a
     * caller needing both must call both. It scans every file, including zero-size ones that
     * injectData never shows.
     */
    override fun getCheckedItems(): List<FileBean> {
        val list = mutableListOf<FileBean>()
        for (file in cacheInfo.files) {
            if (file.checked) {
                list.add(file)
            }
        }
        return list
    }

    fun getCheckedVideos(): List<VideoInfo> {
        val list = mutableListOf<VideoInfo>()
        for (video in cacheInfo.videos) {
            if (video.checked) {
                list.add(video)
            }
        }
        return list
    }

    /**
     * Any CheckState that is neither a FileBean nor a VideoInfo counts as 0 bytes.
     */
    override fun getItemSize(item: CheckState): Long {
        if (item is FileBean) {
            return item.size
        }
        if (item is VideoInfo) {
            return item.size
        }
        return 0L
    }

    /**
     * Unknown item kinds get an empty name rather than an error.
     */
    override fun getItemName(item: CheckState): String {
        if (item is FileBean) {
            return item.name
        }
        if (item is VideoInfo) {
            return item.name
        }
        return ""
    }

    override fun injectData(viewModel: CleanerViewModel) {
        // The early return adds no group when both lists are empty. If the lists hold only
        // zero-size entries, a group with no children and a zero summary is still added.
        if (cacheInfo.files.size < 1 && cacheInfo.videos.size < 1) {
            return
        }

        // A fresh CheckState serves as the group title's own state; it is not one of the cache
        // entries.
        val rootTreeItem = CheckState()

        // Create title
        val titleRenderer = CheckableGroupItem(
            rootTreeItem,
            Utils.getString(titleResId),
            "",
            { renderer ->
                viewModel.onGroupItemCheckedChanged(renderer)
            },
            true
        )

        val groupItemRenderer = ExpandableItemGroup(titleRenderer)
        groupItemRenderer.setExpanded(true)

        // Sums only the rows actually added. For example, files of 100 and 0 bytes plus a 50-byte
        // video give two children and a total of 150.
        var totalSize = 0L
        // Process caches
        for (fileItem in cacheInfo.files) {
            if (fileItem.size == 0L) continue

            val name = fileItem.name
            val sizeStr = Utils.formatSize(fileItem.size)

            val renderer = CheckableChildItemRenderer(
                fileItem,
                name,
                sizeStr,
                R.layout.layout_j_item_common,
                this
            )
            totalSize += fileItem.size
            renderer.setParent(titleRenderer)
            groupItemRenderer.addChild(renderer)
        }

        for (videoItem in cacheInfo.videos) {
            if (videoItem.size == 0L) continue

            val name = videoItem.name
            val sizeStr = Utils.formatSize(videoItem.size)

            val renderer = CheckableChildItemRenderer(
                videoItem,
                name,
                sizeStr,
                R.layout.layout_j_item_common,
                this
            )
            totalSize += videoItem.size
            renderer.setParent(titleRenderer)
            groupItemRenderer.addChild(renderer)
        }

        // The summary is set after both loops, so it covers files and videos together.
        titleRenderer.setSummary(SizeFormatter.format(totalSize))
        viewModel.addGroup(groupItemRenderer)
    }

    /**
     * The two checks are independent. A null item, or one of another type, does nothing.
     */
    override fun onItemClick(item: CheckState?) {
        // Handle item click
        if (item is FileBean) {
            FileOpener.openFile(context, item)
        }
        if (item is VideoInfo) {
            FileOpener.openVideo(context, item)
        }
    }

    /**
     * When the item is neither a FileBean nor a VideoInfo, the type stays at 1 and the APK icon is
     * shown. Several codes share an icon: 5, 12, 13 and 14 show the image icon; 3 and 11 the audio
     * icon; 4 and 35 the video icon. Unlisted codes fall to the generic icon.
     */
    override fun loadIcon(view: ImageView?, checkableItem: CheckState) {
        var type = 1
        if (checkableItem is FileBean) type = checkableItem.fileType
        if (checkableItem is VideoInfo) type = checkableItem.type
        when (type) {
            1 -> {
                view?.setImageResource(R.drawable.ic_file_apk)
                return
            }
            4 -> {
                view?.setImageResource(R.drawable.ic_file_video)
                return
            }
            5 -> {
                view?.setImageResource(R.drawable.ic_file_image)
                return
            }
            3 -> {
                view?.setImageResource(R.drawable.ic_file_audio)
                return
            }
            2 -> {
                view?.setImageResource(R.drawable.ic_file_zip)
                return
            }
            10 -> {
                view?.setImageResource(R.drawable.ic_file_other)
                return
            }
            9 -> {
                view?.setImageResource(R.drawable.ic_file_document)
                return
            }
            14 -> {
                view?.setImageResource(R.drawable.ic_file_image)
                return
            }
            13 -> {
                view?.setImageResource(R.drawable.ic_file_image)
                return
            }
            11 -> {
                view?.setImageResource(R.drawable.ic_file_audio)
                return
            }
            12 -> {
                view?.setImageResource(R.drawable.ic_file_image)
                return
            }
            // Codes 31 through 34 treat the item as a VideoInfo and load a thumbnail from its path
            // with the rounded corners. A null view skips the load.
            33 -> {
                if (view != null) {
                    ImageLoader.loadVideoThumbnail(context, (checkableItem as VideoInfo).path, view, cornerRadius)
                }
                return
            }
            31 -> {
                if (view != null) {
                    ImageLoader.loadVideoThumbnail(context, (checkableItem as VideoInfo).path, view, cornerRadius)
                }
                return
            }
            34 -> {
                if (view != null) {
                    ImageLoader.loadVideoThumbnail(context, (checkableItem as VideoInfo).path, view, cornerRadius)
                }
                return
            }
            32 -> {
                if (view != null) {
                    ImageLoader.loadVideoThumbnail(context, (checkableItem as VideoInfo).path, view, cornerRadius)
                }
                return
            }
            35 -> {
                view?.setImageResource(R.drawable.ic_file_video)
                return
            }
            else -> {
                view?.setImageResource(R.drawable.ic_file_other)
                return
            }
        }
    }
}
