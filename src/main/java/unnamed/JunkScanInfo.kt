package unnamed

typealias JunkScanInfo = JunkItem
