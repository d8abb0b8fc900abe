/*
 * Checks whether the text fits a given rectangle at a candidate size, for a text-size search in
 * AutoResizeEditText. testSize writes the size into the edit text's shared paint and measures the
 * current text. It measures one line directly when maxLines is 1, and otherwise wraps the text
 * with a StaticLayout at the available width. It then compares the resulting bounds with the
 * available space. The result is -1 when the text fits and 1 when it does not.
 */
package com.privira.app.view;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;

final class AutoResizeSizeTester implements SizeTester {

    final AutoResizeEditText editText;
    final RectF textBounds;

    AutoResizeSizeTester(AutoResizeEditText editText) {
        this.editText = editText;
        this.textBounds = new RectF();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public final int testSize(final int suggestedSize, final RectF availableSpace) {
        // This changes the edit text's own paint, so the paint keeps the last tested size until
        // something else sets it.
        editText.textPaint.setTextSize(suggestedSize);
        final String text = editText.getText().toString();
        final boolean singleline = editText.getMaxLines() == 1;
        if (singleline) {
            textBounds.bottom = editText.textPaint.getFontSpacing();
            textBounds.right = editText.textPaint.measureText(text);
        } else {
            @SuppressWarnings("deprecation") final StaticLayout layout = new StaticLayout(
                    text, editText.textPaint, editText.availableWidth, Layout.Alignment.ALIGN_NORMAL,
                    editText.spacingMultiplier, editText.spacingAdd, true);
            // Return early if we have more lines
            if (editText.getMaxLines() != -1 && layout.getLineCount() > editText.getMaxLines()) {
                // Too many wrapped lines counts as not fitting; a maxLines of -1 means no line
                // limit here.
                return 1;
            }
            textBounds.bottom = layout.getHeight();
            // The widest line sets the width, and each float line width is truncated to int before
            // it is stored.
            int maxWidth = -1;
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (maxWidth < layout.getLineWidth(i)) {
                    maxWidth = (int) layout.getLineWidth(i);
                }
            }
            textBounds.right = maxWidth;
        }
        // Only the width and height matter to contains, so the bounds are moved to the origin
        // before the comparison.
        textBounds.offsetTo(0, 0);
        return availableSpace.contains(textBounds) ? -1 : 1;
    }
}
