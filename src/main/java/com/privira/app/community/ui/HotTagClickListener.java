/*
 * Opens the tag feed screen for the tapped hot tag, passing the tag's content to build the intent.
 */
package com.privira.app.community.ui;

import android.view.View;

import com.privira.app.activity.TagFeedDetailActivity;
import com.privira.app.entity.HotTagEntity;

/**
 * A tap on a hot tag opens the feeds of that tag.
 */
final class HotTagClickListener implements View.OnClickListener {

    final DiscoveryHeaderViewHolder.HotTagViewHolder holder;
    final HotTagEntity tag;

    HotTagClickListener(DiscoveryHeaderViewHolder.HotTagViewHolder holder, HotTagEntity tag) {
        this.holder = holder;
        this.tag = tag;
    }

    @Override
    public final void onClick(View v) {
        // The intent is built and started with the tapped view's context, so no fragment or
        // activity reference is needed.
        v.getContext().startActivity(TagFeedDetailActivity.createIntent(v.getContext(), tag.getContent()));
    }
}
