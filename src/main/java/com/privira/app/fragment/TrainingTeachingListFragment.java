/*
 * Two-column grid of training videos filtered by a tag argument, with refresh and paging from the
 * base list fragment. The fragment owns the videos list. TrainingVideoAdapter reads that list
 * directly, loadPage requests a page, and TrainingVideoPageCallback writes the results into it.
 * Refresh and the paging controller both go through loadPage.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RefreshController;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class TrainingTeachingListFragment extends BaseSwipeListFragment {
    /*package*/ List<Parcelable> videos;
    private String tag = "";

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new TrainingVideoAdapter(this);
    }

    /**
     * The tag is stored under ".arg_tag" and read back in onViewCreated.
     */
    public static Fragment newInstance(String tag) {
        final TrainingTeachingListFragment fragment = new TrainingTeachingListFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(".arg_tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A new empty list each time the view is created, so a recreated view starts without items
    // until a page loads.
    videos = new ArrayList<>();
    tag = getArguments().getString(".arg_tag");
}

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_training_teaching_list, container, false);
    }

    /*package*/ void loadPage(int offset) {
        // The offset is the index of the first item wanted, 0 for a fresh load. The callback
        // receives the same offset to decide between replacing and appending. The current time in
        // seconds and whether the list is empty are passed through to the request.
        subscribe(FitTimeRequests.getTrainingVideos(tag, offset, DateUtils.currentTimeSeconds(), videos.isEmpty()), new TrainingVideoPageCallback(this, offset));
    }

    @Override
    public final void refreshList() {
        loadPage(0);
    }

    @Override
    public final RefreshController createPagingListener() {
        return new TrainingListPagingCallback(this);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Two columns per row.
        return new GridLayoutManager(getActivity(), 2);
    }

}
