/*
 * Toggles the order amount detail rows. When the rows are hidden they expand, the summary labels
 * hide and the arrow turns to 180 degrees. When they are visible the reverse happens, and the
 * arrow animates back to 0 over 400 ms.
 */
package com.privira.app.shop;

import android.view.View;

import com.privira.app.view.misc.ViewVisibilityUtils;

final class OrderAmountToggleListener implements View.OnClickListener {

    final OrderAmountFragment owner;

    OrderAmountToggleListener(OrderAmountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.detailLayout.getVisibility() != View.VISIBLE) {
            ViewVisibilityUtils.expand(owner.detailLayout);
            // Notifies any toggle listener that the section is now expanded.
            owner.expandSection();
            owner.postageLabel.setVisibility(View.GONE);
            owner.taxationLabel.setVisibility(View.GONE);
            owner.arrowImage.animate().setDuration(400).rotation(180).start();
        } else {
            ViewVisibilityUtils.collapse(owner.detailLayout);
            owner.collapseSection();
            owner.postageLabel.setVisibility(View.VISIBLE);
            owner.taxationLabel.setVisibility(View.VISIBLE);
            owner.arrowImage.animate().setDuration(400).rotation(0).start();
        }
    }
}
