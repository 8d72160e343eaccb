package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The app-wide event bus that screens subscribe to.
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Events events = new Events();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public Events events() {
        return events;
    }

    public Events getEvents() {
        return events;
    }

    /**
     * Subscribes handler for as long as owner lives: a component's subscription ends when its
     * host activity is destroyed.
     */
    public static Subscription subscribe(Object owner, Events events, Consumer<BusEvent> handler) {
        final Subscription subscription = events.add(handler);
        if (owner instanceof BaseComponent) {
            ((BaseComponent) owner).getActivity().getLifecycle().addObserver(
                    (LifecycleEventObserver) (source, lifecycleEvent) -> {
                        if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                            subscription.unsubscribe();
                        }
                    });
        }
        return subscription;
    }

    /**
     * The stream of events that subscribers attach to.
     */
    public static final class Events {
        private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

        Subscription add(Consumer<BusEvent> handler) {
            Subscription subscription = new Subscription(this);
            subscriptions.add(subscription);
            return subscription;
        }

        void remove(Subscription subscription) {
            subscriptions.remove(subscription);
        }
    }
}
