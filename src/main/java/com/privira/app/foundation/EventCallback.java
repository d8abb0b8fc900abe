package com.privira.app.foundation;

/**
 * Receives named events, along with the lifecycle component that sent each one.
 */
public interface EventCallback {

    void onEvent(String event, LifecycleComponent sender);
}
