/*
 * Deferred loader for the current user's active schedule course. It builds a DBFlow select of
 * CourseEntity inner-joined with CourseProgressEntity, keeps rows whose course type is "schedule"
 * and whose progress belongs to the current user, and takes the first match.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseEntity_Table;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.CourseProgressEntity_Table;
import com.privira.app.util.ProfileSession;

import rx.functions.Func0;
import rx.Observable;

final class CurrentCourseLoader implements Func0 {

    final CourseManager owner;

    CurrentCourseLoader(CourseManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        // The user id is read at call time, so each subscription queries for whichever profile is
        // active then.
        String userId = ProfileSession.INSTANCE.getProfile().getUserId();
        com.raizlabs.android.dbflow.sql.language.From from = com.raizlabs.android.dbflow.sql.language.SQLite.select().from(CourseEntity.class);
        Class progressClass = CourseProgressEntity.class;
        com.raizlabs.android.dbflow.sql.language.Join join = new com.raizlabs.android.dbflow.sql.language.Join<>(from, progressClass,
                com.raizlabs.android.dbflow.sql.language.Join.JoinType.INNER);
        from.joins.add(join);
        // inner join on CourseEntity.id = CourseProgressEntity.courseId
        com.raizlabs.android.dbflow.sql.language.SQLCondition[] conditions = new com.raizlabs.android.dbflow.sql.language.SQLCondition[1];
        conditions[0] = com.raizlabs.android.dbflow.sql.language.Condition.column(CourseEntity_Table.id.getNameAlias())
                .eq(CourseProgressEntity_Table.courseId);
        CourseEntity currentCourseEntity = (CourseEntity) join.on(conditions)
                .where(CourseEntity_Table.courseType.eq("schedule"))
                .and(CourseProgressEntity_Table.userId.eq(userId))
                .querySingle();
        // querySingle yields null when no row matches; that case completes empty instead of
        // emitting null, so subscribers see either one course or none.
        return (currentCourseEntity == null) ? Observable.empty() : Observable.just(currentCourseEntity);
    }
}
