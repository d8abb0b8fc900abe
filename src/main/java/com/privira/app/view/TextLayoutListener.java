package com.privira.app.view;

import android.view.View;
import android.widget.TextView;

/**
 * Shows the expand toggle of a ShrinkView only when its text runs past the collapsed line limit.
 */
final class TextLayoutListener implements LayoutedTextView.OnLayoutListener {

    final ShrinkView shrinkView;

    TextLayoutListener(ShrinkView shrinkView) {
        this.shrinkView = shrinkView;
    }

    @Override
    public void onLayouted(TextView view) {
        int visibility = view.getLayout() != null && view.getLayout().getLineCount() > shrinkView.maxLines
                ? View.VISIBLE : View.GONE;
        if (shrinkView.moreLayout.getVisibility() != visibility) {
            shrinkView.moreLayout.setVisibility(visibility);
        }
    }
}
