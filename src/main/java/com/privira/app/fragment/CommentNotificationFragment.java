/*
 * Shows the user's comment notifications in a swipe list with an empty view. The list, adapter and
 * page merging come from NotificationListFragmentBase. This class supplies the layout, the
 * empty-view icon, text and button, and the activity title. It also reports a page view on each
 * resume and installs CommentPagingCallback as the loader that fills the list.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.statistic.StatisticReporter;

/**
 * 评论
 */
public class CommentNotificationFragment extends NotificationListFragmentBase {

    /**
     * Set by CommentPagingCallback to the current time in seconds on every load from offset 0.
     * Next-page requests reuse it unchanged.
     */
    int userId;

    public CommentNotificationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported after super.onResume on every resume, not just the first.
        StatisticReporter.reportPage("E03");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_with_empty_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view gets its icon, text and button here, after the base class has set up the
        // view.
        emptyView.setEmptyResources(R.drawable.ic_user_message_empty, R.string.empty_comment);
        emptyView.setButtonText(R.string.alert_to_feed_home);
        // The button leads to NewMainActivity through CommentEmptyButtonListener.
        emptyView.setOnButtonClickListener(new CommentEmptyButtonListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity's title is replaced each time this fragment attaches.
        activity.setTitle(R.string.notification_comment);
    }

    @Override
    protected final RefreshController createPagingListener() {
        // One controller serves both the full reload and the next-page load for this list.
        return new CommentPagingCallback(this);
    }
}
