/*
 * When the payment picker it is attached to expands, pops the activity's most recent fragment back
 * stack entry.
 */
package com.privira.app.shop;

final class BackStackPopCallback implements ExpandListener {
    final OrderConfirmFragment owner;

    BackStackPopCallback(OrderConfirmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onExpand() {
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }
}
