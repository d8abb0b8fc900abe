/*
 * Footer row of the course home list holding a single store button. Tapping it opens the course
 * market home fragment inside a single-fragment activity and then reports a read statistic. The
 * public constructor inflates the footer layout, and the private one finds the button and sets
 * this holder as its click listener.
 */
package com.privira.app.fragment.course;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.statistic.StatisticReporter;

public final class CourseFooterViewHolder extends BaseViewHolder<Object> implements View.OnClickListener {
    final CourseHomeFragment fragment;
    private TextView storeButton;

    public CourseFooterViewHolder(CourseHomeFragment fragment, ViewGroup group) {
        // Inflates with attachToRoot false, because RecyclerView adds the row view to the parent
        // itself.
        this(fragment, LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_course_home_footer, group, false));
    }

    private CourseFooterViewHolder(CourseHomeFragment fragment, @NonNull View view) {
        super(view);
        this.fragment = fragment;
        storeButton = (TextView) view.findViewById(R.id.go_course_store);
        storeButton.setOnClickListener(this);
    }

    @Override
    public void bind(Object o, int position) {
    }

    @Override
    public void onClick(View v) {
        Intent intent = SimpleSingleFragmentActivity.newIntent(fragment.getActivity(), CourseMarketHomeFragment.class, null);
        fragment.startActivity(intent);
        // Reports through the row view's own context, after the market screen has been started.
        StatisticReporter.reportRead(itemView.getContext(), "", "");

    }
}
