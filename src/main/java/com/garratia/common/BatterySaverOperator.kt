/*
 * Drives the battery-saver screen. It turns on looping and software rendering when constructed and
 * supplies a background color and an animation. On bind it posts onStart and ad preparation, then
 * a fixed result after a further delay.
 */
package com.garratia.common

import com.easy.cleaner.file.tools.R
import unnamed.AdHelper
import unnamed.AppContext
import unnamed.CleanListener
import unnamed.MemoryCleanData
import unnamed.Utils

/**
 * 电池省电 Operator
 */
class BatterySaverOperator : PowerSaverComponent.SaverOperator<MemoryCleanData>() {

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
            // This post is nested inside the first one, so the result always follows onStart,
            // arriving 3800 after it.
            AppContext.getInstance().scheduler.postDelayed(3800L) {
                callback.onResult(CleanResultInfo(16, Utils.getString(R.string.optimised),  Utils.getString(R.string.standby_time_extended)))
            }
        }
    }

    override fun getAnimationRes(): Int {
        return R.raw.anim_j_battery_saver
    }
}
