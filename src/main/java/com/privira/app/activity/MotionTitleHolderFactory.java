/*
 * Builds holders for title rows. Each holder inflates the same item_title layout as motion rows
 * and shows the MotionTitle's title text.
 */
package com.privira.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

/**
 * Title rows of the add-motion list.
 */
final class MotionTitleHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    MotionTitleHolderFactory(MotionEntryAdapter adapter) {
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
        return new BaseViewHolder(view) {
            // Items bound here must be MotionTitle instances; any other type makes the cast throw
            // ClassCastException.
            @Override
            public void bind(Object item, int position) {
                ((TextView) itemView.findViewById(R.id.title)).setText(((AddMotionActivity.MotionTitle) item).title);
            }
        };
    }
}
