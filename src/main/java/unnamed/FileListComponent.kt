/*
 * Opens the file list: the FileListModel from the intent sets the title, the fragment's list type
 * and its data, and the fragment replaces the activity's content.
 */
package unnamed

import android.os.Bundle
import com.garratia.base.BaseActivity
import com.garratia.common.FileListFragment

/** The file list screen: shows the FileListModel its intent carries in a FileListFragment. */
class FileListComponent(host: BaseActivity) : BaseComponent(host) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing or other-typed data keeps the title unchanged, the list type at -1 and the data
        // null.
        val model = IntentDataStore.getData(intent) as? FileListModel
        model?.let { setTitleText(it.title) }
        val fragment = FileListFragment()
        fragment.listType = model?.listType ?: -1
        fragment.fileData = model?.fileData
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
