/*
 * Keeps one expandable group of renderer rows and reports its changes to a single
 * RowGroup.Observer. Rows taken in through the constructor or addChild are linked back to this
 * group and given whatever observer is held at that moment. setObserver re-points every row
 * already held, so all rows end up with the same observer whichever call comes first. getRows
 * builds the visible list anew on each call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An expandable group: a header row at position 0 and its child rows at 1..getChildCount(), which
 * show only while the group is expanded.
 */
public class TreeAdapter extends CheckState implements RowGroup {

    /**
     * Null after the no-argument constructor; getRows then yields no rows, while getItem(0)
     * returns null.
     */
    protected BaseItemRenderer header;
    protected final List<BaseItemRenderer> children = new ArrayList<>();
    protected boolean expanded;
    /**
     * Null until setObserver is called, so changes made before then notify no one.
     */
    private RowGroup.Observer observer;

    public TreeAdapter() {
    }

    public TreeAdapter(BaseItemRenderer header) {
        this.header = header;
        if (header instanceof ToggleListenerOwner) {
            ((ToggleListenerOwner) header).setOnToggleListener(this);
        }
        attach(header);
    }

    public void addChild(BaseItemRenderer child) {
        children.add(child);
        attach(child);
        // Sent even while collapsed, when the new child is not among the rows.
        if (observer != null) {
            observer.onGroupChanged(this);
        }
    }

    public void toggleExpand() {
        setExpanded(!expanded);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        // There is no check against the old value, so setting true twice sends two onGroupChanged
        // calls.
        this.expanded = expanded;
        if (observer != null) {
            observer.onGroupChanged(this);
        }
    }

    public int getChildCount() {
        return children.size();
    }

    /**
     * Position 0 is the header, 1..getChildCount() the children, whether shown or not.
     */
    public BaseItemRenderer getItem(int position) {
        return position == 0 ? header : children.get(position - 1);
    }

    public void notifyRangeChanged(int start, int count) {
        if (observer != null) {
            observer.onRowsChanged(this, start, count);
        }
    }

    @Override
    public List<BaseItemRenderer> getRows() {
        if (header == null) {
            return Collections.emptyList();
        }
        List<BaseItemRenderer> rows = new ArrayList<>();
        rows.add(header);
        if (expanded) {
            rows.addAll(children);
        }
        return rows;
    }

    @Override
    public void setObserver(RowGroup.Observer observer) {
        this.observer = observer;
        if (header != null) {
            header.observer = observer;
        }
        for (BaseItemRenderer child : children) {
            child.observer = observer;
        }
    }

    private void attach(BaseItemRenderer row) {
        if (row != null) {
            row.group = this;
            row.observer = observer;
        }
    }
}
