package com.privira.app.fragment.course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.util.ScreenMetrics;

public class CourseHomeFragment$CourseLabelViewHolder extends com.privira.app.foundation.BaseViewHolder {
		@Bind(R.id.course_label)
        TextView labelView;

        @Bind(R.id.viewMore)
        TextView viewMore;// '查看更多'

        final CourseHomeFragment fragment;

        public CourseHomeFragment$CourseLabelViewHolder(CourseHomeFragment fragment, ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_label,
                    parent, false));
            this.fragment = fragment;
        }
	@Override
	public final void bind(Object item, int pos) {

            CourseSectionHeader header = (CourseSectionHeader)item;
            labelView.setText(header.title);

        int padding;
        if (pos == 1) {
            padding = ScreenMetrics.INSTANCE.dpToPx(4.0F);
        } else {
            padding = ScreenMetrics.INSTANCE.dpToPx(17.0F);
        }
        itemView.setPadding(itemView.getPaddingLeft(), padding, itemView.getPaddingRight(), itemView.getPaddingBottom());

        if (header.sectionType == 0) {
            viewMore.setVisibility(fragment.customCourses.size() > 4? View.VISIBLE : View.GONE);
        } else if(header.sectionType == 1){
            viewMore.setVisibility(fragment.recommendCourses.size() > 4? View.VISIBLE: View.GONE);
        }

            // 点击‘查看更多’
            viewMore.setOnClickListener(new CourseLabelClickListener(this, header));
	}
    }
