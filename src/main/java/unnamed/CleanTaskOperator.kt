package unnamed

import com.easy.cleaner.file.tools.R
import com.garratia.common.CleanComponent
import com.garratia.common.CleanResultInfo

/**
 * Operator frame of the cleaning runs: on start it does the work on the intent's data ([clean],
 * answering the bytes freed) and reports the result after the animation's run.
 */
abstract class CleanTaskOperator<TData : Any>(private val resultType: Int) : CleanComponent.CleanOperator<TData>() {

    abstract fun clean(): Long

    open fun summary(freed: Long): CharSequence = Utils.format(R.string.cleaned_size_fmt, Utils.formatSize(freed))

    override fun getAnimationRes(): Int = R.raw.anim_j_scanning_v2

    override fun onBind(cleanListener: CleanListener) {
        AppContext.getInstance().scheduler.postDelayed(1L) {
            cleanListener.onStart()
            AdHelper.prepare()
            val freed = clean()
            AppContext.getInstance().scheduler.postDelayed(3200L) {
                cleanListener.onResult(CleanResultInfo(resultType, Utils.getString(R.string.optimised), summary(freed)))
            }
        }
    }
}
