/*
 * Forwards a selection to the panel: the label and view are updated first, then an embedded panel
 * collapses.
 */
package com.privira.app.shop;

final class PayMethodSelectionListener implements PayMethodSelectListener {

    final PayMethodPanelFragment owner;

    PayMethodSelectionListener(PayMethodPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelected(String payMethod) {
        owner.updatePayMethod(payMethod);
        owner.collapse();
    }

}
