package com.privira.app.view.wheelView;

/**
 * Told when the wheel's current item changes.
 */
public interface OnWheelChangedListener {

    void onWheelChanged(WheelView wheel, int newIndex);
}
