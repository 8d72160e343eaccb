package unnamed;

import java.util.function.Consumer;

/**
 * One handler's registration on an event stream; unsubscribe stops its deliveries.
 */
public final class Subscription {
    private final EventBus.Events events;
    final Consumer<BusEvent> handler;

    Subscription(EventBus.Events events, Consumer<BusEvent> handler) {
        this.events = events;
        this.handler = handler;
    }

    public void unsubscribe() {
        events.remove(this);
    }
}
