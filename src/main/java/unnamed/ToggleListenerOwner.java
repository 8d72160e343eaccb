package unnamed;

/**
 * A group header that expands and checks the group it is told about.
 */
public interface ToggleListenerOwner {
    void setOnToggleListener(TreeAdapter onToggleListener);
}
