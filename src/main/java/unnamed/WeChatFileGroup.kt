package unnamed

/** One kind of WhatsApp media (3 audio .. 14 wallpaper) and its files. */
class WeChatFileGroup(type: Int) : CacheInfo(type) {

    /** Cleared for the groups that are only opened, never cleaned from the cleaner screen. */
    @JvmField
    var checkable = true

    fun isSelected(): Boolean = checkable && checked
}
