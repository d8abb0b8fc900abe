/*
 * Dialog button handler for the sticker delete prompt that closes the dialog and redraws the
 * activity's tag layout, without changing any tag.
 */
package com.privira.app.activity.checkin;

import android.content.DialogInterface;

final class DismissRefreshListener implements DialogInterface.OnClickListener {

  final StickerDeletePrompt holder;

  DismissRefreshListener(StickerDeletePrompt holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    holder.activity.refreshTagLayout();
  }
}
