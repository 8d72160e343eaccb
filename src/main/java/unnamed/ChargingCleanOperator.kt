package unnamed

/** Type 21: the files handed over are deleted. */
class ChargingCleanOperator : FileCleanOperator<FileItem>(21)
