/*
 * A paged list of users to follow, opened in FragmentContainerActivity. HotUserAdapter,
 * ListPagingCallback and HotUserUpdateListener all take this fragment, and through it they share
 * the items and hotUsers lists. The toolbar title, the update subscriber and the search menu item
 * are set up once the view exists.
 */
package com.privira.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.activity.FragmentContainerActivity;
import com.privira.app.entity.HotUserEntity;
import com.privira.app.event.EventPoster;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.ArrayList;

public class HostFragment extends BaseSwipeListFragment {

    private RecyclerView hotUserRecyclerView;
    /**
     * Package-private so that the adapter, the paging callback and the update listener in this
     * package can read and fill these lists.
     */
    ArrayList<Object> items = new ArrayList<Object>();
    /**
     * Filled by the helpers in this package that take this fragment.
     */
    ArrayList<HotUserEntity> hotUsers = new ArrayList<HotUserEntity>();

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new HotUserAdapter(this);
    }

    public static Intent newIntent(Context context) {
        return FragmentContainerActivity.createIntentWithoutArguments(context, HostFragment.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_user_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up from the inflated layout only after the base class has run its own view setup.
        hotUserRecyclerView = findRecyclerView(view);
        getToolbar().setTitle(getString(R.string.add_user));
        // The subscriber is cached against this fragment, so updates are delivered to the listener
        // created here.
        EventPoster.cacheSubscriber(this, new HotUserUpdateListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on each resume, so returning to the screen counts as another page view.
        StatisticReporter.reportPage("C08");
    }

    /**
     * Paging is driven by ListPagingCallback, which loads more users into this fragment's lists.
     */
    @Override
    protected final RefreshController createPagingListener() {
        return new ListPagingCallback(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // setHasOptionsMenu in onCreate is what causes this to be called. The search item is
        // always shown as an icon, and taps are handled by HostMenuItemClickListener.
        MenuItem menuItem = menu.add(R.string.search_user);
        menuItem.setIcon(R.drawable.ic_search_home);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setOnMenuItemClickListener(new HostMenuItemClickListener(this));
    }
}
