/*
 * Receives a SeekBarView's progress rate while it moves and when movement ends.
 */
package com.privira.app.view;

public interface SeekBarListener {

    void onProgressChanged(SeekBarView seekBar, float rate);

    void onProgressEnded(SeekBarView seekBar, float rate);
}
