package unnamed;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands one object of any type to the screen an intent starts: the object stays in this process
 * under a key, and the intent carries the key. {@link IntentDataStore} reads it back.
 */
public final class ExtraSerializer {

    static final String EXTRA_KEY = "extra_object_key";

    private static final int KEPT = 16;
    private static final AtomicLong nextKey = new AtomicLong();
    private static final Map<Long, Object> objects = new LinkedHashMap<Long, Object>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, Object> eldest) {
            return size() > KEPT;
        }
    };

    private ExtraSerializer() {
    }

    public static void putObject(Intent intent, Object value) {
        long key = nextKey.incrementAndGet();
        synchronized (objects) {
            objects.put(key, value);
        }
        intent.putExtra(EXTRA_KEY, key);
    }

    static Object getObject(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_KEY)) {
            return null;
        }
        synchronized (objects) {
            return objects.get(intent.getLongExtra(EXTRA_KEY, 0L));
        }
    }
}
