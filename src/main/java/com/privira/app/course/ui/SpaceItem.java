package com.privira.app.course.ui;

/**
 * Blank divider row between the parts of a star plan day, with its height in pixels.
 */
final class SpaceItem {
    final int height;

    SpaceItem(final StarPlanDayFragment fragment, final int height) {
        this.height = height;
    }
}
