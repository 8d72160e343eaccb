package unnamed

/** Type 11: each entry is deleted through its content uri; the sizes of those removed are counted. */
class ExternalUriCleanOperator : CleanTaskOperator<List<CleanInfo>>(11) {
    override fun clean(): Long =
        targetData.sumOf { if (AppContext.context.contentResolver.delete(it.uri, null, null) > 0) it.size else 0L }
}
