package unnamed;

/** AdxReportGate's settings: counting on or off, and the hit count past which units switch. */
public final class AdGateConfig {
    public static boolean enabled = true;
    public static long threshold = 3;
}
