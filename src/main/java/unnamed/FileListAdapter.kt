package unnamed

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The file list's rows on `contentRecyclerView` of [view]; [mode] is the number of image tiles per line. */
class FileListAdapter(activity: Activity, view: View, fileData: DataInterface) : CleanerViewModel(activity, view, fileData) {

    var mode: Int
        get() = (recyclerView.layoutManager as GridLayoutManager).spanCount
        set(value) {
            (recyclerView.layoutManager as GridLayoutManager).spanCount = value
        }

    val itemAdapter: RecyclerView.Adapter<RendererViewHolder> get() = listAdapter

    /** Adds the data's rows, which shows them. */
    fun load() {
        loadData()
    }
}
