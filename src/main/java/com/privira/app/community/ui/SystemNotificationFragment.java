package com.privira.app.community.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.privira.app.R;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.entity.notification.SystemNotificationEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知
 */
public class SystemNotificationFragment extends BaseSwipeListFragment {

    /**
     * Hosts this fragment in a single-fragment activity with no arguments.
     */
    public static Intent createIntent(Context context) {
        return SimpleSingleFragmentActivity.newIntent(context, SystemNotificationFragment.class, null);
    }

    /**
     * Loaded notifications and the unread count, as kept for this screen.
     */
    List<SystemNotificationEntity> notifications = new ArrayList<>();

    int unreadCount;

    @Override
    public void onResume() {
        super.onResume();
        // Page view is reported on every resume, not only on first show.
        StatisticReporter.reportPage("E06");
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new SystemNotificationAdapter(this);
    }

    /**
     * Sets the activity title as soon as the fragment is attached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity.setTitle(R.string.system_notification);
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new SystemNotificationRefreshController(this);
    }

}
