/*
 * Anti-aliased black paint for the pulsing circle behind a tag; the owner reference is only
 * stored.
 */
package com.privira.app.drawable;

import android.graphics.Color;
import android.graphics.Paint;

final class ShadowPaint extends Paint {

    final TagBackgroundDrawable owner;

    ShadowPaint(TagBackgroundDrawable owner) {
        this.owner = owner;
        setAntiAlias(true);
        setColor(Color.BLACK);
    }
}
