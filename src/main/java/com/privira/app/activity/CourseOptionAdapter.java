package com.privira.app.activity;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;

import java.util.Map;

/**
 * The options of the body part filter, one row each; the selected one is marked.
 */
final class CourseOptionAdapter extends RecyclerListAdapter {
    final FilterCourseActionActivity activity;

    CourseOptionAdapter(FilterCourseActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        return new OptionViewHolder(this, parent);
    }

    @Override
    public final Object getItem(int position) {
        return activity.options.get(position);
    }

    @Override
    public final int getItemCount() {
        return activity.options.size();
    }

    static final class OptionViewHolder extends BaseViewHolder {
        final CourseOptionAdapter adapter;
        final TextView nameText;

        OptionViewHolder(CourseOptionAdapter adapter, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_option, parent, false));
            this.adapter = adapter;
            nameText = (TextView) itemView.findViewById(R.id.textViewTitle);
        }

        @Override
        public final void bind(Object item, int position) {
            Map<String, String> option = (Map<String, String>) item;
            nameText.setText(option.get("value"));
            nameText.setSelected(option.get("key") != null && option.get("key").equals(adapter.activity.selectedFilter));
            itemView.setOnClickListener(new CourseOptionClickListener(adapter.activity, option.get("key")));
        }
    }
}
