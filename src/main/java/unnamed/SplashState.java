package unnamed;

/** Whether the splash screen still takes the app-open interstitial (until one was shown from it). */
public final class SplashState {
    public static boolean shown;

    public static boolean isEnabled() {
        return !shown;
    }

    public static void markShown() {
        shown = true;
    }
}
