/*
 * Entry point for reading locally stored courses; it builds deferred streams over the database and
 * holds a ProgressCache instance.
 */
package com.privira.app.course.loader;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.util.ProfileSession;

import java.util.List;

import rx.Observable;

public final class LocalCourseStore {

    /**
     * The instance is needed for ProgressCache's synchronized merge and sync methods; its lookups
     * are static.
     */
    ProgressCache progressCache = new ProgressCache();

    public Observable<List<CourseEntity>> loadSubscribedCourses() {
        FitTimeApplication.getContext();
        AccountManager accountManager = AccountManager.getInstance();
        // Without an access token the id is the empty string, which the deferred call passes to
        // the progress query as is.
        String userId = accountManager.hasAccessToken() ?
                ProfileSession.INSTANCE.getProfile().getUserId() : "";
        return Observable.defer(new SubscribedCoursesCall(this, userId));
    }

}
