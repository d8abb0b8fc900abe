/*
 * Gesture handling for SwitchView. A press records the state to compare against and expands the
 * knob, and dragging sets the target side by the finger's position relative to centerX. A tap
 * settles the checked state, slides and shrinks the knob, and notifies the listener on change.
 */
package com.privira.app.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwitchGestureListener extends GestureDetector.SimpleOnGestureListener {

    final SwitchView switchView;

    SwitchGestureListener(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A disabled switch returns false so the rest of the gesture is not reported.
        if (switchView.isEnabled()) {
            switchView.notifiedChecked = switchView.checked;
            switchView.expandAnimator.setFloatValues(switchView.knobExpandRate, 1f);
            switchView.expandAnimator.start();
            return true;
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // If a drag already moved the target away from the state at press, that target is kept;
        // otherwise the tap flips both. For example, unchecked at press with no drag becomes
        // checked, the knob slides to 1 and the listener receives true.
        switchView.checked = switchView.targetOn;
        if (switchView.notifiedChecked != switchView.checked) {

        } else {
            switchView.checked = !switchView.checked;
            switchView.targetOn = !switchView.targetOn;
        }
        if (switchView.targetOn) {
            switchView.moveAnimator.setFloatValues(switchView.knobMoveRate, 1f);
            switchView.moveAnimator.start();
        } else {
            switchView.moveAnimator.setFloatValues(switchView.knobMoveRate, 0f);
            switchView.moveAnimator.start();
        }
        switchView.expandAnimator.setFloatValues(switchView.knobExpandRate, 0f);
        switchView.expandAnimator.start();
        if (switchView.onCheckedChangeListener != null && switchView.checked != switchView.notifiedChecked) {
            switchView.onCheckedChangeListener.onCheckedChanged(switchView, switchView.checked);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The move animation restarts only when the target side changes, not on every scroll
        // event.
        if (e2.getX() > switchView.centerX) {
            if (!switchView.targetOn) {
                switchView.targetOn = !switchView.targetOn;
                switchView.moveAnimator.setFloatValues(switchView.knobMoveRate, 1f);
                switchView.moveAnimator.start();
            }
        } else {
            if (switchView.targetOn) {
                switchView.targetOn = !switchView.targetOn;
                switchView.moveAnimator.setFloatValues(switchView.knobMoveRate, 0f);
                switchView.moveAnimator.start();
            }
        }
        return true;
    }
}
