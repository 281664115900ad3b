// Stand-in for the transport runtime's rescheduler: a store and the scheduler of its contexts.
package scheduling;

import delivery.DeliveryContext;
import store.EventStore;

public final class Rescheduler {
    public interface Scheduler {
        void schedule(DeliveryContext context, int attempt);
    }

    public final EventStore store;
    public final Scheduler scheduler;

    public Rescheduler(EventStore store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
