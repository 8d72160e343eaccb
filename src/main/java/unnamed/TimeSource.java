/*
 * Wall-clock epoch milliseconds, which jump when the device clock changes.
 */
package unnamed;

public final class TimeSource {
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
