package com.privira.app.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Drives the switch by tap and drag.
 */
final class SwitchGestureListener extends GestureDetector.SimpleOnGestureListener {

    final SwitchView switchView;

    SwitchGestureListener(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (switchView.isEnabled()) {
            // Records the state at touch start to tell later whether it changed.
            switchView.wasChecked = switchView.checked;
            // The knob grows while pressed.
            switchView.knobExpandAnimator.setFloatValues(switchView.knobExpandRate, 1f);
            switchView.knobExpandAnimator.start();
            return true;
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A drag may have already moved toggled; that position is taken as the result.
        switchView.checked = switchView.toggled;
        if (switchView.wasChecked != switchView.checked) {

        } else {
            // Without a drag that changed anything, the tap flips the state.
            switchView.checked = !switchView.checked;
            switchView.toggled = !switchView.toggled;
        }
        if (switchView.toggled) {
            switchView.knobMoveAnimator.setFloatValues(switchView.knobMoveRate, 1f);
            switchView.knobMoveAnimator.start();
        } else {
            switchView.knobMoveAnimator.setFloatValues(switchView.knobMoveRate, 0f);
            switchView.knobMoveAnimator.start();
        }
        // The knob shrinks back on release.
        switchView.knobExpandAnimator.setFloatValues(switchView.knobExpandRate, 0f);
        switchView.knobExpandAnimator.start();
        // The listener hears only real changes.
        if (switchView.onCheckedListener != null && switchView.checked != switchView.wasChecked) {
            switchView.onCheckedListener.onCheckedChanged(switchView, switchView.checked);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The knob side follows the finger relative to the center; each crossing starts the
        // animation once.
        if (e2.getX() > switchView.centerX) {
            if (!switchView.toggled) {
                switchView.toggled = !switchView.toggled;
                switchView.knobMoveAnimator.setFloatValues(switchView.knobMoveRate, 1f);
                switchView.knobMoveAnimator.start();
            }
        } else {
            if (switchView.toggled) {
                switchView.toggled = !switchView.toggled;
                switchView.knobMoveAnimator.setFloatValues(switchView.knobMoveRate, 0f);
                switchView.knobMoveAnimator.start();
            }
        }
        return true;
    }
}
