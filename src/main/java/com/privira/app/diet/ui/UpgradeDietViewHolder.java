/*
 * Shows the upgrade row of the diet detail list with three actions. Each is routed by view id to a
 * DietDetailFragment method: starting a check-in, opening the food storehouse or reserving a
 * dietitian. bind only lets the fragment refresh the check-in button.
 */
package com.privira.app.diet.ui;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

final class UpgradeDietViewHolder extends BaseViewHolder<Object> implements View.OnClickListener {

    final DietDetailFragment fragment;


    private TextView checkinButton;

    public UpgradeDietViewHolder(DietDetailFragment fragment, ViewGroup parent) {
        this(fragment, LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_upgrade_diet_layout, parent, false));
    }

    private UpgradeDietViewHolder(DietDetailFragment fragment, @NonNull View itemView) {
        super(itemView);

        this.fragment = fragment;

        // The check-in button is kept in a field because bind passes it to updateCheckinView each
        // time; the other two views only need listeners.
        checkinButton = (TextView) itemView.findViewById(R.id.to_diet_checkin);
        checkinButton.setOnClickListener(this);
        itemView.findViewById(R.id.reserverDiettian).setOnClickListener(this);
        itemView.findViewById(R.id.toFoodStoreHose).setOnClickListener(this);
    }

    @Override
    public final void bind(Object item, int position) {

        fragment.updateCheckinView(checkinButton);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_diet_checkin:
                fragment.startCheckin(true);
                break;
            case R.id.toFoodStoreHose:
                fragment.openFoodStorehouse();
                break;
            case R.id.reserverDiettian:
                fragment.reserveDietitian();
                break;
        }

    }
}
