/*
 * Confirm handler for deleting the selected tag. A deletable tag has its view hidden and its type
 * count lowered, and it is removed from both mediaTags and tagInfos. Otherwise a toast says the
 * tag cannot be deleted. The layout is redrawn in either case.
 */
package com.privira.app.activity.checkin;

import android.content.DialogInterface;
import android.view.View;

import com.privira.app.util.ToastHelper;

final class TagDeleteConfirmListener implements DialogInterface.OnClickListener {

  final StickerDeletePrompt holder;

  TagDeleteConfirmListener(StickerDeletePrompt holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (holder.activity.isSelectable(holder.activity.selectedTag)) {
      holder.activity.selectedView.setVisibility(View.GONE);
      // Lowering the count frees room under the limits TagAddListener checks; normal tags keep no
      // count.
      switch (holder.activity.selectedTag.type) {
        case "topic": {
          holder.activity.topicTagCount--;
          break;
        }
        case "special": {
          holder.activity.specialTagCount--;
          break;
        }
        default:
          break;
      }
      holder.activity.mediaTags.remove(holder.activity.selectedTag);
      holder.activity.tagInfos.remove(holder.activity.selectedTag);
    } else {
      ToastHelper.showToast(holder.activity.activity, "该标签不能被删除！");
    }
    holder.activity.refreshTagLayout();
  }
}
