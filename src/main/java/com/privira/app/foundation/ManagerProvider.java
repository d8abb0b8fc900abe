/*
 * Lifecycle component that exposes a manager object; ServiceContainer.getService returns that
 * manager in place of the component.
 */
package com.privira.app.foundation;

import android.support.annotation.NonNull;

public interface ManagerProvider extends LifecycleComponent {

    public @NonNull Object getManager();

}
