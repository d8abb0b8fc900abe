package com.privira.app.util;

import android.text.Editable;

/**
 * Callbacks that let a span write text when its tag opens and when it closes.
 */
public interface SpanTagListener {

    void onBullet(Editable output);

    void onNewline(Editable output);

}
