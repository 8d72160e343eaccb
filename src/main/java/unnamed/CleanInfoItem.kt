package unnamed

/** A junk entry handed to CA (type 999); only selected ones are cleaned. */
interface CleanInfoItem {
    val isSelected: Boolean
    val size: Long
}
