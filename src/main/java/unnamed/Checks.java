/*
 * Static guards: checkParam and checkNotNull throw NullPointerException on null, and checkParam
 * names the parameter in the message; areEqual compares with equals and counts two nulls as equal.
 */
package unnamed;

/**
 * Null and equality checks used by code that expects non-null arguments.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkParam(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
