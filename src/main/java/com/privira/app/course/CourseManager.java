/*
 * Central access point for course data, through a lazily created singleton that combines the
 * remote course API, a local store, a progress cache and an in-memory set of subscribed course
 * ids. Most methods return lazy RxJava pipelines that try cached or local sources before the
 * network, using concat with first or takeFirst, and that save network results as they pass. The
 * static methods that take a manager are bridges that the helper function and action classes call
 * back into. Pipeline callbacks write subscribedCourseIds and progressCache, and methods such as
 * isSubscribed read them.
 */
package com.privira.app.course;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.privira.app.course.loader.CourseRemoteSource;
import com.privira.app.course.loader.CourseWithProgressMerger;
import com.privira.app.course.loader.CourseUnsubscribeCall;
import com.privira.app.course.loader.CourseWithProgressMapper;
import com.privira.app.course.loader.CourseWithWorkoutsCall;
import com.privira.app.course.loader.CourseCall;
import com.privira.app.course.loader.CourseProgressCall;
import com.privira.app.course.loader.LocalCourseStore;
import com.privira.app.course.loader.SubscribeProgressCall;
import com.privira.app.course.loader.WorkoutProgressSaver;
import com.privira.app.course.loader.ProgressCache;
import com.privira.app.course.loader.CourseRecursiveCall;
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

public class CourseManager extends ServiceBase {
    private static volatile CourseManager instance;
    private final int pageSize = 20;
    private NetworkState settings;
    public CourseInterface courseApi;
    /**
     * Ids added by SubscribedCourseHandler after a subscribe and read by isSubscribed; the set
     * starts empty and isSubscribed fills it lazily.
     */
    Set<String> subscribedCourseIds;
    ProgressCache progressCache;
    LocalCourseStore localStore;
    public CourseRemoteSource courseCreate;

    /**
     * first() ends the stream after the first course, so concat subscribes to the network request
     * only when the local lookup completes without an item. The network result is saved as it
     * passes, then mapped together with the progress.
     */
    static Observable loadCourseOfProgress(CourseManager manager, CourseProgressEntity progress) {
        String courseId = progress.courseId();
        LocalCourseStore store = manager.localStore;
        return Observable.concat(Observable.defer(new CourseCall(store, courseId)),
                manager.courseApi.getCourseLite(courseId).doOnNext(new CourseSaveAction(manager))).first()
                .map(new CourseProgressAttacher(manager, progress));
    }

    /**
     * If the request fails, ProgressCacheClearFunc adds the progress to the cache and returns
     * null. ConstantProgressFunc then replaces any value with the original progress, so this emits
     * that progress on success and on failure.
     */
    static Observable subscribeProgress(CourseManager manager, CourseProgressEntity progress, SubscribeCourseRequestBody body) {
        return manager.courseApi.subscribeCourse(progress.courseId(), body).onErrorReturn(new ProgressCacheClearFunc(manager, progress))
                .map(new ConstantProgressFunc(manager, progress));
    }

    static void fillMissedWorkoutsFor(CourseManager manager, CourseEntity course) {
        manager.fillMissedWorkouts(course);
    }

    /**
     * Subscribes right away, so calling this starts the work; nothing is returned to the caller.
     */
    static void syncSubscribedCourses(CourseManager manager, Scheduler scheduler) {
        Observable observable = Observable.defer(new CourseProgressCallable(manager)).subscribeOn(scheduler).observeOn(scheduler)
                .map(new CourseProgressExtractor(manager)).flatMap(new SubscribeCourseMapper(manager));
        observable.subscribe(new NoOpCourseSubscriber(manager));
    }

    /**
     * Also subscribes at once: local courses are loaded on the scheduler, mapped, then flat-mapped
     * into workout progress results.
     */
    static void syncWorkoutProgress(CourseManager manager, Scheduler scheduler) {
        Observable observable = Observable.defer(new LocalCoursesCallable(manager)).subscribeOn(scheduler)
                .map(new WorkoutProgressSyncMapper(manager)).unsubscribeOn(scheduler).flatMap(new WorkoutProgressMapper(manager));
        observable.subscribe(new WorkoutProgressSubscriber(manager));
    }

    /**
     * Starts at once: loads the current course with its progress, maps it through
     * CourseWorkoutLoader and hands the result to CourseDeleteSubscriber.
     */
    static void refreshCurrentCourse(CourseManager manager) {
        Observable observable = manager.loadCurrentCourse().map(new CourseWorkoutLoader(manager));
        observable.subscribe(new CourseDeleteSubscriber(manager));
    }

    private CourseManager() {
        this.settings = NetworkState.INSTANCE;
        this.subscribedCourseIds = new HashSet();
        this.progressCache = new ProgressCache();
        this.localStore = new LocalCourseStore();
        this.courseCreate = new CourseRemoteSource();
        // The API is obtained from FitTimeService for CourseServiceProvider, once per instance.
        this.courseApi = FitTimeService.getService(CourseServiceProvider.class);
    }

    /**
     * Double-checked lazy init. The instance field is volatile.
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

    public final Observable<List<CourseEntity>> loadSubscribedCourses(boolean withCache) {
        Observable local = this.localStore.loadSubscribedCourses();
        // The remote branch turns each subscribed course progress into its course through
        // loadCourseOfProgress and gathers the results into one list with toList.
        Observable remote = this.courseApi.getSubscribeCourseWithProgress().doOnNext(new CourseListConsumer(this)).flatMap(new CourseListWrapper(this)).flatMap(new ProgressCourseLoadFunc(this)).toList();
        // With cache: stored courses first, then the server's list
        return (withCache ? Observable.concat(local, remote) : remote).flatMap(new SpiceCacheFunc(this)).doOnNext(new CourseIdSetRefresher(this));
    }

    public final Observable<CourseEntity> subscribeCourse(CourseEntity course, @Nullable SubscribeCourseRequestBody body) {
        CourseRemoteSource remoteSource = this.courseCreate;
        // Combines the subscribe response with the course progress fetched with a retry argument
        // of 3. The handler records the result before delivery on the main thread. Without a body
        // the call goes out in its body-less form (Retrofit refuses a null body).
        Observable subscribeCall = body != null ? remoteSource.service.subscribeCourse(course.id(), body) : remoteSource.service.subscribeCourse(course.id());
        // combineLatest waits until both the subscribe response and the progress have arrived
        // before merging them.
        return Observable.combineLatest(subscribeCall, remoteSource.queryCourseProgress(course.id()).retry(3L),
                new CourseWithProgressMerger(remoteSource, course)).doOnNext(new SubscribedCourseHandler(this)).observeOn(AndroidSchedulers.mainThread()).doOnNext(new CourseCacheAction(this));
    }

    public final Observable<CourseProgressEntity> createCourseProgress(CourseEntity course, SubscribeCourseRequestBody body) {
        LocalCourseStore store = this.localStore;
        // SubscribeProgressCall produces the progress locally. subscribeProgress sends it to the
        // server and always re-emits it, and loadCourseProgress reloads it by course id. On the
        // main thread, CourseProgressUpdater then sets it on the course and posts an update.
        return Observable.defer(new SubscribeProgressCall(store, course, body)).flatMap(new SubscribeCourseFunc(this, body)).flatMap(new CourseProgressLoadFunc(this))
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new CourseProgressUpdater(this, course));
    }

    public final Observable<CourseEntity> loadCurrentCourse() {
        // Nothing runs until subscription because of defer; the found course is swapped for
        // loadCourseWithProgress by its id.
        return Observable.defer(new CurrentCourseLoader(this)).flatMap(new CourseDetailFunc(this));
    }

    public final Observable<String> unsubscribeCourse(String courseId) {
        CourseRemoteSource remoteSource = this.courseCreate;
        // The cache entry for the id is evicted before the switch to the main thread, and the
        // deletion runs after it.
        return Observable.defer(new CourseUnsubscribeCall(remoteSource, courseId)).flatMap(new CourseUnsubscriber(this, courseId)).doOnNext(new CacheEvictor(this, courseId))
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new CourseDeleter(this));
    }

    public final Observable<CourseEntity> loadCourseDetail(String courseId) {
        Observable cached = Observable.defer(new CachedCourseCallable(this, courseId));
        LocalCourseStore store = this.localStore;
        Observable local = Observable.defer(new CourseWithWorkoutsCall(store, courseId)).doOnNext(new CourseCacheStore(this, courseId));
        CourseRemoteSource remoteSource = this.courseCreate;
        // Sources are tried in this order: memory cache, local store, network. takeFirst keeps the
        // first course that passes HasWorkoutsFilter, so a later source is subscribed only while
        // the earlier ones have produced nothing that passes. Local and network results are cached
        // under the id as they pass.
        return Observable.concat(cached, local, Observable.defer(new CourseRecursiveCall(remoteSource, courseId)).doOnNext(new CourseCacheSaver(this, courseId))).takeFirst(new HasWorkoutsFilter(this));
    }

    public final Observable<WorkoutProgressEntity> saveWorkoutProgress(CourseEntity course, WorkoutProgressEntity progress) {
        LocalCourseStore store = this.localStore;
        return Observable.defer(new WorkoutProgressSaver(store, course, progress)).flatMap(new WorkoutProgressSaveFlow(this, progress))
                .map(new WorkoutProgressPositionMapper(this, course));
    }

    public final Observable<WorkoutProgressEntity> uploadWorkoutProgress(WorkoutProgressEntity progress) {
        // Only count, duration, evaluation, score and timestamp go in the body; the course and
        // workout ids are passed as separate arguments.
        WorkoutProgressEntity.PostBody body = new WorkoutProgressEntity.PostBody(progress.realCount(),
                progress.realDuration(), progress.evaluation(), progress.score(), progress.getTimestamp());
        return this.courseApi.saveCourseProgress(progress.courseId(), progress.workoutId(), body);
    }

    public final Observable<WorkoutProgressEntity> finishWorkout(CourseEntity course, WorkoutEntity workout, int dayIndex) {
        int nextDayIndex = 0;
        Date now = DateUtils.now();
        // defer keeps the query from running until the returned stream is subscribed.
        Observable progressFlow = Observable.defer(new WorkoutProgressQuery(this, course, workout)).flatMap(new WorkoutProgressRecorder(this, course, workout, now));
        // For plan courses the next day index is dayIndex + 1, wrapping to 0 at the course count.
        // With count 7, day 2 gives 3 and day 6 gives 0; other course types always send 0.
        if ("plan".equals(course.courseType())) {
            int candidate = dayIndex + 1;
            if (candidate < course.count()) {
                nextDayIndex = candidate;
            }
        }

        // The same now is used for the workout progress and for the course progress body.
        Observable<CourseProgressEntity> courseProgressFlow = this.createCourseProgress(course, new SubscribeCourseRequestBody(null, null, now, nextDayIndex));
        return progressFlow.flatMap(new ProgressFlatMapper(this, courseProgressFlow));
    }

    public final Observable<CourseProgressEntity> loadCourseProgress(String courseId) {
        LocalCourseStore store = this.localStore;
        // Local progress comes first, then the server's, which is saved as it arrives; takeFirst
        // keeps the first that passes NonNullProgressFilter.
        return Observable.concat(Observable.defer(new CourseProgressCall(store, courseId)),
                this.courseCreate.queryCourseProgress(courseId).doOnNext(new CourseProgressConsumer(this))).takeFirst(new NonNullProgressFilter(this));
    }

    public final Observable<CourseEntity> loadCourseWithProgress(String courseId) {
        // zip pairs the first detail with the first progress, and each source takes at most one
        // item, so at most one merged course is emitted.
        return Observable.zip(this.loadCourseDetail(courseId), this.loadCourseProgress(courseId), new CourseProgressMerger(this));
    }

    public final Observable<CourseEntity> resubscribeSchedule(CourseEntity course, SchedulePostData data) {
        CourseRemoteSource remoteSource = this.courseCreate;
        // The course is updated before the switch to the main thread and replaced on it.
        return remoteSource.service.reSubscribeSchedule(data).flatMap(new CourseWithProgressMapper(remoteSource)).doOnNext(new CourseUpdateAction(this, course))
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new CourseReplaceAction(this, course));
    }

    public final boolean isSubscribed(String courseId) {
        FitTimeApplication.getContext();
        // Without an access token no course counts as subscribed, whatever the id set holds.
        if (!AccountManager.getInstance().hasAccessToken()) {
            return false;
        } else {
            // An empty set causes a reload from the local store on every call, even when the user
            // has no subscriptions at all.
            if (this.subscribedCourseIds.isEmpty()) {
                // Fills the id set from the local store before the contains check.
                this.localStore.loadSubscribedCourses().subscribe(new CourseIdCollector(this));
            }

            return this.subscribedCourseIds.contains(courseId);
        }
    }

    public final synchronized void syncCourses() {
        Scheduler scheduler = rx.schedulers.Schedulers.io();
        SharedPreferences preferences = AppPreferences.INSTANCE.getCourseStatusPrefs();
        // Two independent flows start on the io scheduler. Stored user course progress is mapped
        // with the course-status preferences and null results are dropped, and the server's
        // subscribed courses go to CourseListSubscriber.
        Observable progressFlow = Observable.defer(new UserCoursesCallable(this)).observeOn(scheduler).subscribeOn(scheduler).map(new SelectDayIndexLoader(this, preferences)).filter(new ProgressNonNullCheck(this));
        progressFlow.subscribe(new CourseProgressSubscriber(this));
        Observable courseFlow = this.courseApi.getSubscribeCourseWithProgress().subscribeOn(scheduler).observeOn(scheduler);
        courseFlow.subscribe(new CourseListSubscriber(this, scheduler));
    }

    // Records progress for each relax day from the course start up to today
    private synchronized void fillMissedWorkouts(CourseEntity course) {
        // Built from the course's saved progress, so the course must carry a course progress.
        CourseCalendar courseCalendar = new CourseCalendar(course);
        Calendar calendar = DateUtils.toCalendar(courseCalendar.startDate);
        // Walks from the start date through today inclusive.
        for (Date day = calendar.getTime(); !day.after(DateUtils.today().getTime()); day = calendar.getTime()) {
            DayStatus dayStatus = courseCalendar.getDayStatus(day);
            // Only relax days from the schedule map get filler progress, and the getProgress check
            // avoids a second record for the same workout.
            if (dayStatus.state == 1) {
                WorkoutEntity workout = courseCalendar.course.workouts().get(dayStatus.workoutIndex);
                if (courseCalendar.getProgress(workout.id()) == null) {
                    WorkoutProgressEntity fillProgress = new WorkoutProgressEntity();
                    fillProgress.setTimestamp(day);
                    fillProgress.setCourseId(course.id());
                    fillProgress.setWorkoutId(workout.id());
                    fillProgress.save();
                    ProgressCache.addWorkoutProgressSync(fillProgress);
                }
            }
            // DAY_OF_MONTH is the same field CourseCalendar steps by, from the same start
            // calendar, so these dates match the schedule's keys.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public final Observable<List<CourseEntity>> loadRecommendedCourses(boolean fromStart) {
        // fromStart selects cache mode 0, otherwise 1; results are cached under a key built by
        // UserKeys from the method name.
        return (new CourseListCallback(this)).withCacheMode(courseApi.getRecommendCourse(), UserKeys.buildUserKey("getRecommendCourse"), fromStart ? 0 : 1);
    }
}
