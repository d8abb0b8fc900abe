// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: resets a recycled text view.
package com.sobot.chat.utils;

import android.widget.TextView;

public final class TextViewUtils {

    private TextViewUtils() {
    }

    /** Drops the background a highlighted row gave the view. */
    public static void clear(TextView textView) {
        textView.setBackgroundResource(0);
    }
}
