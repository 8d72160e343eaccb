package unnamed;

/**
 * Counts the opening of a numbered page in the analytics log and marks that feature as used.
 */
public final class PageTracker {
    private PageTracker() {
    }

    public static void trackPage(int pageId) {
        AnalyticsEvents.record(null, "page", pageId);
        FeatureStatus.markUsed(pageId);
    }
}
