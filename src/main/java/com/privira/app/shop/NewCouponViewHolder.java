/*
 * Footer row of the coupon list that opens the redeem-code dialog when tapped. The public
 * constructor inflates the row layout against the parent without attaching it, then passes it to
 * the private constructor, which stores the fragment. bind ignores the item and only installs this
 * holder as the row's click listener.
 */
package com.privira.app.shop;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

final class NewCouponViewHolder extends BaseViewHolder implements View.OnClickListener {

    final ChooseCouponFragment fragment;

    private NewCouponViewHolder(ChooseCouponFragment fragment, @NonNull View view)
    {
        super(view);
        this.fragment = fragment;
    }

    public NewCouponViewHolder(ChooseCouponFragment fragment, @NonNull ViewGroup group)
    {
        this(fragment, LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_mall_coupon_item_new, group, false));
    }

    @Override
    public final void bind(Object item, int position)
    {
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view)
    {
        ChooseCouponFragment.showRedeemDialog(fragment);
    }
}
