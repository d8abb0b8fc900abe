package com.privira.app.community.feed.view;

import android.content.Intent;
import android.view.View;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.util.DeepLinkRouter;

final class CourseClickListener implements View.OnClickListener {

    final FeedCourseView courseView;
    final CourseEntity course;

    CourseClickListener(FeedCourseView courseView, CourseEntity course) {
        this.courseView = courseView;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        Intent[] intents = DeepLinkRouter.createIntents(courseView.getContext(), course.getSubjectType(),
                course.getTarget(), null);
        // Nothing is started when the router returns null or an empty array, so a course the
        // router cannot map makes the tap do nothing.
        if (intents != null && intents.length > 0) {
            courseView.getContext().startActivities(intents);
        }
    }
}
