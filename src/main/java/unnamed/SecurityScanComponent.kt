package unnamed

import android.os.Bundle
import android.widget.TextView
import com.easy.cleaner.file.tools.R
import com.garratia.CA
import com.garratia.base.BaseActivity

/**
 * The security scan (source 8): runs AdLoadScheduler's stages 4 (web), 5 (system) and 8
 * (security), shows each stage's outcome and ends in CA's type 8 with whether every check passed.
 */
class SecurityScanComponent(component: BaseActivity) : BaseComponent(component), TaskCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_j_security_scan)
        findViewById<TextView>(R.id.scanTitleText).setText(R.string.safe_scan)
        findViewById<TextView>(R.id.scanTipText).setText(R.string.safe_scan_tip1)
        AdLoadScheduler().startFallbackScan(getActivity(), this)
    }

    override fun callTaskStart() {
    }

    override fun callStageStart(stage: Int, title: String) {
        val view = stageView(stage) ?: return
        view.text = getActivity().getString(R.string.screens_stage_scanning, stageName(stage))
    }

    /** A passed check reports true; anything else still needs optimizing. */
    override fun callStageFinish(stage: Int, title: String, result: Any?) {
        val view = stageView(stage) ?: return
        val format = if (result == true) R.string.screens_stage_safe else R.string.screens_stage_attention
        view.text = getActivity().getString(format, stageName(stage))
    }

    override fun callTaskFinishWithResult(result: Any?) {
        // The scan thread outlives a screen the user has left; then nothing opens.
        if (getActivity().isFinishing || getActivity().isDestroyed) return
        CA.launcher.startWithFlag(getActivity(), ScanState.INSTANCE.allPassed())
        finish()
    }

    private fun stageView(stage: Int): TextView? = when (stage) {
        4 -> findViewById(R.id.scanWebText)
        5 -> findViewById(R.id.scanSystemText)
        8 -> findViewById(R.id.scanSecurityText)
        else -> null
    }

    private fun stageName(stage: Int): String = getActivity().getString(
        when (stage) {
            4 -> R.string.screens_stage_web
            5 -> R.string.screens_stage_system
            else -> R.string.screens_stage_security
        }
    )
}
