package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Listener for long clicks on an item.
 */
public interface OnItemLongClickListener {

    /**
     * @param item the item that was long clicked
     * @param itemView the top level view of the given item
     */
    boolean onLongClick(@NonNull ListItem item,
                        @NonNull View itemView);
}
