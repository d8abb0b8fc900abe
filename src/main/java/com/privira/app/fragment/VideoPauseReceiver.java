/*
 * Broadcast receiver for the feed detail's feed row. On the pause-video action it switches the
 * media view to its paused look, hiding the controls and loading indicator and showing the pause
 * view, but only when the holder's feed has video. Any other action is ignored.
 */
package com.privira.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privira.app.community.feed.view.FeedMediaView;

final class VideoPauseReceiver extends BroadcastReceiver {
    VideoPauseReceiver(FeedDetailFragment.FeedViewHolder holder) {
        this.holder = holder;
    }

    final FeedDetailFragment.FeedViewHolder holder;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry an action, because a switch on a null String throws
        // NullPointerException.
        switch (intent.getAction()) {
            case "com.privira.app.action.pause.video": {
                // holder.feed must already be bound when the broadcast arrives.
                if (holder.feed.hasVideo()) {
                    FeedMediaView feedMediaView = holder.feedMediaView;
                    feedMediaView.mVideoCtrlView.setVisibility(View.GONE);
                    feedMediaView.mVideoPauseView.setVisibility(View.VISIBLE);
                    feedMediaView.mVideoLoadingView.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }
}
