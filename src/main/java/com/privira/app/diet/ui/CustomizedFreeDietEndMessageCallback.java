/*
 * Response handler that writes the result into the free_diet_customized_message string and shows
 * it in the end activity's description view.
 */
package com.privira.app.diet.ui;

import com.privira.app.R;
import com.privira.app.diet.ResponseCallback;

final class CustomizedFreeDietEndMessageCallback extends ResponseCallback {

    private final CustomizedFreeDietEndActivity activity;

    CustomizedFreeDietEndMessageCallback(CustomizedFreeDietEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onObject(Object result) {
        // A non-Integer result makes this cast throw ClassCastException; a null result shows as
        // the text "null".
        Integer priceObject = (Integer) result;
        activity.desView.setText(activity.getString(R.string.free_diet_customized_message, String.valueOf(priceObject)));
    }
}
