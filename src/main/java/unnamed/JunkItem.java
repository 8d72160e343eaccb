package unnamed;

/**
 * One junk entry of a junk scan (type 1 memory, 2 app cache, 3 log, 11 apk, 23 temp file); also
 * the header state of a junk group. Its {@code selected} flag follows the row's check.
 */
public class JunkItem extends CheckState implements CleanInfoItem {

    public final int type;
    public boolean selected;
    private String name = "";
    private long size;
    private String path;
    private String key;

    public JunkItem(int type) {
        this.type = type;
        this.checked = true;
        this.selected = true;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The package whose cache this is, for app cache items. */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        selected = checked;
    }

    /** The same entry as a new item, selected as a new scan's. */
    public JunkItem copy() {
        return copyTo(new JunkItem(type));
    }

    JunkItem copyTo(JunkItem item) {
        item.name = name;
        item.size = size;
        item.path = path;
        item.key = key;
        return item;
    }

    /** Takes the item out of the clean. */
    public void cancel() {
        selected = false;
    }
}
