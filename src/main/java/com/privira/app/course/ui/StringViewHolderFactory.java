/*
 * Builds the holder for plain String rows and passes it the adapter's fragment. StarPlanDayAdapter
 * registers it for String.class, separately from StringParcelable labels.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class StringViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final StarPlanDayAdapter adapter;

    StringViewHolderFactory(final StarPlanDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new StarPlanDayFragment.StringViewHolder(this.adapter.fragment, viewGroup);
    }
}
