/*
 * Receives the string value of a tag the user has selected.
 */
package com.privira.app.view;

public interface OnTagSelectedListener {

    void onSelected(String tagValue);
}
