package unnamed

import com.easy.cleaner.file.tools.R

/** Type 8: closes the apps running in the background; the flag says whether the scan before found the device safe. */
class SystemAccelerateCleanOperator : CleanTaskOperator<BaseCleanOptions>(8) {
    override fun clean(): Long = MemoryHelper.getCleanedBytes()

    override fun summary(freed: Long): CharSequence =
        Utils.format(if (targetData.enabled) R.string.accelerate_safe_fmt else R.string.accelerate_risk_fmt, Utils.formatSize(freed))
}
