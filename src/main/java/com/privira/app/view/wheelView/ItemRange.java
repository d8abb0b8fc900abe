package com.privira.app.view.wheelView;

/**
 * A run of wheel positions: count positions from first on.
 */
public final class ItemRange {

    final int first;
    final int count;

    public ItemRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getLast() {
        return first + count - 1;
    }
}
