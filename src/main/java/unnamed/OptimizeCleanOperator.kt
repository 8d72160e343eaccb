package unnamed

/** Type 999: the junk entries go through JunkCleaner's clean, which removes the selected ones. */
class OptimizeCleanOperator : CleanTaskOperator<List<CleanInfoItem>>(999) {
    override fun clean(): Long {
        val freed = targetData.filter { it.isSelected }.sumOf { it.size }
        JunkCleaner.cleanSelected(null, targetData)
        return freed
    }
}
