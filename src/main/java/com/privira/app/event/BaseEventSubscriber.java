/*
 * Ties an object's event bus registration to its lifecycle: attach registers it through
 * EventPoster, destroy unregisters it, and start and stop do nothing. Subclasses only add
 * @Subscribe methods.
 */
package com.privira.app.event;

import android.content.Context;

import com.privira.app.foundation.LifecycleComponent;

public abstract class BaseEventSubscriber<T>
        implements LifecycleComponent {

    @Override
    public final void attach(Context context) {
        registerSelf();
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void destroy() {
        EventPoster.unregister(this);
    }

    private synchronized BaseEventSubscriber<T> registerSelf() {
        return register();
    }

    private synchronized BaseEventSubscriber<T> register() {
        EventPoster.register(this);
        return this;
    }

    @Override
    public String toString() {
        // Appends the name of the class one level above the runtime class; cacheSubscriber uses
        // the whole string as its key.
        return super.toString() + "---" + getClass().getSuperclass().getName();
    }
}
