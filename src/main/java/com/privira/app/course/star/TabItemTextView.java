/*
 * TextView usable as a tab item: it adds no behavior of its own and hands itself back as the tab's
 * view.
 */
package com.privira.app.course.star;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.privira.app.view.tab.TabItem;

public class TabItemTextView extends TextView implements TabItem {

    public TabItemTextView(Context context) {
        super(context);
    }

    public TabItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument TextView constructor exists only from API 21, so this one must not be
     * called on older devices.
     */
    @TargetApi(21)
    public TabItemTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View getTabItemView() {
        // Returns this, so the tab container works on the text view directly.
        return this;
    }
}
