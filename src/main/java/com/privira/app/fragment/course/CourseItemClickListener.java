/*
 * Handles taps on category course items by reporting a read statistic. The report carries the
 * course id as text, its type and the category name, reached through the adapter's fragment; "" +
 * name gives "null" when the name is null.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.viewholder.CourseEntityClickListener;

final class CourseItemClickListener implements CourseEntityClickListener {

	final CourseItemViewHolderFactory factory;

	CourseItemClickListener(CourseItemViewHolderFactory factory) {
		this.factory = factory;
	}

	@Override
	public final void onClick(CourseEntity course) {
		StatisticReporter.reportReadWithType(factory.adapter.fragment.getActivity(),course.id()+"",
				course.courseType(),""+factory.adapter.fragment.category.getName(),"");
	}
}
