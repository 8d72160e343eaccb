package unnamed

import com.easy.cleaner.file.tools.R

/** Type 22: closes the apps of the memory data (when enabled) to cool the device. */
class CoolingCleanOperator : CleanTaskOperator<MemoryCleanData>(22) {
    override fun clean(): Long = targetData.cleanedBytes

    override fun summary(freed: Long): CharSequence = Utils.format(R.string.cooling_fmt, Utils.formatSize(freed))

    override fun getThemeColor(): Int = AppContext.context.getColor(R.color.color_battery_cooler)

    override fun getAnimationRes(): Int = R.raw.anim_j_snowing
}
