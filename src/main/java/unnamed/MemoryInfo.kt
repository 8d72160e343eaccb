package unnamed

/** A memory scan's result: the device's total and available memory, and the running apps a boost closes. */
class MemoryInfo(val totalBytes: Long, val availableBytes: Long, apps: List<NodeItem>) : CleanOptions() {
    init {
        enabled = true
        setResult(apps)
    }
}
