package com.privira.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.search.SearchResult;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;

/**
 * Row holder for non-user results; any item bound here must be a SearchResult, or the cast fails.
 */
class SearchFragment$ResultViewHolder extends BaseViewHolder {

    @Bind(R.id.imageView)
    PicassoView imageView;

    @Bind(R.id.textViewTitle)
    TextView textViewTitle;

    @Bind(R.id.textViewContent)
    TextView textViewContent;

    final SearchFragment fragment;

    @Override
    public final void bind(Object data, int position) {
        SearchResult result = (SearchResult) data;
        // Context comes from the fragment on every bind, so it is null while the fragment is
        // detached.
        final Context context = fragment.getContext();

        // The image gets rounded corners of radius 4.
        ImageLoader.loadRoundedImage(context, imageView,
                result.getImage(), 4);
        textViewTitle.setText(result.getTitle(context));
        textViewContent.setText(result.getContent(context));
        // The click listener is rebuilt on each bind, so a recycled row opens the intents of its
        // current result.
        Intent[] intents = result.createIntents(context);
        itemView.setOnClickListener(new SearchResultIntentsClickListener(this, context, intents));
    }

    public SearchFragment$ResultViewHolder(SearchFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_result_item, parent, false));
        this.fragment = fragment;
    }
}
