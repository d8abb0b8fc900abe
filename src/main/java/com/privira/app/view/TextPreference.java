/*
 * Preference whose row carries an extra TextView widget, shown with text when that text is
 * non-empty and hidden otherwise.
 */
package com.privira.app.view;

import android.content.Context;
import android.preference.Preference;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;

public class TextPreference extends Preference {

    private String text;
    private TextView textView;

    @CallSuper
    @Override
    protected View onCreateView(ViewGroup parent) {
        // The widget layout must be set before super.onCreateView inflates the row, or the
        // TextView would not be part of it.
        setWidgetLayoutResource(R.layout.preference_textview);
        return super.onCreateView(parent);
    }

    @CallSuper
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        textView = (TextView) view.findViewById(R.id.text_view);
        text = text;
        // Rows whose layout lacks text_view skip the text step.
        if (textView != null) {
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    protected TextPreference(Context context) {
        super(context);
    }
}
