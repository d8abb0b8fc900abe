/*
 * Invisible marker span paired with a TagImageSpan, so removing it deletes the tag's text and both
 * spans.
 */
package com.privira.app.view;

import android.text.TextPaint;

final class DeletableTagSpan extends ActionSpan {

    final TagEditText editText;
    final TagImageSpan span;

    DeletableTagSpan(TagEditText editText, TagTextSegment info, TagImageSpan span) {
        super(editText, info);
        this.editText = editText;
        this.span = span;
    }

    @Override
    public boolean remove() {
        // The text is cut first, while the image span is still attached, because its start and end
        // can no longer be read once it is removed.
        editText.getText().replace(editText.getText().getSpanStart(span), editText.getText().getSpanEnd(span), "");
        editText.getText().removeSpan(span);
        editText.getText().removeSpan(this);
        return true;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
