/*
 * Holds the latest app-cache scan in a static list. loadItems replaces that list with a fresh
 * scan, and cancelByKey cancels each entry with a matching key; both are synchronized on the
 * singleton.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class JunkItemCache {

    public static List<JunkItem> items = new ArrayList<>();

    /**
     * Every matching entry is cancelled, not just the first, and by Objects.equals a null key
     * matches entries whose key is null.
     */
    public final synchronized void cancelByKey(String key) {
        int size = items.size() - 1;
        if (size >= 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                if (Objects.equals(items.get(i).getKey(), key)) {
                    items.get(i).cancel();
                }
                if (next > size) {
                    break;
                }
                i = next;
            }
        }
    }

    public final synchronized List<JunkItem> loadItems(Context context, boolean scan) {
        return items = ListUtils.toList(AppCacheCleaner.scan(context));
    }

    public static final JunkItemCache INSTANCE = new JunkItemCache();

}
