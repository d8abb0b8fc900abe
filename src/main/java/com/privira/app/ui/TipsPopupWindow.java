/*
 * Popup that fills the width and wraps the height of the layout_tips content; textView is exposed
 * so callers can set the tip text directly.
 */
package com.privira.app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privira.app.R;

public final class TipsPopupWindow extends PopupWindow {
    public TextView textView;

    public TipsPopupWindow(Context context) {
        super(View.inflate(context, R.layout.layout_tips, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView = (TextView) getContentView().findViewById(R.id.textView);
    }
}
