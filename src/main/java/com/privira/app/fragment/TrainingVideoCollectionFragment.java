/*
 * Shows collected training videos in a two-column grid with swipe refresh. loadTrainingVideos
 * drives every fetch: TrainingVideoPager calls it with 0 to refresh and with items.size() to load
 * more. TrainingVideoLoadCallback replaces or appends to items depending on that offset. The empty
 * view's button opens the training list, and navigation finishes the activity.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.DateUtils;
import com.privira.app.service.FitTimeRequests;

import java.util.ArrayList;
import java.util.List;

public class TrainingVideoCollectionFragment extends BaseSwipeListFragment {

    private static final String TAG = TrainingVideoCollectionFragment.class.getSimpleName() + ".TAG";

    /**
     * Seconds value taken on each offset-0 load and reused for later offsets.
     */
    int requestTimestamp;

    /**
     * Created with the fragment; TrainingVideoLoadCallback fills it and the adapter reads it.
     */
    List<Parcelable> items = new ArrayList<>();

    public TrainingVideoCollectionFragment() {
    }

    // offset 0 starts a fresh request with a new timestamp
    void loadTrainingVideos(int offset) {
        // Example: a refresh at offset 0 stores the current time, and a later load at offset 20
        // reuses that value while the callback appends from position 20.
        if (offset == 0) {
            requestTimestamp = DateUtils.currentTimeSeconds();
        }
        // items.isEmpty() is evaluated when the request is built, before any response arrives.
        subscribe(FitTimeRequests.getCollectionTrainingVideos(offset, requestTimestamp, items.isEmpty()),
                new TrainingVideoLoadCallback(this, offset));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_training_teaching_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView.setEmptyResources(R.drawable.ic_collection_article_empty, R.string.empty_collection);
        emptyView.setButtonText(R.string.alert_to_training_list);
        emptyView.setOnButtonClickListener(new TrainingListButtonListener(this));
    }

    @Override
    public final int getNavigationIcon() {
        return R.drawable.ic_actionbar_back;
    }

    @Override
    public final int getTitleResId() {
        return R.string.article_collection;
    }

    @Override
    public final View.OnClickListener getNavigationClickListener() {
        return new CloseActivityListener(this);
    }

    @Override
    public final RefreshController createPagingListener() {
        return new TrainingVideoPager(this);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Two columns with default span sizes, so item n sits at row n / 2, column n % 2.
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new TrainingVideoCollectionAdapter(this);
    }

}
