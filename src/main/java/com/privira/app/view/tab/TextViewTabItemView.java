/*
 * TextView usable as a tab item. It adds no behavior and returns itself as its tab view, so text,
 * styling and layout all come from TextView's own constructors and attributes.
 */
package com.privira.app.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TextViewTabItemView extends TextView implements TabItem {

    public TextViewTabItemView(Context context) {
        super(context);
    }

    public TextViewTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getTabItemView() {
        return this;
    }
}
