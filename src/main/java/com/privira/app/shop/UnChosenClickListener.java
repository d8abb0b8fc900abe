/*
 * Handles a tap on the no-coupon row: with no usability check, it marks its bound position chosen
 * and confirms at once.
 */
package com.privira.app.shop;

import android.view.View;

final class UnChosenClickListener implements View.OnClickListener {
    final ChooseCouponFragment.UnChosenViewHolder holder;
    final int position;

    UnChosenClickListener(ChooseCouponFragment.UnChosenViewHolder holder, int position)
    {
        super();
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        ChooseCouponFragment.chooseCouponAt(holder.fragment, position);
        holder.fragment.confirmChoice();
    }
}
