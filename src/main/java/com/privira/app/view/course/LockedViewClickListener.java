/*
 * Click handler for a locked board card: each tap posts a CourseDateEvent carrying the course
 * entity and date fixed at construction, leaving it to the event's receivers to decide what
 * follows.
 */
package com.privira.app.view.course;

import android.view.View;

import com.privira.app.event.CourseDateEvent;
import com.privira.app.entity.course.CourseEntity;

import java.util.Date;

final class LockedViewClickListener implements View.OnClickListener {

    final CourseBoardLockedView view;
    final CourseEntity entity;
    final Date date;

    LockedViewClickListener(CourseBoardLockedView view, CourseEntity entity, Date date) {
        this.view = view;
        this.entity = entity;
        this.date = date;
    }

    @Override
    public final void onClick(View v) {
        CourseDateEvent.post(entity, date);
    }

}
