/*
 * Finishes FoodStorehouseActivity when the close view is clicked.
 */
package com.privira.app.activity;

import android.view.View;

final class FoodStorehouseCloseListener implements View.OnClickListener {
    final FoodStorehouseActivity activity;

    FoodStorehouseCloseListener(FoodStorehouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
