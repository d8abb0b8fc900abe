package com.privira.app.manager;

import android.os.Handler;

import com.privira.app.event.EventPoster;
import com.privira.app.event.StickyBooleanEvent;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.service.provider.base.AccountManager;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 定时刷新并向外面发送最新feed的状态, 状态事件
 */
public class FeedStatusPoller {

    /**
     * Lazily created by getInstance; the constructor registers a toggle listener, so a single
     * instance keeps only one subscription.
     */
    private static volatile FeedStatusPoller instance;
    /**
     * Set while a feed-status request is in flight and cleared in FeedStatusCallback.onCompleted
     * or onError, so start() does not stack requests.
     */
    AtomicBoolean running = new AtomicBoolean(false);
    private Handler handler = new PollHandler(this);

    private FeedStatusPoller() {
        EventPoster.register(new PollToggleListener(this));
    }

    /**
     * Double-checked locking. The field is volatile, so the outer null check sees a fully built
     * instance.
     */
    public static FeedStatusPoller getInstance() {
        if (instance == null) {
            synchronized (FeedStatusPoller.class) {
                if (instance == null) {
                    instance = new FeedStatusPoller();
                }
            }
        }
        return instance;
    }

    /**
     * Only cancels the pending refresh message. A request that is already in flight still
     * completes and clears running.
     */
    public final void stop() {
        handler.removeMessages(1);
    }

    public final void start() {
        if (!running.get()) {
            FitTimeApplication.getContext();
            // When logged out it posts a sticky false and schedules nothing, so polling stops
            // until start() is called again.
            if (!AccountManager.getInstance().hasAccessToken()) {
                StickyBooleanEvent.postSticky(false);
            } else {
                running.set(true);
                // The request runs on a background scheduler and is delivered on the main thread.
                // A failed request is retried up to 3 times.
                FitTimeApplication.getGlobalRxManager().subscribe(
                        FitTimeRequests.getApi().feedStatus()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).retry(3L),
                        new FeedStatusCallback(this));
                // Queued right after the request is sent, not after it completes, so refreshes
                // stay 60 seconds apart whatever the response time.
                scheduleRefresh();
            }
        }
    }

    /**
     * The argument is ignored. Every call clears the update flag.
     */
    public static void updateSession(boolean loggedInBefore) {
        StickyBooleanEvent.postSticky(false);
    }

    /**
     * Any earlier pending message is removed first, so at most one refresh is ever queued.
     */
    public final void scheduleRefresh() {
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        handler.sendEmptyMessageDelayed(1, 60 * 1000);
    }

}
