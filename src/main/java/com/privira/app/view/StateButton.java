package com.privira.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose look comes from a style that can be swapped at run time with setStyle: the
 * style's background and text colour are applied.
 */
public class StateButton extends Button {

    private static final int[] STYLE_ATTRS = {android.R.attr.textColor, android.R.attr.background};

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Applies the style's background and text colour; those the style leaves out stay as they are.
     */
    public void setStyle(int styleRes) {
        TypedArray a = getContext().obtainStyledAttributes(styleRes, STYLE_ATTRS);
        Drawable background = a.getDrawable(1);
        if (background != null) {
            setBackgroundDrawable(background);
        }
        ColorStateList textColor = a.getColorStateList(0);
        if (textColor != null) {
            setTextColor(textColor);
        }
        a.recycle();
    }
}
