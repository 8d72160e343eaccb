package unnamed

/** The check state a tree row shows; what a DataInterface is handed for an item. */
typealias CheckableItem = CheckState

/** State of the WhatsApp cleaner's "safe to clean" group header. */
typealias GroupData = CheckState

/** State of the file list's group header. */
typealias TreeRoot = CheckState
