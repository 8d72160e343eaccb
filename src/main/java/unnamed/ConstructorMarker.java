package unnamed;

/**
 * Marks the synthetic constructor overloads that take default-argument masks; never instantiated.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
