package unnamed;

/**
 * An event on the app's bus: a type code and an optional payload.
 */
public final class BusEvent {
    private final int type;
    private final Object data;

    public BusEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
