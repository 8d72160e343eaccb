package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of a file scan: its type (1 apk, 2 zip, 3 audio, 4 video, 5 image, 9 document,
 * 10 other, 999 the deep-scan guide; media groups use their own types), its files and their
 * total size.
 */
public class CacheInfo extends CheckState {

    public int type;
    public long size;
    public boolean expanded;
    public List<FileBean> files = new ArrayList<>();
    public List<VideoInfo> videos = new ArrayList<>();

    public CacheInfo() {
    }

    public CacheInfo(int type) {
        this.type = type;
    }

    public boolean isExpand() {
        return expanded;
    }

    public void setExpand(boolean expanded) {
        this.expanded = expanded;
    }

    /** Adds a file to the group and its size to the total. */
    public void add(FileBean file) {
        files.add(file);
        size += file.getSize();
    }
}
