/*
 * Lists the profiles attached to a feed. ProfileListLoader loads and refreshes them, and profile
 * events patch single rows. The ProfileListFragmentGenerated subclass fills feedId from the
 * arguments and carries profiles across state saves. Listeners, the loader and the event
 * subscriber change profiles in place and then notify the adapter themselves.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.event.EventPoster;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RefreshController;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.ArrayList;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;

@EFragment
public class ProfileListFragment extends BaseSwipeListFragment {

    @FragmentArg
    protected String feedId;

    @InstanceState
    protected ArrayList<ProfileEntity> profiles = new ArrayList<ProfileEntity>();

    /**
     * Replaced by the loader on each refresh and reused by later page requests until the next
     * refresh.
     */
    long userId;

    // Lets the loader in this package run requests through the inherited protected method
    void requestProfiles(ApiRequest request, RequestListener<ProfileEntity[]> listener) {
        executeRequest(request, listener, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity.setTitle("赞");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subscriber is created only once a view exists, since it notifies the adapter.
        EventPoster.cacheSubscriber(this, new ProfileEventSubscriber(this));
    }

    @Override
    public void onResume() {
        // Reports the page code before the base resume runs.
        StatisticReporter.reportPage("C10");
        super.onResume();
    }

    @Override
    protected final RefreshController createPagingListener() {
        // The loader decides both the refresh request and the next-page request.
        return new ProfileListLoader(this);
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new ProfileListAdapter(this);
    }
}
