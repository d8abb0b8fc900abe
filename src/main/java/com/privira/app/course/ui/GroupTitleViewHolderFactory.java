/*
 * Builds the group title holder and passes it the adapter's fragment so the holder can reach
 * fragment state. StarPlanDayAdapter maps StarPlanDayParams items to this factory.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class GroupTitleViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final StarPlanDayAdapter adapter;

    GroupTitleViewHolderFactory(final StarPlanDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new StarPlanDayFragment.GroupTitleViewHolder(this.adapter.fragment, viewGroup);
    }
}
