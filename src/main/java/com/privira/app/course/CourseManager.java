package com.privira.app.course;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.privira.app.course.loader.CourseRemoteSource;
import com.privira.app.course.loader.CourseSubscribeCombiner;
import com.privira.app.course.loader.CourseUnsubscribeCall;
import com.privira.app.course.loader.CourseWithProgressMapper;
import com.privira.app.course.loader.LocalCourseFetcher;
import com.privira.app.course.loader.LocalCourseLoader;
import com.privira.app.course.loader.LocalCourseProgressLoader;
import com.privira.app.course.loader.LocalCourseStore;
import com.privira.app.course.loader.LocalProgressCreator;
import com.privira.app.course.loader.LocalWorkoutProgressSaver;
import com.privira.app.course.loader.ProgressCache;
import com.privira.app.course.loader.RemoteCourseLoader;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.SchedulePostData;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.FitTimeService;
import com.privira.app.service.ServiceBase;
import com.privira.app.service.api.CourseInterface;
import com.privira.app.service.provider.CourseServiceProvider;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.DateUtils;
import com.privira.app.util.NetworkState;
import com.privira.app.util.UserKeys;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.a.cv;

/**
 * Process-wide singleton that coordinates course subscription, progress and the local and remote
 * course sources.
 */
public class CourseManager extends ServiceBase {
    private static CourseManager instance;
    private final int pageSize = 20;
    private NetworkState settings;
    public CourseInterface courseApi;
    /**
     * Subscribed course ids as last seen. An empty set triggers a reload from the local store in
     * isSubscribed.
     */
    Set<String> subscribedCourseIds;
    ProgressCache progressCache;
    LocalCourseStore localStore;
    public CourseRemoteSource courseCreate;

    /**
     * Emits the course for a progress from the local store and from the course API, saving API
     * results, and attaches the progress to each.
     */
    static Observable loadCourseOfProgress(CourseManager manager, CourseProgressEntity progress) {
        String courseId = progress.courseId();
        LocalCourseStore store = manager.localStore;
        return Observable.a(Observable.a(new LocalCourseLoader(store, courseId)),
                manager.courseApi.getCourseLite(courseId).b(new CourseSaveAction(manager))).d()
                .d(new CourseProgressAttacher(manager, progress));
    }

    /**
     * After the subscribe call, the cached progress for the course is evicted and the given
     * progress is emitted in place of the response.
     */
    static Observable subscribeProgress(CourseManager manager, CourseProgressEntity progress, SubscribeCourseRequestBody body) {
        return manager.courseApi.subscribeCourse(progress.courseId(), body).e(new ProgressCacheClearFunc(manager, progress))
                .d(new ConstantProgressFunc(manager, progress));
    }

    static void fillMissedWorkoutsFor(CourseManager manager, CourseEntity course) {
        manager.fillMissedWorkouts(course);
    }

    static void syncSubscribedCourses(CourseManager manager, Scheduler scheduler) {
        Observable observable = Observable.a(new SyncCoursesCallable(manager)).c(scheduler).a(scheduler)
                .d(new SyncCoursesMapper(manager)).c(new SyncCoursesFlatMapper(manager));
        Observable.a(new SyncCoursesSubscriber(manager), observable);
    }

    static void syncWorkoutProgress(CourseManager manager, Scheduler scheduler) {
        Observable observable = Observable.a(new ProgressSyncCallable(manager)).c(scheduler)
                .d(new ProgressSyncMapper(manager)).b(scheduler).c(new ProgressSyncFlatMapper(manager));
        Observable.a(new ProgressSyncSubscriber(manager), observable);
    }

    static void refreshCurrentCourse(CourseManager manager) {
        Observable observable = manager.loadCurrentCourse().d(new CurrentCourseMapper(manager));
        Observable.a(new CurrentCourseSubscriber(manager), observable);
    }

    private CourseManager() {
        this.settings = NetworkState.INSTANCE;
        this.subscribedCourseIds = new HashSet();
        this.progressCache = new ProgressCache();
        this.localStore = new LocalCourseStore();
        this.courseCreate = new CourseRemoteSource();
        this.courseApi = FitTimeService.getService(CourseServiceProvider.class);
    }

    /**
     * Double-checked lazy init. The instance field is not volatile.
     */
    public static CourseManager getInstance() {
        if (instance == null) {
            synchronized (CourseManager.class) {
                if (instance == null) {
                    instance = new CourseManager();
                }
            }
        }

        return instance;
    }

    /**
     * When withCache is set, local courses come before the server list. Each emitted list
     * refreshes the subscribed id set.
     */
    public final Observable<List<CourseEntity>> loadSubscribedCourses(boolean withCache) {
        Observable local = this.localStore.loadAll();
        Observable remote = this.courseApi.getSubscribeCourseWithProgress().b(new CourseListConsumer(this)).c(new CourseListWrapper(this)).c(new ProgressCourseLoadFunc(this)).a(cv.a);
        // With cache: stored courses first, then the server's list
        return (withCache ? Observable.b(Observable.a((Object) local, (Object) remote)) : remote).c(new SpiceCacheFunc(this)).b(new CourseIdSetRefresher(this));
    }

    public final Observable<CourseEntity> subscribeCourse(CourseEntity course, @Nullable SubscribeCourseRequestBody body) {
        CourseRemoteSource remoteSource = this.courseCreate;
        // Combines the subscribe response with the course progress fetched with a retry argument
        // of 3. The handler records the result before delivery on the main thread.
        return Observable.b(remoteSource.api.subscribeCourse(course.id(), body), rx.internal.a.aa.a(remoteSource.fetchProgress(course.id()), 3L),
                new CourseSubscribeCombiner(remoteSource, course)).b(new SubscribedCourseHandler(this)).a(AndroidSchedulers.mainThread()).b(new CourseCacheAction(this));
    }

    public final Observable<CourseProgressEntity> createCourseProgress(CourseEntity course, SubscribeCourseRequestBody body) {
        LocalCourseStore store = this.localStore;
        // Creates the progress locally, subscribes on the server, reloads the progress, then
        // attaches it to the passed course on the main thread.
        return Observable.a(new LocalProgressCreator(store, course, body)).c(new SubscribeCourseFunc(this, body)).c(new CourseProgressLoadFunc(this))
                .a(AndroidSchedulers.mainThread()).b(new CourseProgressUpdater(this, course));
    }

    public final Observable<CourseEntity> loadCurrentCourse() {
        return Observable.a(new CurrentCourseLoader(this)).c(new CourseDetailFunc(this));
    }

    public final Observable<String> unsubscribeCourse(String courseId) {
        CourseRemoteSource remoteSource = this.courseCreate;
        return Observable.a(new CourseUnsubscribeCall(remoteSource, courseId)).c(new CourseUnsubscriber(this, courseId)).b(new CacheEvictor(this, courseId))
                .a(AndroidSchedulers.mainThread()).b(new CourseDeleter(this));
    }

    public final Observable<CourseEntity> loadCourseDetail(String courseId) {
        // Tries the memory cache, then the local store, then the remote source, and filters by
        // HasWorkoutsFilter.
        Observable cached = Observable.a(new CachedCourseCallable(this, courseId));
        LocalCourseStore store = this.localStore;
        Observable local = Observable.a(new LocalCourseFetcher(store, courseId)).b(new CourseCacheStore(this, courseId));
        CourseRemoteSource remoteSource = this.courseCreate;
        return Observable.a(cached, local, Observable.a(new RemoteCourseLoader(remoteSource, courseId)).b(new CourseCacheSaver(this, courseId))).b(new HasWorkoutsFilter(this));
    }

    public final Observable<WorkoutProgressEntity> saveWorkoutProgress(CourseEntity course, WorkoutProgressEntity progress) {
        LocalCourseStore store = this.localStore;
        return Observable.a(new LocalWorkoutProgressSaver(store, course, progress)).c(new WorkoutProgressSaveFlow(this, progress))
                .d(new SavedProgressMapper(this, course));
    }

    public final Observable<WorkoutProgressEntity> uploadWorkoutProgress(WorkoutProgressEntity progress) {
        WorkoutProgressEntity.PostBody body = new WorkoutProgressEntity.PostBody(progress.realCount(),
                progress.realDuration(), progress.evaluation(), progress.score(), progress.getTimestamp());
        return this.courseApi.saveCourseProgress(progress.courseId(), progress.workoutId(), body);
    }

    public final Observable<WorkoutProgressEntity> finishWorkout(CourseEntity course, WorkoutEntity workout, int dayIndex) {
        // Stays at day 0 unless a plan course has a next day; the last day of a plan wraps to 0.
        int nextDayIndex = 0;
        Date now = DateUtils.now();
        Observable progressFlow = Observable.a(new WorkoutProgressLookup(this, course, workout)).c(new WorkoutProgressRecorder(this, course, workout, now));
        if ("plan".equals(course.courseType())) {
            int candidate = dayIndex + 1;
            if (candidate < course.count()) {
                nextDayIndex = candidate;
            }
        }

        // The new progress is subscribed with the finish time and next day index.
        Observable<CourseProgressEntity> courseProgressFlow = this.createCourseProgress(course, new SubscribeCourseRequestBody(null, null, now, nextDayIndex));
        return progressFlow.c(new ProgressFlatMapper(this, courseProgressFlow));
    }

    public final Observable<CourseProgressEntity> loadCourseProgress(String courseId) {
        LocalCourseStore store = this.localStore;
        return Observable.a(Observable.a(new LocalCourseProgressLoader(store, courseId)),
                this.courseCreate.fetchProgress(courseId).b(new CourseProgressConsumer(this))).b(new NonNullProgressFilter(this));
    }

    public final Observable<CourseEntity> loadCourseWithProgress(String courseId) {
        // Merges the detail and the progress into one course; both streams are needed.
        return Observable.a(this.loadCourseDetail(courseId), this.loadCourseProgress(courseId), new CourseProgressMerger(this));
    }

    public final Observable<CourseEntity> resubscribeSchedule(CourseEntity course, SchedulePostData data) {
        CourseRemoteSource remoteSource = this.courseCreate;
        return remoteSource.api.reSubscribeSchedule(data).c(new CourseWithProgressMapper(remoteSource)).b(new CourseUpdateAction(this, course))
                .a(AndroidSchedulers.mainThread()).b(new CourseReplaceAction(this, course));
    }

    public final boolean isSubscribed(String courseId) {
        // Not logged in always counts as not subscribed.
        FitTimeApplication.getContext();
        if (!AccountManager.getInstance().isLoggedIn()) {
            return false;
        } else {
            if (this.subscribedCourseIds.isEmpty()) {
                // Only builds the chain; whether the id set is filled before the contains check
                // depends on CourseIdCollector.
                this.localStore.loadAll().c(new CourseIdCollector(this));
            }

            return this.subscribedCourseIds.contains(courseId);
        }
    }

    public final synchronized void syncCourses() {
        // Both sync flows subscribe and observe on the same scheduler.
        Scheduler scheduler = rx.g.a_2.c();
        SharedPreferences preferences = AppPreferences.INSTANCE.getCourseStatusPrefs();
        Observable progressFlow = Observable.a(new UserCoursesCallable(this)).a(scheduler).c(scheduler).d(new SelectDayIndexLoader(this, preferences)).a(new ProgressNonNullCheck(this));
        Observable.a(new CourseProgressSubscriber(this), progressFlow);
        Observable courseFlow = this.courseApi.getSubscribeCourseWithProgress().c(scheduler).a(scheduler);
        Observable.a(new CourseListSubscriber(this, scheduler), courseFlow);
    }

    // Records progress for each relax day from the course start up to today
    private synchronized void fillMissedWorkouts(CourseEntity course) {
        CourseCalendar courseCalendar = new CourseCalendar(course);
        Calendar calendar = DateUtils.toCalendar(courseCalendar.startDate);
        // Includes today. Stepping one day at a time keeps the dates in line with the calendar
        // keys.
        for (Date day = calendar.getTime(); !day.after(DateUtils.today().getTime()); day = calendar.getTime()) {
            DayStatus dayStatus = courseCalendar.getDayStatus(day);
            if (dayStatus.state == 1) {
                // A state-1 day always comes from the laid-out schedule, so its workoutIndex is
                // valid.
                WorkoutEntity workout = (WorkoutEntity) courseCalendar.course.workouts().get(dayStatus.workoutIndex);
                if (courseCalendar.getProgress(workout.id()) == null) {
                    WorkoutProgressEntity fillProgress = new WorkoutProgressEntity();
                    fillProgress.setTimestamp(day);
                    fillProgress.setCourseId(course.id());
                    fillProgress.setWorkoutId(workout.id());
                    fillProgress.save();
                    ProgressCache.putWorkoutProgress(fillProgress);
                }
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public final Observable<List<CourseEntity>> loadRecommendedCourses(boolean fromStart) {
        // Page 0 when loading from the start, otherwise 1.
        return (new CourseListCallback(this)).load(courseApi.getRecommendCourse(), UserKeys.buildUserKey("getRecommendCourse"), fromStart ? 0 : 1);
    }
}
