package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Outcomes of the security scan's checks, by stage type (true: the check passed).
 */
public final class ScanState {
    public static final ScanState INSTANCE = new ScanState();

    private final Map<Integer, Boolean> results = new ConcurrentHashMap<>();

    private ScanState() {}

    public final void reset() {
        results.clear();
    }

    public final void record(int type, boolean passed) {
        results.put(type, passed);
    }

    /** True when no recorded check failed. */
    public final boolean allPassed() {
        return !results.containsValue(false);
    }
}
