/*
 * Handles a tap on a coupon row. Only a coupon found in the fragment's usable list is marked
 * chosen at the position captured when the row was bound, and the choice is then confirmed at
 * once; other coupons in the list ignore taps.
 */
package com.privira.app.shop;

import android.view.View;

import com.privira.app.shop.entity.CouponEntity;

final class CouponEntityClickListener implements View.OnClickListener {
    final ChooseCouponFragment.CouponEntityViewHolder holder;
    final CouponEntity entity;
    final int position;

    CouponEntityClickListener(ChooseCouponFragment.CouponEntityViewHolder holder, CouponEntity entity, int position)
    {
        super();
        this.holder = holder;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        // only usable coupons can be chosen
        if (holder.fragment.usableCoupons.contains(entity))
        {
            ChooseCouponFragment.chooseCouponAt(holder.fragment, position);
            holder.fragment.confirmChoice();
        }
    }

}
