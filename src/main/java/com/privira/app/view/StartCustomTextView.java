package com.privira.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for text that may hold image spans; setMText shows such text.
 */
public class StartCustomTextView extends TextView {

    public StartCustomTextView(Context context) {
        super(context);
    }

    public StartCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StartCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMText(CharSequence text) {
        setText(text);
    }
}
