/*
 * Shows the fetched diet price on the introduce screen and reveals the price layout; a null price
 * leaves both untouched.
 */
package com.privira.app.diet.ui;

import android.view.View;

import com.privira.app.R;
import com.privira.app.diet.ResponseCallback;
import com.privira.app.util.NumberFormatter;

final class PriceCallback extends ResponseCallback<Double> {

    final DietAdvanceIntroduceActivity activity;

    PriceCallback(DietAdvanceIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onObject(Double aDouble) {
        if (aDouble != null) {
            // NumberFormatter formats the number, which is then placed into the rmb_label string
            // resource.
            activity.priceView.setText(activity.getString(
                    R.string.rmb_label,
                    NumberFormatter.formatNumber(aDouble, 0, 2)));
            activity.priceLayout.setVisibility(View.VISIBLE);
        }
    }
}
