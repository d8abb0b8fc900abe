/*
 * Process-wide singleton that sends statistics to the statistic service and keeps read records in
 * readPrefs until they are uploaded. saveRead stores each record as a JSON entry plus a key in a
 * key set. uploadBatch sends a batch, and removeUploaded deletes records by key. Each of these
 * goes through schedule. The uploader also holds the timing fields that give the pending read its
 * duration, and the showEvaluation flag set by EvaluationCallback.
 */
package com.privira.app.util.statistic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.privira.app.entity.statistic.BaseStatistic;
import com.privira.app.entity.statistic.UserReadStatistic;
import com.privira.app.errors.RequestManager;
import com.privira.app.service.StatisticServiceHolder;
import com.privira.app.service.misc.AutoGson;
import com.privira.app.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class StatisticUploader {
    public static final String logTag = StatisticUploader.class.getSimpleName();

    public  long lastUploadTime;


    /**
     * The preference stores must be assigned before loadReadKeys, saveRead, removeUploaded or any
     * scheduled callback uses them.
     */
    public Context context;
    public SharedPreferences readPrefs;
    public SharedPreferences uploadPrefs;

    public boolean showEvaluation;


    private StatisticUploader() {
        openAppKey = "ft_open_app0";
    }


    /**
     * Double-checked locking on the volatile instance field creates one uploader even when several
     * threads call this first.
     */
    public static StatisticUploader getInstance() {
        if (instance == null) {
            synchronized (StatisticUploader.class) {
                if (instance == null) {
                    instance = new StatisticUploader();
                }
            }
        }
        return instance;
    }

    public static void warmUp() {
    }

    private final String openAppKey;

    private final long sessionTimeout = 2 * 60 * 1000;

    public long startTime;

    protected long totalDuration;

    public long resumeTime;

    public long backgroundTime;

    public final void resetTimers() {
        totalDuration = 0;
        resumeTime = 0;
        startTime = 0;
    }


    /**
     * Adds the span since startTime and records the current time as resumeTime. startTime is not
     * advanced, so two calls without resetting it count the same span twice. Example: startTime
     * 1000 and now 4000 add 3000 ms.
     */
    public final void accumulateDuration() {
        resumeTime = System.currentTimeMillis();
        totalDuration += (resumeTime - startTime);
    }

    private final int maxBatchSize = 10;



    private RequestManager scheduler = new StatisticScheduler(this);

    private static volatile StatisticUploader instance;

    UserReadStatistic pendingRead;


    /**
     * The duration is cast to int milliseconds, which overflows after about 24.8 days. The record
     * takes the flush time as its creation time, and clearing pendingRead makes a second flush do
     * nothing.
     */
    public final void flushPendingRead() {
        if (pendingRead != null) {
            pendingRead.setDuration((int) totalDuration);
            pendingRead.setCreateTime(System.currentTimeMillis());
            saveRead(pendingRead.getKey(), AutoGson.INSTANCE.toJson(pendingRead));
            pendingRead = null;
        }
    }

    /**
     * A single record is wrapped in a one-item list so it shares the batch upload path.
     */
    public final void upload(BaseStatistic statistic) {
        if (statistic == null) {
            return;
        }

        new StringBuilder("toUploadStatistic  json = ").append(statistic.toString());

        ArrayList<BaseStatistic> list = new ArrayList<>();
        list.add(statistic);
        uploadBatch(list);
    }

    final void uploadBatch(List statisticList) {
        schedule(StatisticServiceHolder.getStatisticService().uploadStatistic(statisticList), new UploadCallback(this, statisticList));
    }

    /**
     * combineLatest of two single values emits exactly once, so SaveReadFunction runs once per
     * accepted call on an io thread.
     */
    public final void saveRead(String key, String json) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(json)) {
            return;
        }
        schedule(Observable.combineLatest(Observable.just(key), Observable.just(json), new SaveReadFunction(this))
                , new SaveLogSubscriber(this));
    }

    /**
     * The lock covers only building and subscribing; the deletions and their commit run later on
     * an io thread through DeleteSubscriber.
     */
    public final synchronized void removeUploaded(List<BaseStatistic> list) {
        // 读取标识集合
        Set<String> uploadSet = loadReadKeys();
        SharedPreferences.Editor editor = readPrefs.edit();
        Observable<String> keyObservable =
                Observable.from(list)
                .filter(new HasKeyFilter(this))
                .map(new KeyMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
        keyObservable.subscribe(new DeleteSubscriber(this, editor, uploadSet));
    }

    /**
     * The key set lists every saved read record; when none is stored yet, the value from
     * AppPreferences.newStringSet is returned.
     */
    public final Set<String> loadReadKeys() {
        return readPrefs.getStringSet("statistic_usuer_read_list", AppPreferences.newStringSet());
    }

    public <T> Subscription schedule(Observable<T> o, Subscriber<T> s) {
        return scheduler.subscribe(o, s);
    }
}
