/*
 * Touch listener that makes ClickableSpans in a TextView respond: on down it selects the touched
 * span's range, on up it runs the span's onClick, and touches outside any span clear the
 * selection.
 */
package com.privira.app.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class SpanTouchListener implements View.OnTouchListener {

    Spannable text;

    public SpanTouchListener(Spannable text) {
        this.text = text;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean shouldReturn = false;
        int action = event.getAction();
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Touch coordinates are shifted by padding and scroll so they match the text
                // layout before being mapped to a line and character offset.
                x -= tv.getTotalPaddingLeft();
                y -= tv.getTotalPaddingTop();

                x += tv.getScrollX();
                y += tv.getScrollY();

                Layout layout = tv.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Offsets from the view's layout are looked up in the stored Spannable, so it must
                // be the text the view displays.
                ClickableSpan[] link = text.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(tv);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(text, text.getSpanStart(link[0]), text.getSpanEnd(link[0]));
                    }
                    return true;
                } else {
                    Selection.removeSelection(text);
                }
            }
        }
        // Only a touch on a span consumes the event; every other touch returns false so the view
        // still handles it.
        return shouldReturn;
    }
}
