/*
 * Receives a ruler's raw value: items past the center plus the rounded fraction, times values per
 * item.
 */
package com.privira.app.diet;

public interface ValueChangeListener {
    void onValueChanged(int value);
}
