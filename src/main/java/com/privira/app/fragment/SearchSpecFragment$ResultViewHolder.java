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
 * Row for course, video, collection or article results, all read through the SearchResult
 * interface.
 */
class SearchSpecFragment$ResultViewHolder extends BaseViewHolder {
    final SearchSpecFragment fragment;

    @Bind(R.id.imageView)
    PicassoView imageView;
    @Bind(R.id.textViewTitle)
    TextView textViewTitle;
    @Bind(R.id.textViewContent)
    TextView textViewContent;

    @Override
    public final void bind(Object entry, int position) {
        final SearchResult item = (SearchResult) entry;
        // Uses the fragment's context, which is null once the fragment is detached.
        final Context context = fragment.getContext();
        // Rounded image with radius argument 4.
        ImageLoader.loadRoundedImage(context, imageView, item.getImage(), 4);
        textViewTitle.setText(item.getTitle(context));
        textViewContent.setText(item.getContent(context));
        // Intents are built at bind time and captured by the listener, so they reflect the item
        // bound to this row.
        final Intent[] intents = item.createIntents(context);
        itemView.setOnClickListener(new SearchSpecResultIntentsClickListener(this, context, intents));
    }

    public SearchSpecFragment$ResultViewHolder(SearchSpecFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_result_item, parent, false));
        this.fragment = fragment;
    }
}
