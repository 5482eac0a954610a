package unnamed;

import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.concurrent.Executor;

/**
 * Stands in for Firebase's event bus as zzf uses it: built on an executor, registered as
 * Subscriber and Publisher, flushed after start-up. Those interfaces declare no members here, so
 * no event can be held and flushPending has nothing to deliver.
 */
public class EventBus implements Subscriber, Publisher {
    /**
     * The executor is ignored here; Firebase's event bus delivers asynchronous events on it.
     */
    public EventBus(Executor executor) {
    }

    public void flushPending() {
    }
}
