package kotlinx.android.synthetic.main.fragment_j_file_list_common

import android.view.View
import androidx.fragment.app.Fragment
import com.easy.cleaner.file.tools.R

/**
 * The views of fragment_j_file_list_common as the Kotlin Android Extensions plugin (gone in Kotlin 2)
 * exposed them, so FileListFragment's synthetic import resolves unchanged.
 */
val Fragment.loadingView: View get() = requireView().findViewById(R.id.loadingView)
val Fragment.contentView: View get() = requireView().findViewById(R.id.contentView)
val Fragment.emptyView: View get() = requireView().findViewById(R.id.emptyView)
val Fragment.contentClearButton: View get() = requireView().findViewById(R.id.contentClearButton)
