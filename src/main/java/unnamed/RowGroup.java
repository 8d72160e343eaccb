package unnamed;

import java.util.List;

/**
 * A block of rows in a cleaner list: one wrapped row or an expandable group.
 */
public interface RowGroup {

    /** The rows shown now, in order. */
    List<BaseItemRenderer> getRows();

    void setObserver(Observer observer);

    /** The list that shows the group. */
    interface Observer {
        /** Rows start..start+count-1 of the group changed their content. */
        void onRowsChanged(RowGroup group, int start, int count);

        /** Rows were added, removed, expanded or collapsed. */
        void onGroupChanged(RowGroup group);
    }
}
