/*
 * Click handler for the mention entry in the notification header. It opens
 * ReferNotificationFragment inside SimpleSingleFragmentActivity and passes the stored position as
 * ARG_NEWS_COUNT. It then clears the mention badge through NotificationBadgeManager.
 */
package com.privira.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.foundation.BaseTabPagerFragment;
import com.privira.app.manager.NotificationBadgeManager;

final class HeaderReferClickListener implements View.OnClickListener {
    /**
     * Stored unchanged from construction and sent as the ARG_NEWS_COUNT argument.
     */
    final int position;
    final NotificationFragment.HeaderViewHolder holder;

    HeaderReferClickListener(NotificationFragment.HeaderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Bundle args = new Bundle();
        args.putInt(BaseTabPagerFragment.ARG_NEWS_COUNT, position);
        // The holder's fragment provides the context for the intent and also starts it.
        Intent intent = SimpleSingleFragmentActivity.newIntent(holder.fragment.getActivity(), ReferNotificationFragment.class, args);
        holder.fragment.startActivity(intent);
        // Runs on every click, after the activity has been started.
        NotificationBadgeManager.getInstance().clearMention();
    }
}
