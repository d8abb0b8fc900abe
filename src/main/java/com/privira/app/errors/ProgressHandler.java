/*
 * Owns one progress dialog and drives it through Android messages: what 1 creates and shows it,
 * and what 2 dismisses it and forgets it. The no-argument Handler constructor binds to the
 * constructing thread's Looper, so callers on any thread can post, and the dialog is touched only
 * on that thread. A cancelable dialog reports user cancels through ProgressCancelListener to the
 * CancelListener.
 */
package com.privira.app.errors;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class ProgressHandler extends Handler {

    private ProgressDialog dialog;
    private Context context;
    private String message;
    CancelListener cancelCallback;
    private boolean canceledOnTouchOutside;
    private boolean cancelable;

    public ProgressHandler(@NonNull Context context, CancelListener cancelCallback, String message,
                           boolean cancelable, boolean canceledOnTouchOutside) {
        // Binds to the current thread's Looper; constructing this on a thread without a Looper
        // throws.
        super();
        this.context = context;
        this.message = message;
        this.cancelCallback = cancelCallback;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.cancelable = cancelable;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:

                // A repeated show message does nothing while a dialog exists, so only one dialog
                // is up at a time.
                if (dialog == null) {
                    dialog = new ProgressDialog(context);
                    Window window = dialog.getWindow();
                    // A cancelable dialog leaves the screen behind it undimmed.
                    if (window != null && cancelable) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                    dialog.setCancelable(cancelable);
                    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                    dialog.setMessage(message);
                    if (cancelable) {
                        dialog.setOnCancelListener(new ProgressCancelListener(this));
                    }

                    if (!dialog.isShowing()) {
                        dialog.show();
                        if (window != null) {
                            View decorView = window.getDecorView();
                            // The decor view starts transparent, and FadeInRunnable fades it in 50
                            // ms later.
                            decorView.setAlpha(0);
                            decorView.postDelayed(new FadeInRunnable(this, decorView), 50);
                        }
                    }
                }

                break;
            case 2:

                if (dialog != null) {
                    dialog.dismiss();
                    // Clearing the field lets a later show message build a fresh dialog.
                    dialog = null;
                }

                break;
        }
    }
}
