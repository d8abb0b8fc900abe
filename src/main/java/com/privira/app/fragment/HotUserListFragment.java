/*
 * Shows a list of users loaded by HotUserLoader into hotUsers, which HotUserListAdapter reads and
 * onSaveInstanceState keeps across recreation. HotUserEventListener patches entries and sets
 * hasChanged when a profile event arrives. The finish menu item and the back key both check
 * hasChanged: if set the activity finishes at once, otherwise isListEmpty asks for confirmation
 * first.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.event.BaseEventSubscriber;
import com.privira.app.event.EventPoster;
import com.privira.app.entity.HotUserEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.ArrayList;

public final class HotUserListFragment extends BaseSwipeListFragment {


    public static HotUserListFragment newInstance() {
        return new HotUserListFragment();
    }

    private RecyclerView recyclerView;

    //定义用户是否进行了 关注等操作
    boolean hasChanged;
    ArrayList<HotUserEntity> hotUsers;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        //初始化变量
        if (savedInstanceState != null) {
            // Restores the list written under the same key in onSaveInstanceState; if the bundle
            // lacks that key, getParcelableArrayList returns null.
            hotUsers = savedInstanceState.getParcelableArrayList("key_data");
        } else {
            // Starts empty so the adapter and callbacks can read and append before the first load.
            this.hotUsers = new ArrayList<HotUserEntity>();
        }

    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_padded_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = findRecyclerView(view);
        Object eventSubscriber = new HotUserEventListener(this);
        // Registers the event listener against this fragment through EventPoster so profile events
        // reach HotUserEventListener.
        EventPoster.cacheSubscriber(this, (BaseEventSubscriber) eventSubscriber);
        ((BaseActivity) getActivity()).backPressHandler = new BackPressListener(this);
    }

    @Override
    public final void onResume() {
        // Reports the page with a fixed code before the base class resumes.
        StatisticReporter.reportPage("C08");
        super.onResume();
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new HotUserListAdapter(this);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved after the base state, under the key onCreate reads back.
        outState.putParcelableArrayList("key_data", hotUsers);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_finish, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_finish:
                // With a recorded change the activity closes directly; otherwise the user is asked
                // first. The item is consumed either way.
                if (hasChanged) {
                    getActivity().finish();
                } else {
                    isListEmpty();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds and shows a two-button dialog: the negative button has no listener and only closes
     * it, the positive one finishes the activity through FinishClickListener.
     */
    protected final void isListEmpty() {
        new AlertDialog
                .Builder(getActivity())
                .setMessage("直接进入社区吗？")
                .setNegativeButton("再看看", null)
                .setPositiveButton("确定", new FinishClickListener(this))
                .show();
    }

    @Override
    protected final RefreshController createPagingListener() {
        // Paging goes through HotUserLoader, whose callback replaces the whole list on each load.
        return new HotUserLoader(this);
    }
}
