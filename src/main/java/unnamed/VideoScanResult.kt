package unnamed

/** The video scan's five groups. */
class VideoScanResult {
    val similarVideos = CacheInfo(31)
    val cameraVideos = CacheInfo(32)
    val otherVideos = CacheInfo(33)
    val smallVideos = CacheInfo(34)
    val hiddenVideos = CacheInfo(35)
}
