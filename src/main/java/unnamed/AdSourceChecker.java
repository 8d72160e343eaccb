package unnamed;

import android.text.TextUtils;

/** Installs that came from another store than Google Play get the alternate ad units. */
public final class AdSourceChecker {
    public static boolean shouldUseAltKey() {
        return !TextUtils.isEmpty(ReferrerInfo.referrer) && !"com.android.vending".equals(ReferrerInfo.referrer);
    }
}
