package unnamed;

import android.content.Context;

import java.util.List;

/** The app cache scan under the name JunkItemCache uses. */
public final class AppJunkScanner {
    public static final AppJunkScanner INSTANCE = new AppJunkScanner();

    public List<JunkItem> scan(Context context) {
        return AppCacheCleaner.scan(context);
    }
}
