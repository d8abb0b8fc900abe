// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: a toast shown for a given number of milliseconds.
package com.sobot.chat.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastHelper {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideRunnable;
    private final Toast toast;
    private final int showTime;

    private ToastHelper(Context context, String content, int showTime) {
        this.toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        this.showTime = showTime;
        this.hideRunnable = new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        };
    }

    public static ToastHelper create(Context context, String content, int showTime) {
        return new ToastHelper(context, content, showTime);
    }

    public void show() {
        toast.show();
        handler.postDelayed(hideRunnable, showTime);
    }
}
