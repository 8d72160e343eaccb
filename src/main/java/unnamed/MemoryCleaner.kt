package unnamed

/**
 * Memory held by apps running in the background, as one junk item (type 1).
 */
object MemoryCleaner {

    fun scan(): MemoryJunkItem {
        val item = MemoryJunkItem()
        item.apps.addAll(NodeUtils.getRootNodes())
        item.setSize(item.apps.sumOf { it.size })
        item.name = "memory"
        return item
    }

    /** Closes the background apps. */
    fun clean() {
        MemoryHelper.getCleanedBytes()
    }
}
