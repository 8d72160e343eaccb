/*
 * Builds one expandable, checkable group of image files from a CacheInfo, in the same way as the
 * file-and-video variant, but for files only. Rows use the image layout with an empty name, are
 * marked as images, and get the picture itself as their icon. Clicking a row opens the image in a
 * preview. Every method casts items to FileBean, since injectData only creates children from
 * cacheInfo.files.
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
import unnamed.ExpandableItemGroup
import unnamed.ImageLoader
import unnamed.ImagePreview
import unnamed.SizeFormatter
import unnamed.Utils

class WeChatImageDataInterface(
    private val context: Context,
    private val titleResId: Int,
    private val cacheInfo: CacheInfo
) : DataInterface() {

    @SuppressLint("PrivateResource")
    private val cornerRadius: Int = Utils.resolveDimension(androidx.cardview.R.attr.cardCornerRadius, context, 0)

    override fun getCheckedItems(): List<FileBean> {
        val list = mutableListOf<FileBean>()
        for (file in cacheInfo.files) {
            if (file.checked) {
                list.add(file)
            }
        }
        return list
    }

    /**
     * Relies on every child built by injectData being a FileBean.
     */
    override fun getItemSize(item: CheckState): Long {
        return (item as FileBean).size
    }

    override fun getItemName(item: CheckState): String {
        return (item as FileBean).name
    }

    override fun injectData(viewModel: CleanerViewModel) {
        // No group is added when there are no files. Zero-size files are skipped below, so an
        // all-zero list still yields an empty group.
        if (cacheInfo.files.size < 1) {
            return
        }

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

        var totalSize = 0L
        // Process caches
        for (imageItem in cacheInfo.files) {
            if (imageItem.size == 0L) continue

            // Image rows carry no text name; only the formatted size is passed to the row.
            val name = ""
            val sizeStr = Utils.formatSize(imageItem.size)

            val renderer = CheckableChildItemRenderer(
                imageItem,
                name,
                sizeStr,
                R.layout.layout_j_item_image,
                this
            )
            // Flags the row as an image row to match the image layout chosen above.
            renderer.markAsImage()
            totalSize += imageItem.size
            renderer.setParent(titleRenderer)
            groupItemRenderer.addChild(renderer)
        }

        titleRenderer.setSummary(SizeFormatter.format(totalSize))
        viewModel.addGroup(groupItemRenderer)
    }

    /**
     * The base handling runs first, then the preview opens with the file's path.
     */
    override fun onItemClick(item: CheckState?) {
        super.onItemClick(item)
        ImagePreview.open(context, (item as FileBean).path)
    }

    /**
     * With a null view, nothing is loaded.
     */
    override fun loadIcon(view: ImageView?, checkableItem: CheckState) {
        view?.let {
            ImageLoader.loadImage(context, (checkableItem as FileBean).path, it, cornerRadius)
        }
    }
}
