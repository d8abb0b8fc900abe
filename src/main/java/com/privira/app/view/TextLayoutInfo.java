/*
 * Layout state for StartCustomTextView: size, padding, scale, spacing and the lines, which stay
 * null until assigned.
 */
package com.privira.app.view;

import java.util.ArrayList;

final class TextLayoutInfo {

    final StartCustomTextView owner;

    public int width;
    public int height;

    public int paddingLeft;
    public int paddingTop;

    public float scale;
    public float spacing;

    ArrayList<LineData> lines;

    TextLayoutInfo(StartCustomTextView owner) {
        this.owner = owner;
    }
}
