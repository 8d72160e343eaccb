package unnamed;

/**
 * A one-argument action; R names the result type the caller expects, which is always none
 * ({@link VoidResult}), so Kotlin functions returning Unit convert to it.
 */
public interface Callback<P, R> {
    void invoke(P value);
}
