/*
 * Creates the holder for the UnChosenType row in CouponAdapter, giving it the adapter's fragment
 * so its click can choose the position and confirm.
 */
package com.privira.app.shop;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class UnChosenViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final CouponAdapter adapter;

    UnChosenViewHolderFactory(CouponAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup group)
    {
        return new ChooseCouponFragment.UnChosenViewHolder(adapter.fragment, group);
    }

}
