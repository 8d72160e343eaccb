package unnamed;

/**
 * Told when a row that neither expands nor checks is tapped.
 */
public interface ItemClickCallback {
    void onItemClick(CheckState state);
}
