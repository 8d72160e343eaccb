/*
 * Follows the same flow and timing as MemCleanOperator, but takes the freed amount from
 * MemoryHelper instead of the operator's target data.
 */
package com.garratia.common

import com.easy.cleaner.file.tools.R
import unnamed.AdHelper
import unnamed.AppContext
import unnamed.CleanListener
import unnamed.MemoryCleanData
import unnamed.MemoryHelper
import unnamed.Utils

class NotificationMemCleanOperator : CleanComponent.CleanOperator<MemoryCleanData>() {

    init {
        isLooping = false
        isSoftwareRender = true
    }

    override fun onBind(cleanListener: CleanListener) {
        AppContext.getInstance().scheduler.postDelayed(1L) {
            cleanListener.onStart()
            AdHelper.prepare()
            AppContext.getInstance().scheduler.postDelayed(3200L) {
                // There is no zero check here, so a cleaned count of 0 is still formatted as a
                // size inside the cleaned-memory message.
                cleanListener.onResult(CleanResultInfo(
                        1,
                        Utils.getString(R.string.optimised),
                        Utils.format(R.string.cleaned_mem_fmt, Utils.formatSize(MemoryHelper.getCleanedBytes()))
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
