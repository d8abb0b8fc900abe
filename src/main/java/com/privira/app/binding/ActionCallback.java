/*
 * Called after a bind or unbind request returns a response; failures never call it.
 */
package com.privira.app.binding;

public interface ActionCallback {

    void onDone();
}
