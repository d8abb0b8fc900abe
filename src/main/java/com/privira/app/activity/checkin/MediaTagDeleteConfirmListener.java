/*
 * Carries out a confirmed sticker deletion: it hides the dragged view, lowers the per-type counter
 * for special or topic tags, drops the selected tag from the tag list and ends the drag.
 */
package com.privira.app.activity.checkin;

import android.content.DialogInterface;
import android.view.View;

final class MediaTagDeleteConfirmListener implements DialogInterface.OnClickListener {

    private final MediaTagDeletePrompt prompt;

    MediaTagDeleteConfirmListener(MediaTagDeletePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        prompt.activity.dragView.setVisibility(View.GONE);
        // Normal tags have no counter, so they match no case and no count changes.
        switch (prompt.activity.selectedTag.type) {
            case "special":
                prompt.activity.specialCount--;
                break;
            case "topic":
                prompt.activity.topicCount--;
                break;
        }
        prompt.activity.tags.remove(prompt.activity.selectedTag);
        MediaHandleActivity.cancelDrag(prompt.activity);
    }

}
