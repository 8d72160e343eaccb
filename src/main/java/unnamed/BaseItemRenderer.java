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
     * Tells the list that the row at position fromPosition moved to toPosition of its group; answers the old position.
     */
    public int onItemMoved(int fromPosition, int toPosition) {
        if (observer != null && group != null) {
            observer.onGroupChanged(group);
        }
        return fromPosition;
    }

    /** Whether the row is an image tile that shares a line with other tiles. */
    public boolean isTile() {
        return false;
    }
}
