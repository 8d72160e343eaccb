package unnamed;

/**
 * Reports numbered app events to the analytics log.
 */
public final class ReportHelper {
    private static final ReportHelper INSTANCE = new ReportHelper();

    private ReportHelper() {
    }

    public static ReportHelper getInstance() {
        return INSTANCE;
    }

    public void report(int code) {
        AnalyticsEvents.record(null, "report", code);
    }
}
