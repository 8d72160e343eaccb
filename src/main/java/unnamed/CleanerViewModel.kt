/*
 * Flattens an ordered list of row groups into the single row list that a grid RecyclerView shows.
 * A whole-group change rebuilds the flat list. A row-range change is mapped to flat positions by
 * adding up the sizes of the earlier groups. The data interface is attached during construction,
 * and loadData hands this model to its injectData. checkedItems reads the groups rather than the
 * shown rows, so children of a tree group are read through its items.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.cleaner.file.tools.R

/**
 * The rows of a cleaner list: groups and single rows shown on `contentRecyclerView` inside [root],
 * expanded, collapsed and checked as the user taps them.
 */
open class CleanerViewModel(
    val context: Context,
    val root: View,
    val dataInterface: DataInterface
) : RowGroup.Observer {

    /**
     * The groups are the source of truth; rows is the flat list the adapter reads, rebuilt only by
     * refresh.
     */
    private val groups = mutableListOf<RowGroup>()
    private val rows = mutableListOf<BaseItemRenderer>()

    val recyclerView: RecyclerView = root.findViewById(R.id.contentRecyclerView)
    val listAdapter: RecyclerView.Adapter<RendererViewHolder> = RowAdapter()

    init {
        val layoutManager = GridLayoutManager(context, TILE_SPAN)
        // Image tiles share a line; every other row takes the full width.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Tiles take one of the three spans, so three tiles share a line and a fourth starts a
            // new one; any other row takes all three spans.
            override fun getSpanSize(position: Int): Int =
                if (rows.getOrNull(position)?.isTile == true) 1 else layoutManager.spanCount
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = listAdapter
        // Runs last in init, after the grid and adapter are set up.
        dataInterface.attachAdapter(this)
    }

    fun addGroup(group: RowGroup) {
        insertGroup(group, groups.size)
    }

    fun insertGroup(group: RowGroup, index: Int) {
        group.setObserver(this)
        // The index may be from zero up to the group count, and any other value makes the list add
        // throw; the whole list is then rebuilt.
        groups.add(index, group)
        onGroupChanged(group)
    }

    fun addItem(item: RowGroup) {
        addGroup(item)
    }

    /**
     * A header's check changed: its data takes the new state (children were set by the header).
     */
    fun onGroupItemCheckedChanged(item: CheckableTreeItemRenderer) {
        item.checkedState?.let { it.setChecked(it.checked) }
    }

    /** Shows every group anew from the top. */
    fun reset() {
        refresh()
        recyclerView.scrollToPosition(0)
    }

    fun isEmpty(): Boolean = rows.isEmpty()

    /** Lets the data interface add the rows it holds. */
    fun loadData() {
        dataInterface.injectData(this)
    }

    /** Lays the rows out again from the groups. */
    fun refresh() {
        rows.clear()
        groups.forEach { rows.addAll(it.rows) }
        // The row list was rebuilt from scratch, so only a full data-set change describes it.
        notifyChanged { listAdapter.notifyDataSetChanged() }
    }

    /** The checked items of all rows, shown or collapsed. */
    fun checkedItems(): List<CheckState> {
        val result = mutableListOf<CheckState>()
        for (group in groups) {
            // A tree group is asked for its items by index, and null items are dropped.
            val all = if (group is TreeAdapter) {
                (0..group.childCount).mapNotNull { group.getItem(it) }
            } else {
                group.rows
            }
            for (row in all) {
                when {
                    row is CheckableChildItemRenderer -> if (row.isChecked()) result.add(row.data)
                    // A header's own state is counted only when its tree group has no children;
                    // otherwise its children are counted instead.
                    row is CheckableTreeItemRenderer && !(group is TreeAdapter && group.childCount > 0) ->
                        row.checkedState?.let { if (row.isCheckable && it.checked) result.add(it) }
                }
            }
        }
        return result
    }

    override fun onRowsChanged(group: RowGroup, start: Int, count: Int) {
        // The offset is -1 for a group this model does not hold, so the report is ignored.
        val offset = offsetOf(group)
        if (offset < 0) {
            return
        }
        val shown = group.rows.size
        // Clamps the range to the group's rows. For example, a group at offset 4 with 3 rows,
        // start 1 and count 5 gives end 3, so positions 5 and 6 are notified.
        val end = minOf(start + count, shown)
        if (end > start) {
            notifyChanged { listAdapter.notifyItemRangeChanged(offset + start, end - start) }
        }
    }

    override fun onGroupChanged(group: RowGroup) {
        refresh()
    }

    private fun offsetOf(group: RowGroup): Int {
        var offset = 0
        for (g in groups) {
            if (g === group) {
                return offset
            }
            // Sums the row counts of the groups before the one sought.
            offset += g.rows.size
        }
        return -1
    }

    private fun notifyChanged(change: () -> Unit) {
        // RecyclerView rejects adapter notifications while it computes a layout, so the change is
        // posted to run after that pass.
        if (recyclerView.isComputingLayout) {
            recyclerView.post(change)
        } else {
            change()
        }
    }

    private inner class RowAdapter : RecyclerView.Adapter<RendererViewHolder>() {

        override fun getItemCount(): Int = rows.size

        /**
         * The view type is the layout resource, so onCreateViewHolder can inflate the view type
         * directly.
         */
        override fun getItemViewType(position: Int): Int = rows[position].layoutResId

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder =
            RendererViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

        override fun onBindViewHolder(holder: RendererViewHolder, position: Int) {
            holder.bind(rows[position], position)
        }
    }

    companion object {
        private const val TILE_SPAN = 3
    }
}
