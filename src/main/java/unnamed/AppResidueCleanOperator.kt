package unnamed

/** Type 9: the video nodes handed over are deleted. */
class AppResidueCleanOperator : FileCleanOperator<NodeItem>(9)
