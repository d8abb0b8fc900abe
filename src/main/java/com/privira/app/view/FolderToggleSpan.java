/*
 * Clickable span that toggles a FolderTextView between expanded and folded. A click flips
 * expanded, rebuilds the text through refreshText, redraws the view, and then notifies the view's
 * click listener if one is set.
 */
package com.privira.app.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class FolderToggleSpan extends ClickableSpan {

    final FolderTextView folderTextView;

    FolderToggleSpan(FolderTextView folderTextView) {
        this.folderTextView = folderTextView;
    }

    @Override
    public final void onClick(View widget) {
        folderTextView.expanded = !folderTextView.expanded;
        FolderTextView.refreshText(folderTextView);
        folderTextView.invalidate();
        if (folderTextView.onClickListener != null) {
            folderTextView.onClickListener.onClick(folderTextView);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Only the colour is set and super is not called, so the underline ClickableSpan draws by
        // default does not appear.
        ds.setColor(folderTextView.linkColor);
    }
}
