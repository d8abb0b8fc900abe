/*
 * Whenever its text is set as a Spannable, or is Spannable after an append, installs a new
 * SpanTouchListener over the text the view holds, replacing any earlier touch listener.
 */
package com.privira.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Customized TextView that handles the click events
 * of spans of the specified text.
 */
public class SpannableTextView extends TextView {


    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public SpannableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if(text instanceof Spannable) {
            // TextView may hold its own copy rather than the passed object, so the shown text is
            // preferred and the argument is used only when the shown text isn't Spannable. Only a
            // Spannable argument gets here; a plain string leaves any earlier listener installed.
            CharSequence shown = getText();
            setOnTouchListener(new SpanTouchListener(shown instanceof Spannable ? (Spannable) shown : (Spannable) text));
        }
    }

    @Override
    public void append(CharSequence text, int start, int end) {
        super.append(text, start, end);
        // After the append, the listener is rebuilt over the current text.
        CharSequence sequence = getText();
        if(sequence instanceof Spannable) {
            setOnTouchListener(new SpanTouchListener((Spannable) sequence));
        }
    }
}
