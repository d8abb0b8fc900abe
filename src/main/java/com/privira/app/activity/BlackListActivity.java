/*
 * Shows the user's block list in the shared recycler list screen. Hooks supply the layout, the
 * title, the adapter and the refresh handler. Each refresh reloads the list through
 * FitTimeRequests.getBlackList, answered by BlackListLoadCallback. blackUserList is created in
 * onCreate and starts empty.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privira.app.R;
import com.privira.app.entity.BlackUserEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.service.FitTimeRequests;

import java.util.ArrayList;

public class BlackListActivity extends RecyclerListActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BlackListActivity.class));
    }

    ArrayList<BlackUserEntity> blackUserList;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // blackUserList is created before the toolbar and empty view are set up.
        blackUserList = new ArrayList<>();
        setupToolbar();
        // emptyView is set up only after the toolbar, with the empty-user image and the empty
        // block list text.
        emptyView.setEmptyResources(R.drawable.ic_followee_user_empty, R.string.empty_black_list);
    }

    @Override
    protected final int getTitleRes() {
        return R.string.black_list;
    }

    final void refreshBlackList() {
        subscribeObservable(FitTimeRequests.getBlackList(), new BlackListLoadCallback(this));
    }

    @Override
    protected final RecyclerRefreshHandler createLoader() {
        return new BlackListRefreshHandler(this);
    }

    @Override
    protected final void onRefresh() {
        // The base refresh runs first, and then a new block list request is sent.
        super.onRefresh();
        refreshBlackList();
    }

    @Override
    public final RecyclerListAdapter createAdapter() {
        return new BlackListAdapter(this);
    }
}
