/*
 * Posted by ProgressHandler 50 ms after the dialog is shown; it fades the dialog's decor view from
 * zero alpha to fully opaque.
 */
package com.privira.app.errors;

import android.view.View;

final class FadeInRunnable implements Runnable {
    final ProgressHandler progressHandler;
    final View view;

    FadeInRunnable(ProgressHandler progressHandler, View view) {
        this.progressHandler = progressHandler;
        this.view = view;
    }

    @Override
    public final void run() {
        view.animate().alpha(1).start();
    }
}
