/*
 * Movement method for TagEditText that handles touches on ActionSpans. A press selects the span's
 * text range, and a release removes the tag when it lands on the delete icon area at the tag's
 * right end. The tag's extent is the sum of the intrinsic widths of the tag images from the line
 * start through the touched span. Touches that miss every span clear the selection and go to
 * LinkMovementMethod, as do touches made while there is no layout.
 */
package com.privira.app.view;

import android.graphics.Rect;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class TagMovementMethod extends LinkMovementMethod {

    final TagEditText text;

    private Rect hitRect = new Rect();

    public TagMovementMethod(TagEditText text) {
        this.text = text;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Padding and scroll are applied so the point matches layout coordinates before the
            // line and offset are found.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            if (null == layout)
                return super.onTouchEvent(widget, buffer, event);
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ActionSpan[] link = buffer.getSpans(off, off, ActionSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {

                    // A release beyond the line's drawn width, or at x 0 or less, removes nothing,
                    // though the event is still consumed.
                    if (layout.getLineWidth(line) > x && x > 0) {

                        ActionSpan span = link[0];
                        TagImageSpan[] spans = buffer.getSpans(layout.getOffsetForHorizontal(line, 0), buffer.getSpanEnd(span), TagImageSpan.class);


                        TagSpanBounds bounds = calculateTagBounds(span, spans);

                        // only a touch on the delete icon at the end of the tag removes it
                        if (bounds.totalWidth - x > 0 && bounds.totalWidth - x < text.deleteIconSpace) {
                            link[0].remove();
                        }
                    }

                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private TagSpanBounds calculateTagBounds(ActionSpan span, TagImageSpan[] spans) {
        int precedingWidth = 0;
        int totalWidth = 0;
        for (TagImageSpan tagSpan : spans) {
            int width = tagSpan.getDrawable().getIntrinsicWidth();
            // precedingWidth counts only images whose tagName differs from the touched segment's
            // content, while totalWidth counts them all.
            if (!tagSpan.tagName.equals(span.info.content.toString())) {
                precedingWidth += width;
            }
            totalWidth += width;
        }
        return new TagSpanBounds(this, precedingWidth, totalWidth);
    }
}
