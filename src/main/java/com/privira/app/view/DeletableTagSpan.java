package com.privira.app.view;

import android.text.TextPaint;

/**
 * Tag span whose removal takes out its text together with its image span.
 */
final class DeletableTagSpan extends ActionSpan {

    final TagEditText text2;
    final TagImageSpan span;

    DeletableTagSpan(TagEditText text2, TagInfo2 info, TagImageSpan span) {
        super(text2, info);
        this.text2 = text2;
        this.span = span;
    }

    @Override
    public boolean remove() {
        // Text is removed before the spans, while their bounds can still be read.
        text2.getText().replace(text2.getText().getSpanStart(span), text2.getText().getSpanEnd(span), "");
        text2.getText().removeSpan(span);
        text2.getText().removeSpan(this);
        return true;
    }

    @Override
    public void updateDrawState(TextPaint arg0) {
    }
}
