package unnamed

import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import com.easy.cleaner.file.tools.R
import com.garratia.base.BaseActivity

/** The special scans: the install-scan and uninstall-scan switches kept in AdTimeUtil. */
class SpecialScanComponent(component: BaseActivity) : BaseComponent(component) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_j_special_scan)
        val installSwitch = findViewById<SwitchCompat>(R.id.sw_install_scan)
        installSwitch.isChecked = AdTimeUtil.isInstallScanEnabled()
        installSwitch.setOnCheckedChangeListener { _, checked -> AdTimeUtil.setInstallScanEnabled(checked) }
        val uninstallSwitch = findViewById<SwitchCompat>(R.id.sw_uninstall_scan)
        uninstallSwitch.isChecked = AdTimeUtil.isUninstallScanEnabled()
        uninstallSwitch.setOnCheckedChangeListener { _, checked -> AdTimeUtil.setUninstallScanEnabled(checked) }
    }
}
