package com.privira.app.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

/**
 * Header row for a result section, showing the section title and a "more" link.
 */
class SearchSpecFragment$LabelViewHolder extends BaseViewHolder {
    final SearchSpecFragment fragment;

    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.viewMore)
    View viewMore;

    @Override
    public final void bind(Object entry, int position) {
        final SearchSpecTabEntry item = (SearchSpecTabEntry) entry;
        textView.setText(item.keyword);
        // Compared by identity: only the article section hides "more", since its rows page in by
        // scrolling.
        if (item == fragment.articleLabelItem) {
            viewMore.setVisibility(View.GONE);
        } else {
            viewMore.setVisibility(View.VISIBLE);
        }
    }

    public SearchSpecFragment$LabelViewHolder(SearchSpecFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_label_item, parent, false));
        this.fragment = fragment;
    }
}
