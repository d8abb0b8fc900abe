/*
 * Factory that WorkoutSetAdapter registers for WorkoutSetModelWrapper items. Each call builds a
 * rest row tied to the adapter's activity.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class RelaxViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final WorkoutSetAdapter adapter;

    RelaxViewHolderFactory(WorkoutSetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new RelaxViewHolder(adapter.activity, parent);
    }
}
