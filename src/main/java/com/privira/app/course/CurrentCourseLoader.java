package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseEntity_Table;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.CourseProgressEntity_Table;
import com.privira.app.util.ProfileSession;

import rx.functions.Func0;
import rx.Observable;

/**
 * Supplies the current user's scheduled course: the one course of type "schedule" that has a
 * progress row for the signed-in user.
 */
final class CurrentCourseLoader implements Func0 {

    final CourseManager owner;

    CurrentCourseLoader(CourseManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        String userId = ProfileSession.INSTANCE.getProfile().getUserId();
        com.raizlabs.android.dbflow.c.a.g from = com.raizlabs.android.dbflow.c.a.p.a().a(CourseEntity.class);
        Class progressClass = CourseProgressEntity.class;
        com.raizlabs.android.dbflow.c.a.j join = new com.raizlabs.android.dbflow.c.a.j<>(from, progressClass,
                com.raizlabs.android.dbflow.c.a.k.INNER);
        // The join has to be registered on the from clause, or the query would be built without
        // the progress table.
        from.b.add(join);
        // inner join on CourseEntity.id = CourseProgressEntity.courseId
        com.raizlabs.android.dbflow.c.a.o[] conditions = new com.raizlabs.android.dbflow.c.a.o[1];
        conditions[0] = com.raizlabs.android.dbflow.c.a.d.a(CourseEntity_Table.id.b())
                .a(CourseProgressEntity_Table.courseId);
        CourseEntity currentCourseEntity = (CourseEntity) join.a(conditions)
                .a(CourseEntity_Table.courseType.a("schedule"))
                .a(CourseProgressEntity_Table.userId.a(userId))
                .c();
        // Emits nothing and completes when no course matches, instead of emitting null.
        return (currentCourseEntity == null) ? Observable.empty() : Observable.just(currentCourseEntity);
    }
}
