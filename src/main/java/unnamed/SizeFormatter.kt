package unnamed

object SizeFormatter {
    @JvmStatic
    fun format(bytes: Long): String = Utils.formatSize(bytes)
}
