/*
 * Renders one image-group row, built on CheckableTreeItemRenderer, with an icon chosen by the
 * caller. Binding hides the checkbox and title suffix and shows a call-to-action text instead.
 * Checking is also switched off in init.
 */
package com.garratia.image

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.garratia.R
import unnamed.CheckableTreeItemRenderer
import unnamed.DataInterface
import unnamed.ImageScanGroup
import unnamed.RendererViewHolder

class ImageGroupItem(
    private val iconRes: Int,
    group: ImageScanGroup,
    title: String,
    summary: String,
    callback: (CheckableTreeItemRenderer) -> Unit,
    dataInterface: DataInterface
) : CheckableTreeItemRenderer(group, title, summary, callback, false, dataInterface) {

    init {
        setCheckable(false)
    }

    override fun bindViewHolder(viewHolder: RendererViewHolder, position: Int) {
        super.bindViewHolder(viewHolder, position)
        // The safe calls skip views that the layout lacks, unlike the icon lookup below.
        viewHolder.itemView?.findViewById<CheckBox>(R.id.itemCheckBox)?.visibility = View.GONE
        viewHolder.itemView?.findViewById<TextView>(R.id.itemTitleSuffix)?.visibility = View.GONE
        viewHolder.itemView?.findViewById<TextView>(R.id.itemCtaText)?.visibility = View.VISIBLE
        // The !! throws if itemView is null or the layout has no itemIcon.
        viewHolder.itemView?.findViewById<ImageView>(R.id.itemIcon)!!.setImageResource(iconRes)
    }

    override fun getLayoutResId(): Int {
        return com.easy.cleaner.file.tools.R.layout.layout_j_item_wechat
    }
}
