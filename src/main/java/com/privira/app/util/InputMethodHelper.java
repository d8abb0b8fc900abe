/*
 * Looks up the system input method manager from the application context on each call, without
 * caching it.
 */
package com.privira.app.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.privira.app.foundation.FitTimeApplication;

public final class InputMethodHelper {
    public static Boolean imeAvailable;

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) FitTimeApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

}
