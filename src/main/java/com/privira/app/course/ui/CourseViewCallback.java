package com.privira.app.course.ui;

/**
 * Drag lifecycle callbacks; onDrag gets the current coordinates.
 */
public interface CourseViewCallback {
    void onDrag(float x, float y);

    void onDragCancel();

    void onDragEnd();

    void onDragStart();
}
