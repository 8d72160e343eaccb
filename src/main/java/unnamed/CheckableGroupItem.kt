package unnamed

/**
 * A group header row (see [CheckableTreeItemRenderer]) that Kotlin callers build with defaults.
 */
open class CheckableGroupItem(
    checkedState: CheckState?,
    title: String,
    summary: String,
    callback: ((CheckableGroupItem) -> Unit)?,
    expandable: Boolean = false,
    onClickCallback: ItemClickCallback? = null
) : CheckableTreeItemRenderer(
    checkedState, title, summary,
    Callback<CheckableTreeItemRenderer, VoidResult> { callback?.invoke(it as CheckableGroupItem) },
    expandable, onClickCallback
) {

    /** Checks or unchecks the header and, through it, all of its children. */
    fun setChecked(checked: Boolean) {
        setItemChecked(checked)
    }

    fun setGroupChecked(checked: Boolean) {
        setItemChecked(checked)
    }
}

/** Builds a header row; the Java class itself only takes all six arguments. */
fun CheckableTreeItemRenderer(
    checkedState: CheckState?,
    title: String,
    summary: String,
    callback: ((CheckableGroupItem) -> Unit)?,
    expandable: Boolean = false
): CheckableGroupItem = CheckableGroupItem(checkedState, title, summary, callback, expandable)
