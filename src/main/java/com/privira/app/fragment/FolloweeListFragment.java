/*
 * Shows the accounts a profile follows, with paging, pull-to-refresh and a search box. Loading
 * goes through buildRequest, which asks for a plain followee page when the search text is empty
 * and runs a search query otherwise. FolloweePagingCallback and the two search streams all call
 * buildRequest. FolloweeListSubscriber writes their results into the shared followees list, which
 * FolloweeListAdapter reads. A search runs when the keyboard's search action is pressed and also
 * 500 ms after typing stops, and the list is kept across recreation through the saved instance
 * state.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class FolloweeListFragment extends BaseSwipeListFragment {
    private static final String TAG = FolloweeListFragment.class.getSimpleName() + ".TAG";
    /**
     * Key for the isSelf flag; both factory paths here store false under it.
     */
    private static final String ARG_AT = TAG + ".arg_at";
    private static final String ARG_PROFILE = TAG + ".arg_profile";
    /**
     * The profile whose followees are listed; onCreate falls back to the session profile when no
     * argument was given.
     */
    private ProfileEntity profile;
    /**
     * Read from the arguments and passed to each row's view holder by the adapter.
     */
    boolean isSelf;
    /**
     * Seconds value taken from DateUtils at each refresh and sent with every later page request;
     * it stays 0 until the first refresh.
     */
    private int lastTimestamp;
    /**
     * Shared backing list: FolloweeListSubscriber fills it, the adapter reads it, and
     * ProfileUpdateEventListener replaces entries in it.
     */
    ArrayList<ProfileEntity> followees;
    private EditText searchInput;

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new FolloweeListAdapter(this);
    }

    /**
     * Builds the fragment with the given profile and isSelf set to false; a null profile makes
     * onCreate use the session profile.
     */
    public static Fragment newInstance(ProfileEntity profile) {
        FolloweeListFragment fragment = new FolloweeListFragment();

        Bundle args = buildArguments(profile, false);

        fragment.setArguments(args);

        return fragment;
    }

    private static Bundle buildArguments(ProfileEntity profile, boolean isSelf) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_PROFILE, profile);
        bundle.putBoolean(ARG_AT, isSelf);
        return bundle;
    }

    /**
     * Returns the same bundle that newInstance attaches, without creating a fragment.
     */
    public static Bundle createArguments(ProfileEntity profile) {
        return buildArguments(profile, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profile = getArguments().getParcelable(ARG_PROFILE);
        isSelf = getArguments().getBoolean(ARG_AT);
        // Starts empty; a saved state replaces it with the list that onSaveInstanceState wrote
        // under key_data.
        followees = new ArrayList<>();
        if(savedInstanceState != null) {
            followees = savedInstanceState.getParcelableArrayList("key_data");
        }
        // Null when no profile came in the arguments, so the session user's profile is used.
        if (profile == null) {
            profile = ProfileSession.INSTANCE.getProfile();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticReporter.reportPage("E16");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_followee_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchInput = (EditText) view.findViewById(R.id.editText);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // User ids are compared with the session profile. Only on the user's own list does the
        // empty view get a button, and that button uses FolloweeEmptyClickListener.
        if (profile.getUserId().equals(ProfileSession.INSTANCE.getProfile().getUserId())) {
            actionBar.setTitle(getString(R.string.title_my_following));
            emptyView.setEmptyResources(R.drawable.ic_followee_user_empty, R.string.empty_follow);
            emptyView.setButtonText(R.string.alert_go_hot_user);
            emptyView.setOnButtonClickListener(new FolloweeEmptyClickListener(this));
        } else {
            actionBar.setTitle(getString(R.string.title_following, profile.getName()));
            emptyView.setEmptyResources(R.drawable.ic_followee_user_empty, R.string.empty_follow_other);
        }
        // Keeps rows in step with profile change events; see ProfileUpdateEventListener.
        EventPoster.cacheSubscriber(this, new ProfileUpdateEventListener(this));
        watchSearchText();
        refreshSearch();
        recyclerView.addOnScrollListener(new FolloweeScrollListener(this));
    }

    /**
     * Runs a search each time an editor action arrives from the search box, through
     * FolloweeSearchMapper. On error, FolloweeRefreshAction calls this method again, so a fresh
     * stream replaces the one that failed.
     */
    final void refreshSearch() {
        subscribe(com.jakewharton.rxbinding.widget.RxTextView.editorActionEvents(searchInput).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new FolloweeSearchMapper(this))
                .doOnError(new FolloweeRefreshAction(this)), new FolloweeListSubscriber(this, true));
    }

    /**
     * Reloads from offset 0 once the text has been still for 500 ms. skip(1) drops the current
     * text that the stream emits on subscribe, and switchMap drops a request still running when
     * newer text arrives. On error, FolloweeSearchAction calls this method again to subscribe a
     * fresh stream.
     */
    final void watchSearchText() {
        subscribe(com.jakewharton.rxbinding.widget.RxTextView.textChanges(searchInput).subscribeOn(AndroidSchedulers.mainThread()).skip(1).debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new FolloweeTextChangeMapper(this)).doOnError(new FolloweeSearchAction(this)),
                new FolloweeListSubscriber(this, true));
    }

    /**
     * A refresh resets the offset to 0 and renews lastTimestamp; otherwise the offset is the
     * current list size, so 20 loaded rows request from offset 20. The clear flag is passed only
     * to the search query and is true only for text-change reloads.
     */
    Observable<ProfileEntity[]> buildRequest(boolean refresh, boolean clear) {
        // Captured before the refresh below updates lastTimestamp, so it stays false until some
        // earlier refresh has set a timestamp.
        boolean timestampSupplied = lastTimestamp != 0;
        if (refresh) {
            lastTimestamp = DateUtils.currentTimeSeconds();
        }
        String q = getSearchText();
        if (TextUtils.isEmpty(q)) {
            return FitTimeRequests.getFolloweesPage(profile.getUserId(), lastTimestamp, refresh ? 0 : followees.size(), timestampSupplied);
        }
        return FitTimeRequests.queryFollowees(q, lastTimestamp, refresh ? 0 : followees.size(), clear);
    }

    /**
     * Trimmed, so input of only spaces counts as empty and loads the plain followee page.
     */
    final String getSearchText() {
        return searchInput.getText().toString().trim();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key_data key that onCreate reads back.
        outState.putParcelableArrayList("key_data", followees);
    }

    @Override
    protected final RefreshController createPagingListener() {
        // FolloweePagingCallback maps its two callbacks to a refresh request and a next-page
        // request.
        return new FolloweePagingCallback(this);
    }

    @Override
    protected final int getEmptyImageRes() {
        return super.getEmptyImageRes();
    }

    @Override
    protected final View.OnClickListener getEmptyButtonClickListener() {
        return super.getEmptyButtonClickListener();
    }
}
