/*
 * A child row bound into a recycled list holder. Binding fills the title, summary, icon and check
 * box from data, and a user tap on the box writes data and asks the header renderer to update its
 * own check. The header goes the other way through setChecked, which changes data and the bound
 * box while the binding flag stops the box's listener from reporting back.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.easy.cleaner.file.tools.R

/**
 * A checkable child row under a group header: shows [data]'s title, summary and icon, and keeps
 * the header's check in step with its children.
 */
open class CheckableChildItemRenderer(
    val data: CheckState,
    var title: String,
    var summary: String,
    private val layoutRes: Int,
    val dataInterface: DataInterface
) : BaseItemRenderer() {

    private var parentRenderer: CheckableTreeItemRenderer? = null
    private var holder: RendererViewHolder? = null
    /**
     * True while the code itself sets the box, so onUserChecked ignores those changes.
     */
    private var binding = false
    private var image = false

    override fun getLayoutResId(): Int = layoutRes

    fun setParentItem(parent: CheckableTreeItemRenderer) {
        parentRenderer = parent
    }

    fun setParent(parent: CheckableTreeItemRenderer) {
        parentRenderer = parent
    }

    fun attachTo(parent: CheckableTreeItemRenderer) {
        parentRenderer = parent
    }

    /** Shows the row as an image tile, several to a line. */
    fun markAsImage() {
        image = true
    }

    override fun isTile(): Boolean = image

    fun isChecked(): Boolean = data.checked

    /** Sets the state without telling the header (the header is the one setting it). */
    fun setChecked(checked: Boolean) {
        data.setChecked(checked)
        val box = boundCheckBox() ?: return
        if (box.isChecked != checked) {
            binding = true
            box.isChecked = checked
            binding = false
        }
    }

    override fun bindViewHolder(viewHolder: RendererViewHolder, position: Int) {
        holder = viewHolder
        val view = viewHolder.itemView
        view.findViewById<TextView>(R.id.itemTitle)?.text = title
        view.findViewById<TextView>(R.id.itemSummary)?.text = summary
        dataInterface.loadIcon(view.findViewById<ImageView>(R.id.itemIcon), data)
        val box = view.findViewById<CheckBox>(R.id.itemCheckBox)
        if (box != null) {
            binding = true
            // The holder may be recycled from another row, and that row's listener would otherwise
            // change its own data when the box is set here.
            box.setOnCheckedChangeListener(null)
            box.isChecked = data.checked
            box.isEnabled = data.enabled
            binding = false
            box.setOnCheckedChangeListener { _, isChecked -> onUserChecked(isChecked) }
        }
        // Toggling the box runs its listener, so a tap on this view counts as a user check.
        view.findViewById<View>(R.id.itemCheckBoxPresenter)?.setOnClickListener { box?.toggle() }
        view.setOnClickListener { dataInterface.onItemClick(data) }
    }

    private fun onUserChecked(checked: Boolean) {
        if (binding) {
            return
        }
        data.setChecked(checked)
        parentRenderer?.updateParentCheck(this)
    }

    private fun boundCheckBox(): CheckBox? {
        val h = holder ?: return null
        // The holder now shows another row, so this row leaves that box alone and only its data
        // changes.
        if (h.renderer !== this) {
            return null
        }
        return h.itemView.findViewById(R.id.itemCheckBox)
    }
}
