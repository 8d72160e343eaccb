package unnamed;

/**
 * One handler's registration on an event stream; unsubscribe stops its deliveries.
 */
public final class Subscription {
    private final EventBus.Events events;

    Subscription(EventBus.Events events) {
        this.events = events;
    }

    public void unsubscribe() {
        events.remove(this);
    }
}
