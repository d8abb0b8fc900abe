/*
 * Creates a new CommentHeaderViewHolder against the given parent on each call; StarPlanDayAdapter
 * registers this factory for CommentHeaderItem entries, so comment header rows use this holder.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class CommentHeaderViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final StarPlanDayAdapter adapter;

    CommentHeaderViewHolderFactory(final StarPlanDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new CommentHeaderViewHolder(viewGroup);
    }
}
