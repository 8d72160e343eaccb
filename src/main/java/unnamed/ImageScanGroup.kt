package unnamed

/** One group of the image scan (15 camera .. 20 hidden); its files are ScanFiles. */
class ImageScanGroup(type: Int) : CacheInfo(type)
