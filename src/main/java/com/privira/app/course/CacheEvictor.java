/*
 * Cleanup step for a course stream. It removes the captured key from the owner's subscribed course
 * ids, then evicts the emitted course id from the in-memory cache.
 */
package com.privira.app.course;

import com.privira.app.foundation.MemoryCache;

import rx.functions.Action1;

final class CacheEvictor implements Action1 {

    final CourseManager owner;
    final String key;

    CacheEvictor(CourseManager owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void call(Object id) {
        String courseId = (String) id;
        owner.subscribedCourseIds.remove(key);
        MemoryCache.remove(courseId);
    }
}
