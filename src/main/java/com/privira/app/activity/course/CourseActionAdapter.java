package com.privira.app.activity.course;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.CoursePlayActionActivity;
import com.privira.app.entity.course.InstructionEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.util.ImageLoader;

/**
 * Rows of the action library: the action's icon and name; a tap opens the action.
 */
final class CourseActionAdapter extends RecyclerListAdapter {
    final CourseActionListActivity activity;

    CourseActionAdapter(CourseActionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ActionViewHolder(activity, parent);
    }

    @Override
    public final Object getItem(int position) {
        return activity.actions.get(position);
    }

    @Override
    public final int getItemCount() {
        return activity.actions.size();
    }

    static final class ActionViewHolder extends BaseViewHolder<InstructionEntity> implements View.OnClickListener {
        final CourseActionListActivity activity;
        final ImageView iconView;
        final TextView nameText;
        InstructionEntity instruction;

        ActionViewHolder(CourseActionListActivity activity, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_action, parent, false));
            this.activity = activity;
            iconView = (ImageView) itemView.findViewById(R.id.image);
            nameText = (TextView) itemView.findViewById(R.id.textViewTitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void bind(InstructionEntity item, int position) {
            instruction = item;
            nameText.setText(item.getName());
            if (item.getIconUrl() != null) {
                ImageLoader.loadImage(activity, iconView, item.getIconUrl());
            } else {
                iconView.setImageDrawable(null);
            }
        }

        @Override
        public final void onClick(View v) {
            CoursePlayActionActivity.startWithInstruction(activity, instruction);
        }
    }
}
