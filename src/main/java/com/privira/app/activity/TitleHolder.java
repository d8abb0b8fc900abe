/*
 * Row holder showing the title text of an AddMediaTagsActivity.MotionTitle; bind casts the item,
 * so it must only receive that type.
 */
package com.privira.app.activity;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

final class TitleHolder extends BaseViewHolder {

    final AddMediaTagsActivity activity;

    private final TextView titleView;

    @Override
    public final void bind(Object entity, int position) {
        final AddMediaTagsActivity.MotionTitle motionTitle = (AddMediaTagsActivity.MotionTitle) entity;
        titleView.setText(motionTitle.title);
    }

    public TitleHolder(AddMediaTagsActivity addMediaTagsActivity, ViewGroup parent) {
        // Inflates with the parent for layout params but attachToRoot false, since the
        // RecyclerView adds the row itself.
        this(addMediaTagsActivity, LayoutInflater.from(addMediaTagsActivity.activity).inflate(R.layout.item_title, parent, false));
    }

    private TitleHolder(AddMediaTagsActivity addMediaTagsActivity, @NonNull View itemView) {
        super(itemView);
        activity = addMediaTagsActivity;
        titleView = (TextView) itemView.findViewById(R.id.title);
    }
}
