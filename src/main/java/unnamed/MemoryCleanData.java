package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Memory boost data: the app nodes to close, whether closing is on, and the bytes it freed. */
public class MemoryCleanData {
    public boolean enabled;
    private final List<NodeItem> result = new ArrayList<>();
    private long cleanedBytes = -1L;

    public void setResult(List<? extends NodeItem> nodes) {
        result.clear();
        if (nodes != null) {
            result.addAll(nodes);
        }
    }

    /** Closes the result's apps on the first call when enabled, and answers the memory they held. */
    public long getCleanedBytes() {
        if (cleanedBytes < 0L) {
            cleanedBytes = enabled ? MemoryHelper.clean(result) : 0L;
        }
        return cleanedBytes;
    }
}
