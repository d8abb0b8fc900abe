/*
 * Free-tier counterpart of the paid diet card. It inflates its own layout, puts its check-in
 * TextView into fragment.freeCheckinText and forwards taps to fragment methods by view id. bind
 * only refreshes the check-in label, through the fragment.
 */
package com.privira.app.diet.ui;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

final class FreeChargeViewHolder extends BaseViewHolder <Object> implements View.OnClickListener {

    final DietDetailFragment fragment;

    public FreeChargeViewHolder(final DietDetailFragment _fragment, ViewGroup parent) {
        this(_fragment, LayoutInflater.from(_fragment.getActivity()).inflate(R.layout.free_charge_diet_layout, parent, false));
    }

    private FreeChargeViewHolder(final DietDetailFragment _fragment, @NonNull View view) {
        super(view);
        fragment = _fragment;
        view.findViewById(R.id.upgradeDiet).setOnClickListener(this);
        view.findViewById(R.id.to_diet_checkin).setOnClickListener(this);
        view.findViewById(R.id.dietRecipes).setOnClickListener(this);
        view.findViewById(R.id.layoutAdvance).setOnClickListener(this);
        // Set in the constructor so it is in place before the first bind passes it to
        // updateCheckinView; the paid card uses the separate paidCheckinText field.
        fragment.freeCheckinText = (TextView) view.findViewById(R.id.to_diet_checkin);
    }

    @Override
    public final void bind(Object extrasDataObject, int equivalentPosition) {
        fragment.updateCheckinView(fragment.freeCheckinText);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_diet_checkin:
                // Same check-in entry point as the paid card, also called with true.
                fragment.startCheckin(true);
                break;
            case R.id.layoutAdvance:
                fragment.openAdvance();
                break;
            case R.id.upgradeDiet:
                // Upgrading takes two fragment calls in this order: prepareUpgrade, then
                // startUpgrade.
                fragment.prepareUpgrade();
                fragment.startUpgrade();
                break;
            // The recipes entry opens the same food storehouse screen that the paid card's
            // storehouse row opens.
            case R.id.dietRecipes:
                fragment.openFoodStorehouse();
                break;
        }
    }
}
