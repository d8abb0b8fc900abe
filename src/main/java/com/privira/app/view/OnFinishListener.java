/*
 * Single callback signalling that a timed task has completed.
 */
package com.privira.app.view;

public interface OnFinishListener {
    void onComplete();
}
