/*
 * Toggles the embedded pay-method panel: any state other than VISIBLE, such as GONE or INVISIBLE,
 * expands it, and VISIBLE collapses it.
 */
package com.privira.app.shop;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {

    final PayMethodPanelFragment owner;

    ToggleClickListener(PayMethodPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.panelView.getVisibility() != View.VISIBLE) {
            owner.expand();
        } else {
            owner.collapse();
        }
    }

}
