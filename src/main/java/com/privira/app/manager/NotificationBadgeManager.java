/*
 * Keeps the notification badge state and publishes it as a sticky NotificationBadgeEvent. The
 * server badge entity comes from refreshBadge through BadgeCallback. Local counter clears go
 * through clearBadges and BadgeClearCallback, and the chat SDK's unread count arrives through
 * BadgeCountListener, registered in the constructor. Each path ends in syncBadge, which posts the
 * current badge together with count.
 */
package com.privira.app.manager;

import com.privira.app.event.NotificationBadgeEvent;
import com.privira.app.entity.NotificationBadgeEntity;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.errors.RequestManager;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.util.NetworkState;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationBadgeManager {

    /**
     * Set by refreshBadge and cleared only by BadgeCallback on a result or an error.
     */
    boolean requesting;
    /*package*/ NotificationBadgeEntity badge;
    /*package*/ int count;
    private RequestManager rxManager = FitTimeApplication.getGlobalRxManager();
    private static volatile NotificationBadgeManager instance;

    private NotificationBadgeManager() {
        com.sobot.chat.SobotApi.setUnreadCountListener(new BadgeCountListener(this));
    }

    /**
     * Double-checked locking on a volatile field; the first call also registers the unread-count
     * listener.
     */
    public static NotificationBadgeManager getInstance() {
        if (instance == null) {
            synchronized (NotificationBadgeManager.class) {
                if (instance == null) {
                    instance = new NotificationBadgeManager();
                }
            }
        }
        return instance;
    }

    public final synchronized void refreshBadge() {
        FitTimeApplication.getContext();
        if (!AccountManager.getInstance().hasAccessToken()) {
            // Without an access token, an empty entity with count 0 is posted; the stored badge
            // and count are left untouched.
            NotificationBadgeEvent.postSticky(new NotificationBadgeEntity(), 0);
        } else {
            // Returns while a refresh is in flight, so overlapping calls send only one request.
            if (requesting) return;
            requesting = true;
            rxManager.subscribe(FitTimeRequests.getApi().getNotificationBadgeStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()),
                    new BadgeCallback(this));
        }
    }

    /**
     * 清除粉丝徽章数量
     */
    public final synchronized void clearFollowers() {
        clearBadges("followship");
    }

    /**
     * 清除所有回复徽章数量
     */
    public final synchronized void clearReplies() {
        clearBadges("all-reply");
    }

    /**
     * 清除赞徽章数量
     */
    public final synchronized void clearPraise() {
        clearBadges("praise");
    }

    /**
     * 清除提及徽章数量
     */
    public final synchronized void clearMention() {
        clearBadges("mention");
    }

    /**
     * Local only: no server request is made.
     */
    public final synchronized void resetCount() {
        count = 0;
        syncBadge();
    }

    /**
     * 清除徽章，可以同时清除多种
     * @param types 徽章类型字符串
     */
    private synchronized void clearBadges(String... types) {
        // Offline, neither a request is made nor a counter changed, so the badge stays as it was.
        if (!NetworkState.INSTANCE.isNetworkAvailable()) {
            return;
        }
        // The same types go to the server and to the callback, so the local zeroing matches what
        // was cleared remotely.
        rxManager.subscribe(FitTimeRequests.getApi().cancelNotificationBadge(types)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                new BadgeClearCallback(this, types));
    }

    /*package*/ final void syncBadge() {
        // badge can still be null here when the count changes before any badge was fetched.
        NotificationBadgeEvent.postSticky(badge, count);
    }
}
