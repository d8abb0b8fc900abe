package com.privira.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privira.app.R;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.manager.NotificationBadgeManager;
import com.privira.app.entity.NotificationBadgeEntity;
import com.privira.app.event.EventPoster;
import com.privira.app.event.NotificationBadgeEvent;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseSwipeListFragment {


    private static final String TAG = NotificationFragment.class.getName() + ".TAG";

    /**
     * Indices are 0 for comments, 1 for praises and 2 for mentions, as read by the header holder.
     */
    int[] badgeCounts = new int[3];

    List<Object> items;

    /**
     * Badges are refreshed before the header is rebuilt, and the spinner stops afterwards even if
     * counts are unchanged.
     */
    static void reload(NotificationFragment fragment) {
        NotificationBadgeManager.getInstance().refreshBadge();
        fragment.rebuildItems();
        fragment.pagingListener.stopRefreshing();
    }

    /**
     * Stores the comment, praise and mention counts of the badge event and redraws the header.
     */
    static void updateBadges(NotificationFragment fragment, NotificationBadgeEvent event) {
        NotificationBadgeEntity badge = event.badge;
        // Counts are replaced, not added, so each event reflects the latest totals.
        fragment.badgeCounts[0] = badge.getTotalNewCommentCount();
        fragment.badgeCounts[1] = badge.getTotalNewPraiseCount();
        fragment.badgeCounts[2] = badge.getTotalNewMentionCount();
        fragment.rebuildItems();
    }

    public static Intent createIntent(Context context) {
        return SimpleSingleFragmentActivity.newIntent(context, NotificationFragment.class, null);
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new NotificationHeaderAdapter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.title_fragment_notification);
        // The listener is registered after the view exists, since updates rebuild the list through
        // the adapter.
        EventPoster.cacheSubscriber(this, new NotificationEventListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticReporter.reportPage("E02");
    }

    /**
     * The list only ever holds the header; rebuilding it forces the header to rebind with current
     * badge counts.
     */
    final void rebuildItems() {
        items.clear();
        items.add(RecyclerListAdapter.HEADER);
        ((RecyclerListAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new NotificationRefreshListener(this);
    }
}
