package unnamed

object AppFlags {
    /** Hides the home page's feature cards (set from the stored config by ConfigLoader). */
    @JvmField
    var hideCards: Boolean = false
}
