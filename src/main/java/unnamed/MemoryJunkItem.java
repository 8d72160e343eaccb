package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The memory entry of a junk scan: the apps running in the background and the memory they hold.
 */
public class MemoryJunkItem extends JunkItem {

    public final List<NodeItem> apps = new ArrayList<>();

    public MemoryJunkItem() {
        super(1);
    }

    @Override
    public MemoryJunkItem copy() {
        MemoryJunkItem item = (MemoryJunkItem) copyTo(new MemoryJunkItem());
        item.apps.addAll(apps);
        return item;
    }
}
