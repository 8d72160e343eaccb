package unnamed

import android.widget.ImageView

/**
 * What a cleaner list knows about its items: their names, sizes and icons, which are checked, and
 * what a tap on one does.
 */
abstract class DataInterface : ItemClickCallback {

    private var viewModel: CleanerViewModel? = null

    abstract fun getItemSize(item: CheckState): Long

    abstract fun getItemName(item: CheckState): String

    /** The checked items of the rows this interface shows. */
    open fun getCheckedItems(): List<CheckState> = viewModel?.checkedItems() ?: emptyList()

    /** The checked items that are files, as handed to CA. */
    open val nodes: List<FileItem>
        get() = getCheckedItems().filterIsInstance<FileItem>()

    /** Adds the rows this interface holds on its own; interfaces fed by a scan add none. */
    open fun injectData(viewModel: CleanerViewModel) {
    }

    /** Remembers the list the rows are shown in. */
    fun attachAdapter(adapter: CleanerViewModel) {
        viewModel = adapter
    }

    /** A tap on a row that neither checks nor expands. */
    override fun onItemClick(item: CheckState?) {
    }

    open fun loadIcon(view: ImageView?, checkableItem: CheckState) {
    }

    open fun titleOf(item: CheckState): String = getItemName(item)

    open fun summaryOf(item: CheckState): String = SizeFormatter.format(sizeOf(item))

    open fun sizeOf(item: CheckState): Long = getItemSize(item)
}
