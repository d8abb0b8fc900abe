/*
 * Builds holders for the motion rows of the add-motion list. Each holder inflates item_title and
 * binds the motion's name. When the name is null or empty, it binds the activity's search history
 * instead, joined with two spaces.
 */
package com.privira.app.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

/**
 * Motion rows of the add-motion list; the row with no name lists the past searches.
 */
final class MotionEntityHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    /**
     * History is read through the adapter at bind time, so each bind shows the activity's list as
     * it is then.
     */
    final MotionEntryAdapter adapter;

    MotionEntityHolderFactory(MotionEntryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
        return new BaseViewHolder(view) {
            @Override
            public void bind(Object item, int position) {
                // Any item other than a MotionEntity makes this cast throw. For example, an empty
                // name with history ["a","b"] shows "a  b".
                String name = ((AddMotionActivity.MotionEntity) item).name;
                ((TextView) itemView.findViewById(R.id.title)).setText(
                        TextUtils.isEmpty(name) ? TextUtils.join("  ", adapter.activity.history) : name);
            }
        };
    }
}
