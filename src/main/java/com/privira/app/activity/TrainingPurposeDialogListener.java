/*
 * Dismisses the dialog and applies the picked training purpose, storing it as the picker's tag and
 * showing its goal text.
 */
package com.privira.app.activity;

import android.content.DialogInterface;

import com.privira.app.entity.misc.TrainingPurpose;

final class TrainingPurposeDialogListener implements DialogInterface.OnClickListener {

    final ProfileEditorActivity activity;

    TrainingPurposeDialogListener(ProfileEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The which index selects an enum constant in declaration order, so the dialog items must
        // follow that order; 0 picks the first.
        TrainingPurpose trainingPurpose = TrainingPurpose.values()[which];
        activity.goalPicker.setTag(trainingPurpose);
        activity.goalPicker.setText(trainingPurpose.getGoal());
    }
}
