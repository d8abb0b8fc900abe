/*
 * Button that wraps each non-null click listener in a DebouncedClickListener built from this
 * button and the listener, so handlers are reached only through that wrapper.
 */
package com.privira.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class BlockClickButton extends Button {

    long lastClickTime = 0;

    public BlockClickButton(Context context) {
        super(context);
    }

    public BlockClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockClickButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    public BlockClickButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Null is passed straight through, so clearing the listener works as usual.
        if (l == null) {
            super.setOnClickListener(l);
        }
        else {
            super.setOnClickListener(new DebouncedClickListener(this, l));
        }
    }
}
