package unnamed;

/**
 * Where the app stands in its start: the main screen being launched, and how often the splash
 * screen has resumed.
 */
public final class AppState {
    public static volatile boolean launching;
    public static volatile int resumeCount;

    private AppState() {
    }

    public static void markLaunching() {
        launching = true;
    }

    public static void markResumed() {
        resumeCount++;
        launching = false;
    }
}
