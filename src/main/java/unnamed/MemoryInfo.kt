package unnamed

/** A memory scan's result: the running apps a boost closes. */
class MemoryInfo(apps: List<NodeItem>) : CleanOptions() {
    init {
        enabled = true
        setResult(apps)
    }
}
