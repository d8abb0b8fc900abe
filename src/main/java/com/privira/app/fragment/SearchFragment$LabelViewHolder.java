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
 * Row holder for a group label in the results list; each label heads the rows of one search type.
 */
class SearchFragment$LabelViewHolder extends BaseViewHolder {
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.viewMore)
    View viewMore;
    final SearchFragment fragment;

    @Override
    public final void bind(Object object, int position) {
        SearchTabEntry tab = (SearchTabEntry) object;
        textView.setText(tab.keyword);
        // View more shows only on the all-types page and never for articles, which already load
        // their own longer list.
        if (tab.type != 16 && fragment.searchType == 31) {
            viewMore.setVisibility(View.VISIBLE);
            viewMore.setOnClickListener(new SearchLabelClickListener(this, tab));
        } else {
            viewMore.setVisibility(View.GONE);
        }

    }

    /**
     * The fragment is kept so bind can read searchType when each label is shown.
     */
    public SearchFragment$LabelViewHolder(SearchFragment accountFragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_label_item, parent, false));
        this.fragment = accountFragment;
    }
}
