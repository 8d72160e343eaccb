package unnamed;

import java.util.function.Consumer;

/**
 * Subscribes a handler to an event stream.
 */
public final class BusSubscriber {
    private BusSubscriber() {
    }

    public static Subscription subscribe(EventBus.Events events, Consumer<BusEvent> handler) {
        return events.add(handler);
    }
}
