/*
 * Builds the footer holder that CouponAdapter uses for RecyclerListAdapter.ItemFooter items,
 * passing along the adapter's fragment.
 */
package com.privira.app.shop;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class NewCouponViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final CouponAdapter adapter;

    NewCouponViewHolderFactory(CouponAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup group)
    {
        return new NewCouponViewHolder(adapter.fragment, group);
    }
}
