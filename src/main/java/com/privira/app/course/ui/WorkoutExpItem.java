package com.privira.app.course.ui;

/**
 * Marks the row that shows the workout's postscript; the text is read from the fragment.
 */
final class WorkoutExpItem {
}
