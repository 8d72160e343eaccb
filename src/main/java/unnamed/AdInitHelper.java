package unnamed;

/** Runs when the ad SDK is up; says whether this user is exempt from the ad network gate. */
public final class AdInitHelper {
    public static boolean initialized;

    public static void onSdkInitialized() {
        initialized = true;
        ReferrerInfo.load(AppContext.context);
    }

    /** Premium users are exempt. */
    public static boolean isExempt() {
        return PremiumChecker.isPremium(AppContext.context);
    }
}
