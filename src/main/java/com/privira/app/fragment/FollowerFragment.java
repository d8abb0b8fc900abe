/*
 * Screen listing the followers of one profile, which is passed in as a parcelable argument. The
 * loaded profiles sit in one list that the adapter, both page callbacks and the update listener
 * read or change directly, and the list is saved across state restores. The title and empty view
 * depend on whether the profile is the signed-in user. loadFirstPage fixes a request time, and
 * later page requests reuse it.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.event.EventPoster;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RefreshController;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.ArrayList;

public class FollowerFragment extends BaseSwipeListFragment {

    private static final String TAG = FollowingFragment.class.getSimpleName() + ".TAG";
    private static final String ARG_PROFILE = TAG + ".arg_profile";
    /**
     * Shared backing list for FollowerAdapter. On restore, the saved list replaces this object
     * entirely, so later code must read it through this field and never hold an earlier reference.
     */
    ArrayList<ProfileEntity> profiles;
    ProfileEntity profile;
    /**
     * Seconds timestamp of the latest first-page request. FollowerLoader sends it with each later
     * page request, together with the current list size as offset.
     */
    long requestTime;

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new FollowerAdapter(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The profile must be non-null, because onCreate stores it and onViewCreated reads its user
     * id.
     */
    public static FollowerFragment newInstance(ProfileEntity profile) {
        FollowerFragment fragment = new FollowerFragment();
        fragment.setArguments(createArguments(profile));
        return fragment;
    }

    public static Bundle createArguments(ProfileEntity profile) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROFILE, profile);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments that newInstance sets; a fragment created without them fails
        // here.
        profile = getArguments().getParcelable(ARG_PROFILE);
        profiles = new ArrayList<>();
        // On restore, the saved list replaces the empty one, so rows survive recreation without
        // waiting for a reload.
        if (savedInstanceState != null) {
            profiles = savedInstanceState.getParcelableArrayList("key_data");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticReporter.reportPage("E15");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_with_empty_view, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Compares user ids, not whole profiles. Only the owner's own list gets a button on the
        // empty view.
        if (profile.getUserId().equals(ProfileSession.INSTANCE.getProfile().getUserId())) {
            supportActionBar.setTitle(getString(R.string.title_my_follower));
            emptyView.setEmptyResources(R.drawable.ic_followee_user_empty, R.string.empty_follower);
            emptyView.setButtonText(R.string.alert_to_feed_home);
            emptyView.setOnButtonClickListener(new FollowerEmptyClickListener(this));
        } else {
            supportActionBar.setTitle(getString(R.string.title_follower, profile.getName()));
            emptyView.setEmptyResources(R.drawable.ic_followee_user_empty, R.string.empty_follower_other);
        }

        // Registers a listener, tied to this fragment, that updates rows in place when a profile
        // event arrives.
        EventPoster.cacheSubscriber(this, new FollowerUpdateListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreate under the same key.
        outState.putParcelableArrayList("key_data", profiles);
    }

    @Override
    protected final void refreshList() {
        // Refresh always restarts from the first page.
        loadFirstPage();
    }

    @Override
    protected final RefreshController createPagingListener() {
        // The same loader object serves both reloading and fetching further pages.
        return new FollowerLoader(this);
    }

    final void loadFirstPage() {
        // A new timestamp on every first-page load; offset 0 starts from the top of the list.
        requestTime = DateUtils.currentTimeSeconds();
        subscribe(FitTimeRequests.getFollowers(profile.getUserId(), requestTime, 0), new FollowerFirstPageCallback(this));
    }

    @Override
    protected final int getNavigationIcon() {
        return super.getNavigationIcon();
    }

    @Override
    protected final View.OnClickListener getNavigationClickListener() {
        return super.getNavigationClickListener();
    }
}
