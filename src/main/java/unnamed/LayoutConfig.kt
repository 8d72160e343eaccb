package unnamed

/** true: the main screen with its drawer (activity_j_main); false: the content alone (layout_j_main_content). */
object LayoutConfig {
    @JvmField
    var useActivityLayout: Boolean = true
}
