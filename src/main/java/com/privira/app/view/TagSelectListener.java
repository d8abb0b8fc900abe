/*
 * Receives the category and the chosen tag; tag is null when nothing was selected.
 */
package com.privira.app.view;

public interface TagSelectListener {

    void onTagSelected(String category, String tag);
}
