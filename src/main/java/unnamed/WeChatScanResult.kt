/*
 * Holds nine media groups, one per folder kind, each with its own type id that WeChatScanner
 * copies into every FileBean it adds.
 */
package unnamed

/** WhatsApp's media, one group per kind. */
class WeChatScanResult {
    val audioInfo = WeChatFileGroup(3)
    val videoInfo = WeChatFileGroup(4)
    val imageInfo = WeChatFileGroup(5)
    val emojiInfo = WeChatFileGroup(6)
    val documentInfo = WeChatFileGroup(7)
    val voiceInfo = WeChatFileGroup(11)
    val statusPhotoInfo = WeChatFileGroup(12)
    val profilePhotoInfo = WeChatFileGroup(13)
    val wallpaperInfo = WeChatFileGroup(14)
}
