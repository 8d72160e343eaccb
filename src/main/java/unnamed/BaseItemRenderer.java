package unnamed;

/**
 * One row of a cleaner list: its layout and how it fills a view holder.
 */
public abstract class BaseItemRenderer {

    RowGroup.Observer observer;
    RowGroup group;

    public abstract int getLayoutResId();

    public abstract void bindViewHolder(RendererViewHolder viewHolder, int position);

    /**
     * Tells the list that the row at position i1 moved to i2 of its group; answers the old position.
     */
    public int onItemMoved(int i1, int i2) {
        if (observer != null && group != null) {
            observer.onGroupChanged(group);
        }
        return i1;
    }

    /** Whether the row is an image tile that shares a line with other tiles. */
    public boolean isTile() {
        return false;
    }
}
