/*
 * Wraps one EventBus, built once from EventSubscriberIndex, behind static register, unregister,
 * post and postSticky calls used by the event classes and BaseEventSubscriber. Both register and
 * unregister first check isRegistered. A repeated register is therefore skipped instead of
 * throwing, and unregistering an unknown object does nothing.
 */
package com.privira.app.event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

import com.privira.app.foundation.EventCallback;

public final class EventPoster {

    private static final EventBus bus;

    // Builds the bus with the generated subscriber index.
    static {
        EventBusBuilder builder = EventBus.builder();
        EventSubscriberIndex index = new EventSubscriberIndex();
        builder.addIndex(index);
        bus = builder.build();
    }

    /**
     * Keys the subscriber by its toString, which joins the default identity string with the
     * superclass name.
     */
    public static BaseEventSubscriber cacheSubscriber(EventCallback callback, BaseEventSubscriber<?> subscriber) {
        callback.addService(subscriber.toString(), subscriber);
        return subscriber;
    }

    public static void register(Object subscriber) {
        new StringBuilder().append("register() called with: subscriber = [").append(subscriber).append("]");
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        new StringBuilder().append("unregister() called with: subscriber = [").append(subscriber).append("]");
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /**
     * Package-private, so only classes in this package, such as the event factories, can post.
     */
    static void post(Object event) {
        new StringBuilder().append("post() called with: event = [").append(event).append("]");
        bus.post(event);
    }

    static void postSticky(Object event) {
        new StringBuilder().append("postSticky() called with: event = [").append(event).append("]");
        // The stored sticky event is replaced, keyed by class, so only the latest event of each
        // class is kept.
        bus.postSticky(event);
    }

}
