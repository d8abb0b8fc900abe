package com.privira.app.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.search.SearchUserEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;
import com.privira.app.view.ProfileTextView;

/**
 * Row holder for user results; bound data must be a SearchUserEntity.
 */
class SearchFragment$UserViewHolder extends BaseViewHolder {

    @Bind(R.id.imageView)
    PicassoView imageView;

    @Bind(R.id.textViewTitle)
    ProfileTextView textViewTitle;

    final SearchFragment fragment;

    @Override
    public final void bind(Object data, int position) {
        SearchUserEntity user = (SearchUserEntity) data;
        final Context context = fragment.getContext();

        // The avatar loads through loadHeadImage with 8 as its last argument.
        ImageLoader.loadHeadImage(context, imageView, user.getImage(), 8);
        textViewTitle.setText(user.getTitle(context));
                // The listener is recreated on each bind so recycled rows act for their current
                // user.
                itemView.setOnClickListener(new SearchUserClickListener
                        (this, user, context));
                textViewTitle.setIndicator(user.getUser());
        }

        public SearchFragment$UserViewHolder(SearchFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_user_result_item, parent, false));
            this.fragment = fragment;
        }
    }
