/*
 * Pairs an ImageSpan with its measured width and height for StartCustomTextView layout.
 */
package com.privira.app.view;

import android.text.style.ImageSpan;

final class ImageSpanHolder {

    final StartCustomTextView owner;

    public int width, height;
    public ImageSpan image;

    ImageSpanHolder(StartCustomTextView owner) {
        this.owner = owner;
    }
}
