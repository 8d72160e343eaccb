/*
 * Runs the memory-clean animation without looping and reports how much was freed. It uses the
 * CleanComponent operator API, with onBind and getThemeColor, rather than the saver one. onBind
 * posts onStart and ad preparation, then posts the result 3200 later.
 */
package com.garratia.common

import com.easy.cleaner.file.tools.R
import unnamed.AdHelper
import unnamed.AppContext
import unnamed.CleanListener
import unnamed.MemoryCleanData
import unnamed.Utils

/**
 * 内存清理 Operator
 */
class MemCleanOperator : CleanComponent.CleanOperator<MemoryCleanData>() {

    init {
        // Looping is off here, whereas the battery and CPU operators turn it on.
        isLooping = false
        isSoftwareRender = true
    }

    override fun onBind(cleanListener: CleanListener) {
        AppContext.getInstance().scheduler.postDelayed(1L) {
            cleanListener.onStart()
            AdHelper.prepare()
            AppContext.getInstance().scheduler.postDelayed(3200L) {
                // If there is no target data, or cleanedBytes is 0, the boost_perfect text is
                // shown instead of a formatted size.
                cleanListener.onResult(CleanResultInfo(
                        1,
                        Utils.getString(R.string.optimised),
                        if (hasTargetData() && targetData.cleanedBytes > 0L)
                            Utils.format(R.string.cleaned_mem_fmt, Utils.formatSize(targetData.cleanedBytes))
                        else
                            Utils.getString(R.string.boost_perfect)
                ))
            }
        }
    }

    override fun getThemeColor(): Int {
        return AppContext.context.getColor(R.color.color_security)
    }

    override fun getAnimationRes(): Int {
        return R.raw.anim_j_boosting
    }
}
