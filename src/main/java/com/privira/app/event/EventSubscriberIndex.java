/*
 * Precomputed subscriber lookup that EventBus consults, through EventPoster's builder, to find
 * subscriber methods without reflection. A static map, filled once at class load, pairs each
 * subscriber class with its onEvent method, event type, thread mode and sticky flag.
 * getSubscriberInfo returns the matching entry. Because the bus trusts these entries, each one
 * must stay in step with the @Subscribe annotation on its class.
 */
package com.privira.app.event;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public final class EventSubscriberIndex implements SubscriberInfoIndex {

    /**
     * Keyed by subscriber class, so a second putIndex for the same class overwrites the first.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoIndex;

    static {
        subscriberInfoIndex = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag tells EventBus to keep looking through superclasses for more subscriber
        // methods.
        putIndex(new SimpleSubscriberInfo(IntStringSubscriber.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEvent", IntStringEvent.class,
                                ThreadMode.MAIN),
                }));

        // The five-argument form sets priority 0 and sticky true, so on registration this
        // subscriber at once receives the last StickyBooleanEvent sent by postSticky.
        putIndex(new SimpleSubscriberInfo(StickyBooleanSubscriber.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEvent", StickyBooleanEvent.class,
                                ThreadMode.MAIN, 0, true),
                }));

        putIndex(new SimpleSubscriberInfo(CourseDateSubscriber.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEvent", CourseDateEvent.class,
                                ThreadMode.MAIN),
                }));

        // Sticky as well, so a newly registered NotificationBadgeSubscriber gets the latest badge
        // event immediately.
        putIndex(new SimpleSubscriberInfo(NotificationBadgeSubscriber.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEvent", NotificationBadgeEvent.class,
                                ThreadMode.MAIN, 0, true),
                }));

        putIndex(new SimpleSubscriberInfo(FeedActionSubscriber.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEvent", FeedActionEvent.class,
                                ThreadMode.MAIN),
                }));

        // With no thread mode given, the method info defaults to POSTING, priority 0 and
        // non-sticky, matching the bare @Subscribe on CourseActionSubscriber.
        putIndex(new SimpleSubscriberInfo(CourseActionSubscriber.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEvent", CourseActionEvent.class),
                }));

        putIndex(new SimpleSubscriberInfo(IntPayloadSubscriber.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEvent", IntPayloadEvent.class,
                                ThreadMode.MAIN),
                }));

        // Also delivered on the posting thread, like the other entries that give no thread mode.
        putIndex(new SimpleSubscriberInfo(SignalSubscriber.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEvent", SignalEvent.class),
                }));

        putIndex(new SimpleSubscriberInfo(ToggleSubscriber.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEvent", ToggleEvent.class,
                                ThreadMode.MAIN),
                }));

        putIndex(new SimpleSubscriberInfo(FilterTagsSubscriber.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEvent", FilterTagsEvent.class),
                }));

        putIndex(new SimpleSubscriberInfo(IntSubscriber.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEvent", IntEvent.class,
                                ThreadMode.MAIN),
                }));

        putIndex(new SimpleSubscriberInfo(BooleanSubscriber.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEvent", BooleanEvent.class,
                                ThreadMode.MAIN),
                }));

        putIndex(new SimpleSubscriberInfo(DietStatusSubscriber.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEvent", DietStatusEvent.class),
                }));

        putIndex(new SimpleSubscriberInfo(ProfileSubscriber.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEvent", ProfileEvent.class),
                }));

    }

    /**
     * Uses the class the info reports as its key, so lookups need the exact runtime class; a
     * subclass of a listed subscriber has no entry of its own.
     */
    private static void putIndex(SubscriberInfo info) {
        subscriberInfoIndex.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // For any class not listed this yields null, and EventBus then falls back to finding that
        // class's methods by reflection.
        SubscriberInfo info = subscriberInfoIndex.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
