/*
 * Handles the cancel item of the header's popup menu. The popup is dismissed first, and then the
 * header's fragment is asked to cancel the diet.
 */
package com.privira.app.diet.ui;

import android.view.View;

import com.privira.app.ui.AnchoredPopupWindow;

final class CancelMenuClickListener implements View.OnClickListener {

    final DietHeaderViewHolder header;

    final AnchoredPopupWindow popupMenu;

    CancelMenuClickListener(DietHeaderViewHolder holder, AnchoredPopupWindow pw) {
        header = holder;
        popupMenu = pw;
    }

    @Override
    public final void onClick(View view) {
        popupMenu.dismiss();
        header.fragment.cancelDiet();
    }
}
