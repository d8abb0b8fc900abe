/*
 * Holds the image widths measured for a touched tag; only totalWidth is visible to other classes.
 */
package com.privira.app.view;

final class TagSpanBounds {

    final TagMovementMethod owner;

    private final int precedingWidth;
    final int totalWidth;

    public TagSpanBounds(TagMovementMethod owner, int prcedingWidth, int totalWidth) {
        this.owner = owner;
        this.precedingWidth = prcedingWidth;
        this.totalWidth = totalWidth;
    }
}
