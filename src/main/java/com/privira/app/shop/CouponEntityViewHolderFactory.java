package com.privira.app.shop;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

/**
 * Creates coupon row holders for CouponAdapter, giving each the adapter's fragment so that row
 * clicks can reach the chooser's lists and selection methods.
 */
final class CouponEntityViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final CouponAdapter adapter;

    CouponEntityViewHolderFactory(CouponAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup group)
    {
        return new ChooseCouponFragment.CouponEntityViewHolder(adapter.fragment, group);
    }
}
