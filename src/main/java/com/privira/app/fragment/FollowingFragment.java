/*
 * Screen listing the profiles that one user follows. newInstance sends a profile equal to the
 * signed-in user's to FolloweeListFragment, and creates this class only for other profiles. When
 * no profile is given, onCreate falls back to the session profile. The profiles list is shared
 * with the adapter, FollowingLoader, the page callback and the update listener, and is saved
 * across restores. The title and empty view depend on whether the profile's user id is the
 * viewer's.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.privira.app.util.ProfileSession;

import java.util.ArrayList;

public class FollowingFragment extends BaseSwipeListFragment {

    private static final String TAG = FollowingFragment.class.getSimpleName() + ".TAG";
    private static final String ARG_AT = TAG + ".arg_at";
    private static final String ARG_PROFILE = TAG + ".arg_profile";
    ArrayList<ProfileEntity> profiles;
    ProfileEntity profile;
    /**
     * Read once from the arguments and passed unchanged to each row's ProfileViewHolder.
     */
    boolean atFlag;
    /**
     * Seconds timestamp that FollowingLoader sets on each first-page load and reuses for later
     * pages.
     */
    int requestTime;

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new FollowingAdapter(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public static Fragment newInstance(ProfileEntity profile, boolean atFlag) {
        // Compares whole profiles with equals, while onViewCreated compares only user ids.
        if (ProfileSession.INSTANCE.getProfile().equals(profile)) {
            return FolloweeListFragment.newInstance(profile);
        }
        FollowingFragment fragment = new FollowingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROFILE, profile);
        args.putBoolean(ARG_AT, atFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be present; a missing profile is handled by the fallback
        // below.
        profile = getArguments().getParcelable(ARG_PROFILE);
        atFlag = getArguments().getBoolean(ARG_AT);
        profiles = new ArrayList<>();
        if (savedInstanceState != null) {
            // Restores the rows saved under the same key in onSaveInstanceState.
            profiles = savedInstanceState.getParcelableArrayList("key_data");
        }
        // The fallback runs in onCreate, so onViewCreated and FollowingLoader always have a
        // profile to read.
        if (profile == null) {
            profile = ProfileSession.INSTANCE.getProfile();
        }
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
        // Only the viewer's own list offers an empty-state button, which leads to the hot user
        // screen.
        if (profile.getUserId().equals(ProfileSession.INSTANCE.getProfile().getUserId())) {
            supportActionBar.setTitle(getString(R.string.title_my_following));
            emptyView.setEmptyResources(R.drawable.ic_followee_user_empty, R.string.empty_follow);
            emptyView.setButtonText(R.string.alert_go_hot_user);
            emptyView.setOnButtonClickListener(new GoHotUserClickListener(this));
        } else {
            supportActionBar.setTitle(getString(R.string.title_following, profile.getName()));
            emptyView.setEmptyResources(R.drawable.ic_followee_user_empty, R.string.empty_follow_other);
        }
        // Registers a listener, tied to this fragment, that updates rows in place when a profile
        // event arrives.
        EventPoster.cacheSubscriber(this, new FollowingUpdateListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("key_data", profiles);
    }

    @Override
    protected final RefreshController createPagingListener() {
        // Both first-page and later-page followee requests go through this loader.
        return new FollowingLoader(this);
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
