/*
 * Following feed screen. It is a grid-by-default feed list that shows a login prompt while no
 * access token exists, loads pages against a timestamp cursor, and slides a "new feeds" button in
 * and out. Small listener classes keep a reference to this fragment and drive its package-visible
 * fields: newFeedButton, plus the isShowAnimating and isHideAnimating flags that stop a show or
 * hide from restarting while it is in progress. A pull-to-refresh or a tap on the new-feed button
 * reloads from the first page, and isListEmpty fetches further pages using the same cursor.
 */
package com.privira.app.community.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import com.privira.app.R;
import com.privira.app.entity.FeedEntity;
import com.privira.app.event.EventPoster;
import com.privira.app.event.FeedActionEvent;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.util.DateUtils;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表 Fragment
 */
public class FollowingFeedFragment extends BaseFeedListFragment {
    /**
     * Slide-in button announcing newer feeds; its visibility and translation are changed only by
     * the show and hide methods and their animator listeners.
     */
    View newFeedButton;
    /**
     * Holds the last flag delivered by NewFeedEventSubscriber; true means the new-feed button is
     * shown.
     */
    boolean isLoggedIn;
    /**
     * True from the start of a show animation until ShowButtonListener sees it end or cancel;
     * isHideAnimating works the same way for hiding.
     */
    boolean isShowAnimating;
    boolean isHideAnimating;
    private View unLoginLayout;
    /**
     * Cursor in seconds, reset on each reload and reused by next-page requests, so later pages use
     * the same cursor as the first one.
     */
    private long lastFeedId;

    @Override
    protected final boolean supportsViewToggle() {
        return true;
    }

    @Override
    protected final boolean isGridByDefault() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login toggle events update the login prompt and finish paging through
        // LoginStateSubscriber.
        EventPoster.cacheSubscriber(this, new LoginStateSubscriber(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page view is reported only when the user-visible hint is set.
        if (getUserVisibleHint()) {
            StatisticReporter.reportPage("C01");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_following_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unLoginLayout = view.findViewById(R.id.unLoginLayout);
        unLoginLayout.findViewById(R.id.btnLogin).setOnClickListener(new LoginClickListener(this));


        newFeedButton = view.findViewById(R.id.buttonHasNew);
        // Scroll events are passed to ScrollButtonListener, which can show or hide the new-feed
        // button.
        recyclerView.addOnScrollListener(new ScrollButtonListener(this));
        newFeedButton.setOnClickListener(new RefreshClickListener(this));

        FitTimeApplication.getContext();
        // The initial prompt state comes directly from whether an access token exists.
        setUnLoginLayoutVisible(AccountManager.getInstance().hasAccessToken());

        emptyView.setEmptyResources(R.drawable.ic_user_content_empty, R.string.empty_feed_follow);
        emptyView.setButtonText(R.string.alert_go_hot_user);
        // The empty-state button opens the host screen through HotUserClickListener.
        emptyView.setOnButtonClickListener(new HotUserClickListener(this));
        // Registered only after newFeedButton has been found, because the handler animates that
        // button.
        EventPoster.cacheSubscriber(this, new NewFeedEventSubscriber(this));
    }

    /**
     * Passing true hides the prompt and passing false shows it. unLoginLayout exists only after
     * onViewCreated, so this must not be called earlier.
     */
    final void setUnLoginLayoutVisible(boolean isLoggedIn) {
        if (!isLoggedIn) {
            unLoginLayout.setVisibility(View.VISIBLE);
        } else {
            unLoginLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onRefreshRequested() {
        reloadFeeds();
    }

    /**
     * Does nothing without an access token. Otherwise it resets the cursor to the current time and
     * requests offset 0. The last argument is true only while the adapter has no rows: 0 rows
     * gives true, 12 rows gives false.
     */
    final void reloadFeeds() {
        FitTimeApplication.getContext();
        if (AccountManager.getInstance().hasAccessToken()) {
            lastFeedId = DateUtils.currentTimeSeconds();
            subscribe(FitTimeRequests.getFeeds(lastFeedId, 0, feedAdapter.getItemCount() == 0), new FirstPageCallback(this));
        }
    }

    @Override
    protected final void isListEmpty() {
        FitTimeApplication.getContext();
        if (AccountManager.getInstance().hasAccessToken()) {
            // Next page: same cursor as the last reload, with the offset equal to the number of
            // feeds already held. For example, 20 held feeds requests from offset 20. Without a
            // token nothing is requested.
            subscribe(FitTimeRequests.getFeeds(lastFeedId, getFeedEntities().size(), false), new NextPageCallback(this));
        }
    }

    @Override
    protected final void onFeedItemEvent(FeedActionEvent event) {
        super.onFeedItemEvent(event);
        // Event type 5 puts the event's feed at the top. Other types get only the base handling.
        switch (event.type) {
            case 5:
                FeedEntity feed = event.feed;
                // Copies into a new list so the new feed can be inserted at index 0 without
                // changing the current entity list, then replaces the whole list.
                List<FeedEntity> data = new ArrayList<>(getFeedEntities());
                data.add(0, feed);
                setItems(data);
                break;
        }
    }

    @Override
    protected final void onFeedItemClicked(FeedEntity feed, int position) {
        super.onFeedItemClicked(feed, position);
        StatisticReporter.reportReadWithType(getContext(), feed.id(), "activity", "03-T-02", "");
    }

    public final void showNewFeedButton() {
        // Skipped while a show is running or when the button is already visible. The button is
        // placed one full height above its resting spot and slides down to 0 over 200 ms.
        // ShowButtonListener makes it visible when the slide starts.
        if (!isShowAnimating) {
            if (newFeedButton.getVisibility() != View.VISIBLE) {
                isShowAnimating = true;
                newFeedButton.setTranslationY(-newFeedButton.getHeight());
                ViewPropertyAnimator animator = newFeedButton.animate()
                        .translationY(0)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setDuration(200);
                animator.setListener(new ShowButtonListener(this));
                animator.start();
            }
        }
    }

    public final void hideNewFeedButton() {
        // Skipped while a hide is running or when the button is not visible. The button slides up
        // by its own height over 200 ms, and HideButtonListener sets it GONE at the end.
        if (!isHideAnimating) {
            if (newFeedButton.getVisibility() == View.VISIBLE) {
                isHideAnimating = true;
                ViewPropertyAnimator animator = newFeedButton.animate()
                        .translationY(-newFeedButton.getHeight())
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setDuration(200);
                animator.setListener(new HideButtonListener(this));
                animator.start();
            }
        }
    }

}
