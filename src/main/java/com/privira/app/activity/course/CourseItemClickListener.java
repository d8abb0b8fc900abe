/*
 * Receives clicks on course rows; each listener keeps the factory that made it, which leads back
 * to the adapter and its fragment.
 */
package com.privira.app.activity.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.viewholder.CourseEntityClickListener;

final class CourseItemClickListener implements CourseEntityClickListener {

    final CourseItemHolderFactory factory;

    CourseItemClickListener(CourseItemHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void onClick(CourseEntity courseEntity) {
    }
}
