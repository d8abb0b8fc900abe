/*
 * Lets a component be handed the Android Context it should use.
 */
package com.privira.foundation.io.core;

import android.content.Context;

public interface ContextInterface {
    public void setContext(Context context);
}
