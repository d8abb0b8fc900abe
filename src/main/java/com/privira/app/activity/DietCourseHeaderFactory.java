/*
 * Creates the header row view holder for DietCourseAdapter, handing it the adapter's activity so
 * the header can load its banner image and bind a course when tapped.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class DietCourseHeaderFactory implements ViewHolderFactory<BaseViewHolder> {

    DietCourseHeaderFactory(DietCourseAdapter adapter) {
        this.adapter = adapter;
    }

    final DietCourseAdapter adapter;

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new DietCourseHeaderViewHolder(adapter.activity, parent);
    }

}
