package unnamed

/** Checks made on tree rows. */
object TreeAssertions {
    fun verify(condition: Boolean) {
        check(condition) { "only an expandable header has children to check" }
    }
}
