/*
 * Span listener that writes a "・ " marker when its tag opens and a line break when it closes.
 */
package com.privira.app.util;

import android.text.Editable;

public final class BulletSpanWriter implements SpanTagListener {

    @Override
    public final void onBullet(Editable output) {
        output.append("\u30fb ");
    }

    @Override
    public final void onNewline(Editable output) {
        output.append("\n");
    }
}
