/*
 * Fades the toolbar title in as the app bar collapses, using the ratio of the collapse offset to
 * the topic header's height.
 */
package com.privira.app.community.ui;

import android.support.design.widget.AppBarLayout;

final class TopicOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        private final TopicDetailFragment fragment;

        TopicOffsetListener(TopicDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // verticalOffset is zero or negative, so the sign is flipped; for example, -150 over a
            // height of 300 gives alpha 0.5.
            float alpha = -verticalOffset / (float) fragment.topicLayoutView.getHeight();
            fragment.toolBar.getTitleTextView().setAlpha(alpha);
        }
    }
