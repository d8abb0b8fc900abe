package com.privira.app.shop;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.shop.entity.AddressEntity;

/**
 * Shows one address row and writes the selection back into the owning fragment.
 */
class ChooseAddrFragment$AddressViewHolder extends BaseViewHolder {

    @Bind(R.id.viewEdit) ImageView viewEdit;
    @Bind(R.id.textViewName) TextView textViewName;
    @Bind(R.id.textViewAddr) TextView textViewAddr;
    @Bind(R.id.textViewIdHint) TextView textViewIdHint;
    @Bind(R.id.viewChosen) ImageView viewChosen;
    final ChooseAddrFragment fragment;

    @Override public final void bind(Object item, int position) {
        // The cast is unchecked, so the footer item must be bound by a different holder.
        AddressEntity entity = (AddressEntity) item;
        if (entity.getIsDefault()==1) {
            textViewAddr.setText(fragment.getString(R.string.user_address_default,
                    entity.getProvince(), entity.getCity(), entity.getDistrict(), entity.getAddress()));
            // The first default address bound while nothing is selected becomes the selection.
            // This happens as a side effect of binding, during layout.
            if (fragment.selectedIndex == -1) {
                fragment.selectedIndex = position;
                fragment.showSelectedAddress();
            }
        } else {
            textViewAddr.setText(fragment.getString(R.string.user_address,
                entity.getProvince(), entity.getCity(), entity.getDistrict(), entity.getAddress()));
        }
        textViewName.setText(entity.getConsignee() + " " + entity.getMobile());
        // With no selection the check mark follows the default flag. Otherwise only the selected
        // position is marked.
        if (fragment.selectedIndex == -1) {
            viewChosen.setSelected(entity.getIsDefault() == 1);
        } else {
            viewChosen.setSelected(fragment.selectedIndex==position);
        }

        // For overseas orders, a hint shows on each address that has no ID number.
        if(fragment.overseas && TextUtils.isEmpty(entity.getIdCardNo())){
            textViewIdHint.setVisibility(View.VISIBLE);
        }else{
            textViewIdHint.setVisibility(View.GONE);
        }
        viewEdit.setOnClickListener(new AddressClickListener(this, entity));
        itemView.setOnClickListener(new ChooseAddressClickListener(this, position));
    }

    private ChooseAddrFragment$AddressViewHolder(ChooseAddrFragment fragment, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
    }

    public ChooseAddrFragment$AddressViewHolder(ChooseAddrFragment fragment, @NonNull ViewGroup parent) {
        this(fragment, LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_mall_addr_item,
                parent, false));
    }
}
