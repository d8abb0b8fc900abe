package com.privira.app.foundation;

/**
 * Takes a lifecycle component, under a key, to run in step with the screen that owns it.
 */
public interface EventCallback {

    void addService(String key, LifecycleComponent service);
}
