package unnamed;

/** Switches for the ad units: any restriction selects the alternate units; app-open ads on or off. */
public final class AdFlags {
    public static boolean primaryRestricted;
    public static boolean secondaryRestricted;
    public static boolean tertiaryRestricted;
    public static boolean quaternaryRestricted;
    public static boolean appOpenEnabled = true;

    public static boolean isAppOpenEnabled() {
        return appOpenEnabled;
    }
}
