package unnamed;

/** An item of a list that listeners are handed. */
public interface ListItem {
}
