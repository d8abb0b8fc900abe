package com.privira.app.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

/**
 * Title row for a keyword group; bound items must be SearchHotKeyGroup.
 */
class SearchHotKeyFragment$GroupViewHolder extends BaseViewHolder {
    @Bind(R.id.textView)
    TextView textView;
    final SearchHotKeyFragment fragment;

    @Override
    public final void bind(Object object, int position) {
        SearchHotKeyGroup keywordGroup = (SearchHotKeyGroup) object;
        textView.setText(keywordGroup.name);
    }

    /**
     * The fragment is kept for its keyword callback, though group titles take no clicks.
     */
    public SearchHotKeyFragment$GroupViewHolder(SearchHotKeyFragment accountFragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_preset_keywords_group, parent, false));
        this.fragment = accountFragment;
    }
}
