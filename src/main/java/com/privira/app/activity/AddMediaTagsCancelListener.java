/*
 * Closes the dialog it is attached to when its button is pressed, without taking any other action.
 */
package com.privira.app.activity;

import android.content.DialogInterface;

final class AddMediaTagsCancelListener implements DialogInterface.OnClickListener {
    final AddMediaTagsActivity activity;

    AddMediaTagsCancelListener(AddMediaTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
