/*
 * Callback through which tabs are declared one at a time, each with a name, a fragment class and
 * optional arguments.
 */
package com.privira.app.foundation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public interface TabRegistrar {

    public void addTab(@NonNull  String name, @NonNull Class<? extends Fragment> clz, @Nullable Bundle args);

}
