package com.privira.app.util;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.privira.app.listener.Checkable;

/**
 * The toolbar hook: a tap on the toolbar itself (not on its navigation or menu buttons, which
 * take their own taps) asks the screen's Checkable, which scrolls its list back to the top.
 */
public final class ToolbarHelper {

    private ToolbarHelper() {
    }

    public static void attach(Toolbar toolbar, Checkable callback) {
        toolbar.setOnClickListener(new ToolbarTapListener(callback));
    }

    static final class ToolbarTapListener implements View.OnClickListener {

        final Checkable callback;

        ToolbarTapListener(Checkable callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            callback.isReady();
        }
    }
}
