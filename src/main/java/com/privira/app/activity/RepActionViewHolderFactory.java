/*
 * Factory that WorkoutSetAdapter registers for WorkoutSetEntity items. Each call builds an
 * exercise row bound to the adapter's activity.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class RepActionViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final WorkoutSetAdapter adapter;

    RepActionViewHolderFactory(WorkoutSetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new RepActionViewHolder(adapter.activity, parent);
    }
}
