package unnamed

typealias JunkInfo = CleanResult
