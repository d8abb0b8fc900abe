package com.privira.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The publish screen's root row; it keeps the listener its screen registers for the soft keyboard
 * showing and hiding.
 */
public class KeyBoardLinearLayout extends LinearLayout {

    private PublishCallback keyBoardStateListener;

    public KeyBoardLinearLayout(Context context) {
        super(context);
    }

    public KeyBoardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBoardStateListener(PublishCallback listener) {
        this.keyBoardStateListener = listener;
    }
}
