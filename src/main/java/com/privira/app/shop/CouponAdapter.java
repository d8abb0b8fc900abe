/*
 * Serves the coupon chooser's list straight from the fragment's items list, so positions and count
 * come from that list. The class of each item picks its holder factory: coupon rows, the
 * UnChosenType row, or the footer that opens the redeem dialog.
 */
package com.privira.app.shop;

import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.shop.entity.CouponEntity;

final class CouponAdapter extends RecyclerListAdapter {

    final ChooseCouponFragment fragment;

    CouponAdapter(ChooseCouponFragment fragment)
    {
        super();
        this.fragment = fragment;
        registerFactory(CouponEntity.class, new CouponEntityViewHolderFactory(this));
        registerFactory(ChooseCouponFragment.UnChosenType.class, new UnChosenViewHolderFactory(this));
        registerFactory(RecyclerListAdapter.ItemFooter.class, new NewCouponViewHolderFactory(this));
    }

    @Override
    public final Object getItem(int position)
    {
        return fragment.items.get(position);
    }

    @Override
    public final int getItemCount()
    {
        return fragment.items.size();
    }

}
