package unnamed

/** Type 19: the images handed over are deleted. */
class SecurityScanCleanOperator : FileCleanOperator<FileItem>(19)
