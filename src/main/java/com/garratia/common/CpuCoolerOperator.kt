/*
 * Drives the CPU-cooler screen in the same way as the battery saver, but with a snowing animation
 * and a cooling-down message.
 */
package com.garratia.common

import com.easy.cleaner.file.tools.R
import unnamed.AdHelper
import unnamed.AppContext
import unnamed.CleanListener
import unnamed.MemoryCleanData
import unnamed.Utils

class CpuCoolerOperator : PowerSaverComponent.SaverOperator<MemoryCleanData>() {

    init {
        setLooping(true)
        setSoftwareRender(true)
    }

    override fun getBackgroundColor(): Int {
        return AppContext.context.getColor(R.color.color_battery_cooler)
    }

    override fun bind(callback: CleanListener) {
        AppContext.getInstance().scheduler.postDelayed(1L) {
            callback.onStart()
            AdHelper.prepare()
            // The result comes 3200 after onStart, sooner than the battery saver's 3800, and
            // carries 17 where that one uses 16.
            AppContext.getInstance().scheduler.postDelayed(3200L) {
                callback.onResult(CleanResultInfo(17, Utils.getString(R.string.optimised), Utils.getString(R.string.device_cooling_down)))
            }
        }
    }

    override fun getAnimationRes(): Int {
        return R.raw.anim_j_snowing
    }
}
