package com.garratia.image

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.garratia.R
import unnamed.CheckableTreeItemRenderer
import unnamed.DataInterface
import unnamed.ImageScanGroup
import unnamed.TreeViewHolder

/**
 * A group row with its own icon, built non-checkable so it cannot be checked like the junk rows.
 */
class ImageGroupItem(
    private val iconRes: Int,
    ie: ImageScanGroup,
    s: String,
    s1: String,
    o: (CheckableTreeItemRenderer) -> Unit,
    hj: DataInterface
) : CheckableTreeItemRenderer(ie, s, s1, o, false, hj) {

    init {
        setCheckable(false)
    }

    /**
     * Runs after the base binding so these visibility changes apply. Throws if the layout has no
     * itemIcon.
     */
    override fun bindViewHolder(viewHolder: TreeViewHolder, i: Int) {
        super.bindViewHolder(viewHolder, i)
        viewHolder.itemView?.findViewById<CheckBox>(R.id.itemCheckBox)?.visibility = View.GONE
        viewHolder.itemView?.findViewById<TextView>(R.id.itemTitleSuffix)?.visibility = View.GONE
        viewHolder.itemView?.findViewById<TextView>(R.id.itemCtaText)?.visibility = View.VISIBLE
        viewHolder.itemView?.findViewById<ImageView>(R.id.itemIcon)!!.setImageResource(iconRes)
    }

    override fun getLayoutResId(): Int {
        return com.easy.cleaner.file.tools.R.layout.layout_j_item_wechat
    }
}
