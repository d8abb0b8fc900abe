/*
 * Opens the detail screen for a tapped sticker, reading the ImageStickerEntity stored as the
 * view's tag.
 */
package com.privira.app.view;

import android.view.View;

import com.privira.app.activity.TagFeedDetailActivity;
import com.privira.app.community.ui.TopicDetailFragment;
import com.privira.app.entity.ImageStickerEntity;

final class StickerClickListener implements View.OnClickListener {

    final StickerContainer container;

    StickerClickListener(StickerContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        ImageStickerEntity entity = (ImageStickerEntity) v.getTag();
        // Type "topic" opens the topic detail with the sticker content. Any other type, null
        // included because the comparison is null-safe, opens the tag feed detail.
        if (org.apache.commons.lang3.StringUtils.equals((CharSequence) entity.type(), (CharSequence) "topic")) {
            container.getContext().startActivity(TopicDetailFragment.newIntent(container.getContext(), entity.content()));
        } else {
            container.getContext().startActivity(TagFeedDetailActivity.createIntent(container.getContext(), entity.content()));
        }
    }
}
