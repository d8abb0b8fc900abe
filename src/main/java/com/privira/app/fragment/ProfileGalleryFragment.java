/*
 * Shows the session user's feeds as a gallery that starts in grid mode and can switch views.
 * onRefreshRequested stamps a new timestamp and loads from offset 0, while loadNextPage continues
 * from the current feed count. Both go through loadPage, and FeedGalleryPageListener merges the
 * results into the shared feeds list. That list is saved and restored with the instance state
 * under key_data.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.community.ui.BaseFeedListFragment;
import com.privira.app.entity.FeedEntity;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.ArrayList;

public class ProfileGalleryFragment extends BaseFeedListFragment {

    private String userId;

    /**
     * Set at each refresh and sent unchanged with every later page request; it stays 0 until the
     * first refresh.
     */
    private long lastTimestamp;

    /**
     * Shared with the listeners, which write fetched feeds into it before the display is updated.
     */
    ArrayList<FeedEntity> feeds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feed requests here use only the session profile's user id.
        userId = ProfileSession.INSTANCE.getProfile().getUserId();
        if (savedInstanceState != null) {
            feeds = savedInstanceState.getParcelableArrayList("key_data");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity.setTitle(R.string.profile_gallery);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticReporter.reportPage("E17");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_swipe_recyler_floating_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the floating button that the shared layout includes.
        findViewById(R.id.floating_button).setVisibility(View.GONE);
        emptyView.setEmptyResources(R.drawable.ic_user_content_empty, R.string.empty_photo);
        emptyView.setButtonText(R.string.alert_to_alum);
        emptyView.setOnButtonClickListener(new GalleryEmptyClickListener(this));
    }

    @Override
    public final boolean supportsViewToggle() {
        return true;
    }

    @Override
    public final boolean isGridByDefault() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("key_data", feeds);
    }

    @Override
    public final void onRefreshRequested() {
        lastTimestamp = DateUtils.currentTimeSeconds();
        loadPage(0);
    }

    @Override
    protected final void loadNextPage() {
        new FeedGalleryRequestListener(this);
        // With no items shown there is no page to continue from, so nothing loads until a refresh.
        if (feedAdapter.getItemCount() != 0) {
            // The offset is the number of feeds already held, so 30 loaded feeds ask for the page
            // that starts at 30.
            loadPage(feeds.size());
        }
    }

    private void loadPage(int offset) {
        // The last argument is true only while feeds is empty, so a refresh of a gallery that
        // already holds feeds sends false.
        subscribe(FitTimeRequests.getFeedsBelongToUser(userId, lastTimestamp, offset, feeds.isEmpty()), new FeedGalleryPageListener(this, offset));
    }

}
