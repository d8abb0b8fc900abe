/*
 * Dialog button listener whose click only dismisses the dialog, whichever button was pressed.
 */
package com.privira.app.activity.course;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(BaseCoursePlayActivity activity) {
        super();
        this.activity = activity;
    }

    final BaseCoursePlayActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
