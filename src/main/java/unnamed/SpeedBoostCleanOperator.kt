package unnamed

/** Types 13 and 25: the big files handed over are deleted. */
class SpeedBoostCleanOperator : FileCleanOperator<FileItem>(13)
