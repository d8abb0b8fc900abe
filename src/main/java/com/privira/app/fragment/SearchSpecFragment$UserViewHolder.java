package com.privira.app.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.search.SearchUserEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;

/**
 * Row for a user result: avatar and name only, no content line.
 */
class SearchSpecFragment$UserViewHolder extends BaseViewHolder {
    final SearchSpecFragment fragment;

    @Bind(R.id.imageView)
    PicassoView imageView;
    @Bind(R.id.textViewTitle)
    TextView textViewTitle;

    @Override
    public final void bind(Object entry, int position) {
        final SearchUserEntity item = (SearchUserEntity) entry;
        final Context context = fragment.getContext();
        // Loads a head image rather than a rounded one, unlike other result rows.
        ImageLoader.loadHeadImage(context, imageView, item.getImage(), 4);
        textViewTitle.setText(item.getTitle(context));
        // The listener captures this item, so rebinding replaces it with a fresh listener.
        itemView.setOnClickListener(new SearchSpecUserClickListener(this, item, context));
    }

    public SearchSpecFragment$UserViewHolder(SearchSpecFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_user_result_item, parent, false));
        this.fragment = fragment;
    }
}
