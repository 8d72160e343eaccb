package unnamed

/**
 * Where the junk clean stands: 10 once a clean has started.
 */
object JunkCleanState {
    @Volatile
    var state: Int = 0
}
