package unnamed;

/**
 * The single value a {@link Callback} without a result returns.
 */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
