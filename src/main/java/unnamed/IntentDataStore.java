package unnamed;

import android.content.Intent;

/**
 * Reads back the object {@link ExtraSerializer#putObject} put into an intent; null when there is
 * none.
 */
public final class IntentDataStore {
    private IntentDataStore() {
    }

    public static Object getData(Intent intent) {
        return ExtraSerializer.getObject(intent);
    }
}
