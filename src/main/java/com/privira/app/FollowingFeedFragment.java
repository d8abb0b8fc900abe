/*
 * Shows a feed of Feed items loaded with GetFollowingUserActivityRequest, paged with a cursor.
 * Refresh replaces the whole list with the first page, while requestMore asks for items after the
 * id of the last loaded item and appends them. mListData backs the adapter and is saved and
 * restored under "collection" across recreation.
 */
package com.privira.app;

import com.privira.app.service.misc.ApiListener;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.model.Feed;
import com.privira.app.service.net.GetFollowingUserActivityRequest;

import java.util.ArrayList;
import java.util.List;

public class FollowingFeedFragment extends FeedListFragment {

    /**
     * Loaded feed items in display order; the last one supplies the paging cursor.
     */
    private ArrayList<Feed> mListData = new ArrayList<>();
    /**
     * Reads mListData through the field, so the list restored in onCreate is shown without a new
     * adapter.
     */
    private RecyclerListAdapter<Feed, FeedViewHolder> mListAdapter =
            new RecyclerListAdapter<Feed, FeedViewHolder>() {

                @Override
                public Feed getItem(int position) {
                    return mListData.get(position);
                }

                @Override
                public int getItemCount() {
                    return mListData.size();
                }

                @Override
                public FeedViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new FeedViewHolder(parent);
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores rows saved under the key that onSaveInstanceState uses.
        if (savedInstanceState != null) mListData = savedInstanceState.getParcelableArrayList("collection");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler = findRecyclerView(view);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(mListAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("collection", mListData);
    }

    @Override
    protected InteractionListener createInteractionListener() {
        return new InteractionListener() {

            @Override
            public void requestRefresh() {
                // With no argument the request fetches the first page.
                getSpiceManager().execute(new GetFollowingUserActivityRequest(), new ApiListener<List<Feed>>() {
                    @Override
                    public void onRequestSuccess(List<Feed> userActivityList) {
                        super.onRequestSuccess(userActivityList);

                        // Replaces the contents in place so the adapter keeps reading the same
                        // list.
                        mListData.clear();
                        mListData.addAll(userActivityList);
                        mListAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void requestMore() {
                // Shared by both branches below; it appends and never clears, so loading more
                // keeps the earlier items.
                RequestListener<List<Feed>> listener = new ApiListener<List<Feed>>() {
                    @Override
                    public void onRequestSuccess(List<Feed> userActivityList) {
                        super.onRequestSuccess(userActivityList);

                        mListData.addAll(userActivityList);
                        mListAdapter.notifyDataSetChanged();

                    }
                };
                // With no items there is no cursor, so the first page is requested and appended to
                // the empty list.
                if (mListAdapter.getItemCount() == 0) {
                    getSpiceManager().execute(new GetFollowingUserActivityRequest(), listener);
                } else {
                    // The id of the last item is the cursor; with 20 items loaded, item 19's id is
                    // sent and the server's next items are appended after it.
                    String lastId = mListAdapter.getItem(mListAdapter.getItemCount() - 1).id();
                    getSpiceManager().execute(new GetFollowingUserActivityRequest(lastId), listener);
                }
            }
        };
    }
}
