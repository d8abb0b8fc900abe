/*
 * Shows the newest user activity feeds in a vertical list. A refresh replaces the data, and
 * load-more appends the page that follows the last loaded feed. Paging works by cursor: the id of
 * the last feed in the list is sent with the next request. The list is kept in the saved state
 * under "collection", so it survives recreation.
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
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.Feed;
import com.privira.app.service.net.GetNewestUserActivityRequest;

import java.util.ArrayList;
import java.util.List;

public class NewestFeedFragment extends FeedListFragment {

    private ArrayList<Feed> mListData = new ArrayList<Feed>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Replaces the empty list with the parcelled feeds saved by onSaveInstanceState.
            mListData = savedInstanceState.getParcelableArrayList("collection");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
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

    private RecyclerListAdapter<Feed, FeedViewHolder> mListAdapter = new RecyclerListAdapter<Feed, FeedViewHolder>() {
        @Override
        public Feed getItem(int position) {
            // There is no header row, so adapter positions are indexes into mListData.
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
    protected InteractionListener createInteractionListener() {
        return new InteractionListener() {

            @Override
            public void requestRefresh() {
                getSpiceManager().execute(new GetNewestUserActivityRequest(), new ApiListener<List<Feed>>() {
                    @Override
                    public void onRequestSuccess(List<Feed> userActivityList) {
                        super.onRequestSuccess(userActivityList);
                        // Cleared first, so a refresh shows only the newest page.
                        mListData.clear();
                        mListData.addAll(userActivityList);
                        mListAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void requestMore() {
                // One listener serves both branches below. It appends, so pages pile up in the
                // order their replies arrive.
                RequestListener<List<Feed>> listener = new ApiListener<List<Feed>>() {
                    @Override
                    public void onRequestSuccess(List<Feed> userActivityList) {
                        super.onRequestSuccess(userActivityList);
                        mListData.addAll(userActivityList);
                        mListAdapter.notifyDataSetChanged();
                    }
                };
                // With nothing loaded there is no last id, so the first page is requested the same
                // way refresh does.
                if (mListAdapter.getItemCount() == 0) {
                    getSpiceManager().execute(new GetNewestUserActivityRequest(), listener);
                } else {
                    // The last feed's id is the cursor, e.g. with 20 feeds loaded it is the id at
                    // position 19.
                    String lastId = mListAdapter.getItem(mListAdapter.getItemCount() - 1).id();
                    getSpiceManager().execute(new GetNewestUserActivityRequest(lastId), listener);
                }
            }
        };
    }
}
