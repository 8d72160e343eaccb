/*
 * Static helpers that forward to output.a with an extra trailing argument of 0, so callers can
 * omit it; readDefault returns that call's result unchanged.
 */
package unnamed;

import com.applovin.exoplayer2.e.x;
import com.applovin.exoplayer2.l.y;

import java.io.IOException;

public final class ExtractorDefaultsKt {
    /**
     * @see x#a(com.applovin.exoplayer2.k.g, int, boolean)
     */
    public static int readDefault(com.applovin.exoplayer2.e.x output, com.applovin.exoplayer2.k.g input, int length,
                                  boolean allowEndOfInput) throws IOException {
        return output.a(input, length, allowEndOfInput, 0);
    }

    /**
     * @see x#a(y, int)
     */
    public static void appendDefault(x output, y data, int length) {
        output.a(data, length, 0);
    }
}
