/*
 * Button that wraps each drawable passed to setBackgroundDrawable in a PressedStateDrawable, and
 * keeps the click handling of BlockClickButton.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.privira.app.util.PressedStateDrawable;

public class AutoBgButton extends BlockClickButton {

    public AutoBgButton(Context context) {
        super(context);
    }

    public AutoBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoBgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Null is wrapped as well, so the view never holds a bare background set through this
        // method.
        super.setBackgroundDrawable(new PressedStateDrawable(background));
    }
}
