package com.privira.app.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

/**
 * Chip row for one preset keyword; bound items must be plain strings.
 */
class SearchHotKeyFragment$KeywordViewHolder extends BaseViewHolder {
    @Bind(R.id.textView)
    TextView textView;
    final SearchHotKeyFragment fragment;

    @Override
    public final void bind(Object object, int position) {
        String keyword = (String) object;
        textView.setText(keyword);
        // The listener takes the keyword on each bind, so recycled chips report the word they now
        // show.
        textView.setOnClickListener(new SearchKeywordClickListener(this, keyword));
    }

    public SearchHotKeyFragment$KeywordViewHolder(SearchHotKeyFragment accountFragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_preset_keywords_item, parent, false));
        this.fragment = accountFragment;
    }
}
