/*
 * Factory, registered in ScheduleAdapter for CourseEntity rows, that builds the schedule header
 * holder for the adapter's activity; the adapter's getItem puts the course at position 0.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class CourseHeaderViewFactory implements ViewHolderFactory<BaseViewHolder> {

    final ScheduleAdapter adapter;

    CourseHeaderViewFactory(ScheduleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new ScheduleHeaderViewHolder(this.adapter.activity, parent);
    }
}
