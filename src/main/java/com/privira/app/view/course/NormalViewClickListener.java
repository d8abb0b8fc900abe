/*
 * Click handler for a normal board card: each tap posts a CourseDateEvent with the course entity
 * and date fixed when the listener was made, the same event a locked card posts.
 */
package com.privira.app.view.course;

import android.view.View;

import com.privira.app.event.CourseDateEvent;
import com.privira.app.entity.course.CourseEntity;

import java.util.Date;

final class NormalViewClickListener implements View.OnClickListener {

    final CourseBoardNormalView view;
    final CourseEntity entity;
    final Date date;

    NormalViewClickListener(CourseBoardNormalView view, CourseEntity entity, Date date) {
        this.view = view;
        this.entity = entity;
        this.date = date;
    }

    @Override
    public final void onClick(View v) {
        CourseDateEvent.post(entity, date);
    }

}
