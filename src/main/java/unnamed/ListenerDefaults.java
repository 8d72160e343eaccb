/*
 * Every method is an empty static body that takes an n receiver and event arguments, so calling
 * any of them has no effect. The overloads differ only in their parameter types.
 */
package unnamed;

import com.applovin.exoplayer2.m.n;
import com.applovin.exoplayer2.m.o;
import com.applovin.exoplayer2.v;

public final class ListenerDefaults {

    public static void $default$a(n _this, com.applovin.exoplayer2.c.e counters) {
    }

    public static void $default$a(n _this, o videoSize) {
    }

    /**
     * Marked deprecated and, like the others, does nothing with its arguments.
     */
    @Deprecated
    public static void $default$a_(n _this, v format) {
    }
    public static void $default$b(n _this, com.applovin.exoplayer2.c.e counters) {
    }

    public static void $default$a(n _this, Object output, long time) {
    }

    public static void $default$a(n _this, String decoderName) {
    }

    public static void $default$a(n _this, Exception error) {
    }

    public static void $default$a(n _this, long time, int count) {
    }

    public static void $default$a(n _this, String decoderName, long timestamp, long duration) {
    }

    public static void $default$a(n _this, int count, long time) {
    }

    public static void $default$a(n _this, v format, com.applovin.exoplayer2.c.h evaluation) {
    }
}
