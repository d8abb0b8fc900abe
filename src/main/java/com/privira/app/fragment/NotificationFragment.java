/*
 * Shows a notification screen whose list holds only a header row with comment, praise and mention
 * entries plus a system notification entry. updateBadges copies the totals from a
 * NotificationBadgeEvent into badgeCounts, and rebuildItems redraws the header, where
 * HeaderViewHolder turns each count into a badge image or an arrow. reload asks the badge manager
 * to refresh, redraws with the counts already stored and stops the refresh indicator.
 */
package com.privira.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.manager.NotificationBadgeManager;
import com.privira.app.entity.NotificationBadgeEntity;
import com.privira.app.event.EventPoster;
import com.privira.app.event.NotificationBadgeEvent;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.BadgeRenderer;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseSwipeListFragment {


    private static final String TAG = NotificationFragment.class.getName() + ".TAG";

    /**
     * Indexed 0 comments, 1 praise, 2 mentions; all start at zero, so the three rows show arrows
     * until counts are stored.
     */
    int[] badgeCounts = new int[3];

    /**
     * After any rebuild it holds only the header marker; the header holder reads its data from
     * badgeCounts, not from this list.
     */
    List<Object> items;

    static void reload(NotificationFragment fragment) {
        // The redraw right after this uses whatever counts are already in badgeCounts.
        NotificationBadgeManager.getInstance().refreshBadge();
        fragment.rebuildItems();
        fragment.pagingListener.stopRefreshing();
    }

    /**
     * Stores the comment, praise and mention counts of the badge event and redraws the header.
     */
    static void updateBadges(NotificationFragment fragment, NotificationBadgeEvent event) {
        // New totals replace the previous counts rather than adding to them.
        NotificationBadgeEntity badge = event.badge;
        fragment.badgeCounts[0] = badge.getTotalNewCommentCount();
        fragment.badgeCounts[1] = badge.getTotalNewPraiseCount();
        fragment.badgeCounts[2] = badge.getTotalNewMentionCount();
        fragment.rebuildItems();
    }

    public static Intent createIntent(Context context) {
        // Hosts this fragment in a single-fragment activity with no arguments.
        return SimpleSingleFragmentActivity.newIntent(context, NotificationFragment.class, null);
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new NotificationHeaderAdapter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so the list survives view recreation.
        items = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.title_fragment_notification);
        EventPoster.cacheSubscriber(this, new NotificationEventListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticReporter.reportPage("E02");
    }

    final void rebuildItems() {
        // Clearing before adding keeps exactly one header row however often this runs.
        items.clear();
        items.add(RecyclerListAdapter.HEADER);
        ((RecyclerListAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new NotificationRefreshListener(this);
    }

    static class HeaderViewHolder extends BaseViewHolder {

        @Bind(R.id.iconComment)
        ImageView iconComment;

        @Bind(R.id.areaComment)
        RelativeLayout areaComment;

        @Bind(R.id.iconPraise)
        ImageView iconPraise;

        @Bind(R.id.areaPraise)
        RelativeLayout areaPraise;

        @Bind(R.id.iconRefer)
        ImageView iconRefer;

        @Bind(R.id.areaRefer)
        RelativeLayout areaRefer;

        @Bind(R.id.areaSystemNotification)
        RelativeLayout areaSystemNotification;

        final NotificationFragment fragment;

        public HeaderViewHolder(NotificationFragment fragment, @NonNull ViewGroup parent) {
            this(fragment, LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_notifiation_header, parent, false));
        }

        private HeaderViewHolder(NotificationFragment fragment, @NonNull View view) {
            super(view);
            this.fragment = fragment;
            ButterKnife.bind(this, view);
        }

        @Override
        public final void bind(Object object, int position) {
            // Each row follows one pattern: a count above zero shows a rendered badge, zero or
            // less shows the arrow, and the click listener receives the count; with badgeCounts
            // {3, 0, 0} only the comment row shows a badge, for 3.
            int badgeCount = fragment.badgeCounts[0];
            if (badgeCount > 0) {
                iconComment.setImageBitmap(BadgeRenderer.INSTANCE.createCountBadge(badgeCount));
            } else {
                iconComment.setImageResource(R.drawable.right_arrow);
            }
            areaComment.setOnClickListener(new HeaderCommentClickListener(this, badgeCount));
            // The same local is reused, so each listener gets the count read just before it is
            // created.
            badgeCount = fragment.badgeCounts[1];
            if (badgeCount > 0) {
                iconPraise.setImageBitmap(BadgeRenderer.INSTANCE.createCountBadge(badgeCount));
            } else {
                iconPraise.setImageResource(R.drawable.right_arrow);
            }
            areaPraise.setOnClickListener(new HeaderPraiseClickListener(this, badgeCount));
            badgeCount = fragment.badgeCounts[2];
            if (badgeCount > 0) {
                iconRefer.setImageBitmap(BadgeRenderer.INSTANCE.createCountBadge(badgeCount));
            } else {
                iconRefer.setImageResource(R.drawable.right_arrow);
            }
            areaRefer.setOnClickListener(new HeaderReferClickListener(this, badgeCount));
            areaSystemNotification.setOnClickListener(new HeaderSystemNotificationClickListener(this));
        }
    }
}
