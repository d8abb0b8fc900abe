/*
 * Empties the field when a touch ends over its clear icon, then notifies the field through
 * onClear.
 */
package com.privira.app.view;

import android.view.MotionEvent;
import android.view.View;

final class ClearTouchListener implements View.OnTouchListener {
    final ClearableEditText editText;

    ClearTouchListener(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ClearableEditText editText = this.editText;
        // Index 2 is the right compound drawable. With no icon shown, touches are ignored here.
        if (editText.getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit area is the icon-wide strip left of the right padding. For example,
                // width 400, padding 20 and icon 40 accept x above 340.
                boolean touchable = event.getX() > editText.getWidth()
                        - editText.getPaddingRight() - this.editText.clearDrawable.getIntrinsicWidth();
                if (touchable) {
                    editText.setText("");
                    this.editText.onClear();
                }
            }
        }
        // Returning false leaves the event to normal EditText handling, such as placing the
        // cursor.
        return false;
    }
}
