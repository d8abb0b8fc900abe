/*
 * Lifecycle contract that ServiceContainer passes on to each registered component: attach, start,
 * stop and destroy.
 */
package com.privira.app.foundation;

import android.content.Context;

public interface LifecycleComponent {

    void attach(Context context);
    void start();
    void stop();
    void destroy();

}
