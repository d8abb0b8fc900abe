/*
 * Shows preset search keywords for SearchFragment as a flow layout of group titles and keyword
 * rows. onViewCreated sets up spacing and padding and subscribes to
 * FitTimeRequests.getPresetKeywords, whose results go to SearchHotKeyLoadSubscriber. keywords
 * holds the rows as SearchHotKeyGroup titles and String keywords, matching the casts in the two
 * view holders. A tapped keyword goes to SearchKeywordClickListener, and keywordCallback is the
 * listener that SearchFragment assigns before adding this fragment.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.view.misc.FlowLayoutManager;
import com.privira.app.view.misc.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public final class SearchHotKeyFragment extends BaseSwipeListFragment {

    List<Object> keywords = new ArrayList<>();
    /**
     * Stays null unless the owner assigns it, as SearchFragment does before committing the
     * transaction.
     */
    KeywordSelectListener keywordCallback;

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        return new FlowLayoutManager();
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new SearchHotKeyAdapter(this);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_hot_key, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SpacingItemDecoration spacingDecoration = new SpacingItemDecoration(getContext(), 0, true);
        spacingDecoration.setSpacing(ScreenMetrics.INSTANCE.dpToPx(10.0F));
        // group titles get no spacing
        SparseBooleanArray array = new SparseBooleanArray();
        // The excluded key is the adapter's view type for SearchHotKeyGroup, so the adapter must
        // already exist when this line runs.
        array.put(((RecyclerListAdapter) adapter).getViewType(SearchHotKeyGroup.class), true);
        spacingDecoration.excludedViewTypes = array;
        recyclerView.addItemDecoration(spacingDecoration);
        // The keyword request starts each time the view is created, and SearchHotKeyLoadSubscriber
        // receives its result.
        subscribe(FitTimeRequests.getPresetKeywords(), new SearchHotKeyLoadSubscriber(this));
        recyclerView.setPadding(ScreenMetrics.INSTANCE.dpToPx(18.0F), 0, ScreenMetrics.INSTANCE.dpToPx(8.0F), 0);
    }

    static class GroupViewHolder extends BaseViewHolder {
        @Bind(R.id.textView)
        TextView textView;
        final SearchHotKeyFragment fragment;

        @Override
        public final void bind(Object object, int position) {
            SearchHotKeyGroup keywordGroup = (SearchHotKeyGroup) object;
            textView.setText(keywordGroup.name);
        }

        public GroupViewHolder(SearchHotKeyFragment accountFragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_preset_keywords_group, parent, false));
            this.fragment = accountFragment;
        }
    }

    static class KeywordViewHolder extends BaseViewHolder {
        @Bind(R.id.textView)
        TextView textView;
        final SearchHotKeyFragment fragment;

        @Override
        public final void bind(Object object, int position) {
            // Rows of this type must be String keywords; the click listener captures the keyword
            // shown in this row.
            String keyword = (String) object;
            textView.setText(keyword);
            textView.setOnClickListener(new SearchKeywordClickListener(this, keyword));
        }

        public KeywordViewHolder(SearchHotKeyFragment accountFragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_preset_keywords_item, parent, false));
            this.fragment = accountFragment;
        }
    }
}
