/*
 * Applies a day index that was saved in shared preferences to a course progress entry. A stored
 * non-zero index becomes the entry's current index with a fresh update timestamp, and the stored
 * value is consumed so it applies only once.
 */
package com.privira.app.course;

import android.content.SharedPreferences;

import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.util.DateUtils;

import rx.functions.Func1;

final class SelectDayIndexLoader implements Func1 {
    final CourseManager owner;
    final SharedPreferences preferences;

    SelectDayIndexLoader(CourseManager courseManager, SharedPreferences sharedPreferences) {
        this.owner = courseManager;
        this.preferences = sharedPreferences;
    }
    @Override public final Object call(Object object) {
        CourseProgressEntity courseProgressEntity = (CourseProgressEntity) object;
        // The key is the course id followed by a fixed suffix; for example, course id 42 reads
        // 42course_select_day_index.
        String key = new StringBuilder().append(courseProgressEntity.courseId()).append("course_select_day_index").toString();
        int index = this.preferences.getInt(key, 0);
        // Zero doubles as "nothing stored", because it is the default passed to getInt, so a saved
        // index of 0 is also treated as absent.
        if (index != 0) {
            courseProgressEntity.setCurrentIndex(index);
            courseProgressEntity.setUpdateTimestamp(DateUtils.now());
            // Removing the key with commit writes synchronously, so a second pass for the same
            // course returns null.
            this.preferences.edit().remove(key).commit();
        } else {
            courseProgressEntity = null;
        }
        return courseProgressEntity;
    }
}
