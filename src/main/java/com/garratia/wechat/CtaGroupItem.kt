/*
 * Renders a scan category as a non-checkable call-to-action row instead of a checkbox row. It
 * builds on CheckableGroupItem, passes false for the base flag and turns checking off in init.
 * After the base binding, it hides the checkbox and the title suffix, shows the CTA text and sets
 * the icon from iconResId.
 */
package com.garratia.wechat

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.easy.cleaner.file.tools.R
import unnamed.CheckableGroupItem
import unnamed.DataInterface
import unnamed.RendererViewHolder
import unnamed.WeChatFileGroup

class CtaGroupItem(
    val iconResId: Int,
    group: WeChatFileGroup,
    title: String,
    summary: String,
    callback: (CheckableGroupItem) -> Unit,
    dataInterface: DataInterface
) : CheckableGroupItem(
    group,
    title,
    summary,
    callback, false, dataInterface
) {
    init {
        // Turning checking off in init means every instance is non-checkable, whatever the group
        // data says.
        setCheckable(false)
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_j_item_wechat
    }

    override fun bindViewHolder(holder: RendererViewHolder, position: Int) {
        super.bindViewHolder(holder, position)

        // These visibility changes come after super.bindViewHolder, so the base binding cannot
        // undo them; a missing view is simply skipped by the safe calls.
        holder.containerView?.findViewById<CheckBox>(R.id.itemCheckBox)?.visibility = View.GONE
        holder.containerView?.findViewById<TextView>(R.id.itemTitleSuffix)?.visibility = View.GONE
        holder.containerView?.findViewById<TextView>(R.id.itemCtaText)?.visibility = View.VISIBLE

        // Unlike the lines above, this uses !!, so containerView must be non-null and the layout
        // must contain itemIcon, or binding throws.
        holder.containerView!!.findViewById<ImageView>(R.id.itemIcon).setImageResource(iconResId)
    }
}
