/*
 * Toggles the crop icon's selected state on each tap and updates the description. It reports 1
 * when the icon is selected, with the square text, and 2 when it is not, with the fill text.
 */
package com.privira.app.fragment.checkin;

import android.view.View;

import com.privira.app.R;

final class CropStatusClickListener implements View.OnClickListener {

    final CropFragment fragment;

    CropStatusClickListener(CropFragment cropFragment) {
        this.fragment = cropFragment;
    }

    @Override
    public final void onClick(View v) {
        v.setSelected(!v.isSelected());
        fragment.descriptionView.setText(v.isSelected() ? R.string.switch_crop_square : R.string.switch_crop_fill);
        if (fragment.listener != null) {
            fragment.listener.onCropStatusChanged(v.isSelected() ? 1 : 2);
        }
    }
}
