/*
 * Returns an empty immutable header map for any input, which is not read.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class MapDefaultsKt {
    public static Map defaultResponseHeaders(com.applovin.exoplayer2.k.i input) {
        return Collections.emptyMap();
    }
}
