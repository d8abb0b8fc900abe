/*
 * Shows a feed of Feed items loaded with GetHotUserActivityRequest in pages of 30 by offset.
 * Refresh records the current time in seconds and loads the first page in place of the old list,
 * and requestMore asks for the next 30 from the same timestamp, using the number of items already
 * loaded as the offset. mListData backs the adapter and is saved and restored under "collection"
 * across recreation.
 */
package com.privira.app;

import com.privira.app.service.misc.ApiListener;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.model.Feed;
import com.privira.app.service.net.GetHotUserActivityRequest;

import java.util.ArrayList;
import java.util.List;

public class HotFeedFragment extends FeedListFragment {

    /**
     * Loaded items; its size is the offset of the next page.
     */
    private ArrayList<Feed> mListData = new ArrayList<>();
    /**
     * Reads mListData through the field, so the restored list is shown by the same adapter.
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

    /**
     * Unix time in seconds from the last refresh, shared by every page request until the next
     * refresh; it stays 0 until the first refresh.
     */
    private long mTimeStamp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores rows saved under the key written by onSaveInstanceState.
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
                // Dividing milliseconds by 1000 gives whole seconds; 1500 ms becomes 1.
                mTimeStamp = System.currentTimeMillis()/1000;
                // Asks for 30 items starting at offset 0 for the new timestamp.
                getSpiceManager().execute(new GetHotUserActivityRequest(mTimeStamp, 30, 0),
                        new ApiListener<List<Feed>>() {
                            @Override
                            public void onRequestSuccess(List<Feed> userActivityList) {
                                super.onRequestSuccess(userActivityList);

                                // Replaces the contents in place so the adapter keeps the same
                                // list.
                                mListData.clear();
                                mListData.addAll(userActivityList);
                                mListAdapter.notifyDataSetChanged();
                            }
                        });
            }

            @Override
            public void requestMore() {
                // Offset is the current count; after one page of 30 it sends offset 30, after two
                // pages offset 60, all with the timestamp from the last refresh.
                getSpiceManager().execute(new GetHotUserActivityRequest(mTimeStamp, 30, mListAdapter.getItemCount()),
                        new ApiListener<List<Feed>>() {
                            @Override
                            public void onRequestSuccess(List<Feed> userActivityList) {
                                super.onRequestSuccess(userActivityList);

                                // Appends without clearing, so earlier pages stay and the count
                                // grows by the size of the returned page.
                                mListData.addAll(userActivityList);
                                mListAdapter.notifyDataSetChanged();

                            }
                        });
            }
        };
    }
}
