/*
 * Dismisses the dialog and applies the picked training level, storing it as the picker's tag and
 * showing its text.
 */
package com.privira.app.activity;

import android.content.DialogInterface;

import com.privira.app.entity.misc.TrainingLevel;

final class TrainingLevelDialogListener implements DialogInterface.OnClickListener {

    final ProfileEditorActivity activity;

    TrainingLevelDialogListener(ProfileEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The which index selects an enum constant in declaration order, so the dialog items must
        // follow that order; 0 picks the first.
        TrainingLevel trainingLevel = TrainingLevel.values()[which];
        activity.levelPicker.setTag(trainingLevel);
        activity.levelPicker.setText(trainingLevel.getLevel());
    }
}
