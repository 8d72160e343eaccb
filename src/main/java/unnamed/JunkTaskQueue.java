/*
 * Holds the last junk scan's results per category under one lock, with a scanned flag. Scanners
 * store items through the setters and markScanned; readers get fresh copies from the getters.
 * clear empties everything and drops the flag, so the next needsRescan answers true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The last junk scan's results, kept until a clean clears them. A rescan gets copies, so marking
 * them selected again never changes the items a screen has already handed to a clean.
 */
public final class JunkTaskQueue {

    private boolean scanned;
    private List<JunkItem> appCacheItems = new ArrayList<>();
    private JunkItem logItem;
    private MemoryJunkItem memoryItem;
    private List<JunkItem> apkItems = new ArrayList<>();
    private List<JunkItem> tempFileItems = new ArrayList<>();

    public synchronized boolean needsRescan() {
        return !scanned;
    }

    public synchronized void markScanned() {
        scanned = true;
    }

    public synchronized void clear() {
        scanned = false;
        // New lists are made rather than the old ones emptied, so a list a caller handed to a
        // setter is left untouched.
        appCacheItems = new ArrayList<>();
        logItem = null;
        memoryItem = null;
        apkItems = new ArrayList<>();
        tempFileItems = new ArrayList<>();
    }

    public synchronized List<JunkItem> getAppCacheItems() {
        List<JunkItem> copies = new ArrayList<>();
        for (JunkItem item : appCacheItems) {
            // Each copy is a new JunkItem with checked and selected set to true again. A rescan
            // therefore shows everything selected, whatever a screen did to the stored items.
            copies.add(item.copy());
        }
        return copies;
    }

    public synchronized void setAppCacheItems(List<JunkItem> appCacheItems) {
        this.appCacheItems = appCacheItems;
    }

    public synchronized JunkItem getLogItem() {
        // Null when no log item has been set since the last clear.
        return logItem == null ? null : logItem.copy();
    }

    public synchronized void setLogItem(JunkItem logItem) {
        this.logItem = logItem;
    }

    public synchronized MemoryJunkItem getMemoryItem() {
        return memoryItem == null ? null : memoryItem.copy();
    }

    public synchronized void setMemoryItem(MemoryJunkItem memoryItem) {
        this.memoryItem = memoryItem;
    }

    public synchronized void setApkItems(List<JunkItem> apkItems) {
        this.apkItems = apkItems;
    }

    public synchronized void setTempFileItems(List<JunkItem> tempFileItems) {
        this.tempFileItems = tempFileItems;
    }
}
