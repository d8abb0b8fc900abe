/*
 * Paint with anti-aliasing, bitmap filtering and dithering turned off, so ScaledBitmapRequest
 * copies pixels without smoothing when it reorients an image.
 */
package com.privira.foundation.io.bitmap;

import android.graphics.Paint;

final class FilterlessPaint extends Paint {
    
    final ScaledBitmapRequest owner;
    
    FilterlessPaint(ScaledBitmapRequest owner) {
        super();
        this.owner = owner;
        
        setAntiAlias(false);
        setFilterBitmap(false);
        setDither(false);
    }
}
