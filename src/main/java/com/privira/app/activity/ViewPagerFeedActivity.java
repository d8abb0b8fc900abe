/*
 * Pages through a list of feeds in a ViewPager, starting at a given index. The caller stores the
 * feed list and an optional FeedLoader in MemoryCache and passes only Parcelable wrappers, whose
 * keys onCreate uses to fetch the objects. After recreation the list and index come from the saved
 * bundle instead, and the loader is not restored. Feed events arriving through EventPoster
 * subscribers update the list in place, the starting page view is reported to StatisticReporter,
 * and finish returns the id of the feed on screen as the activity result.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;

import com.privira.app.R;
import com.privira.app.community.ui.FeedLoader;
import com.privira.app.entity.FeedEntity;
import com.privira.app.event.EventPoster;
import com.privira.app.event.FeedActionEvent;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.app.foundation.MemoryCache;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.ArrayList;

public class ViewPagerFeedActivity extends BaseImmersiveActivity {

    /**
     * The prefix is the simple class name plus ".TAG", so EXTRA_INDEX reads
     * ViewPagerFeedActivity.TAGarg_index.
     */
    private static final String KEY_PREFIX = ViewPagerFeedActivity.class.getSimpleName()
            + ".TAG";

    private static final String EXTRA_FEED_LIST = KEY_PREFIX + "arg_feed_list";

    private static final String EXTRA_INDEX = KEY_PREFIX + "arg_index";
    private static final String EXTRA_FLAG = KEY_PREFIX + "arg_flag";
    /**
     * Going by the code, EXTRA_FLAG carries the FeedLoader wrapper and EXTRA_LOAD_MORE_BRIDGE
     * carries the int stored in loadMoreFlag.
     */
    private static final String EXTRA_LOAD_MORE_BRIDGE = KEY_PREFIX
            + "arg_load_more_bridge";

    /**
     * Result extra that finish sets to the id of the feed being shown.
     */
    public static final String EXTRA_CURRENT_FEED_ID = KEY_PREFIX + "key_current_feed_id";

    ArrayList<FeedEntity> feeds;
    ViewPager pager;
    int currentIndex;

    int loadMoreFlag;

    /**
     * Loader fetched from MemoryCache. onCreate points its listener at this activity, and
     * onDestroy clears the listener.
     */
    FeedLoader bridge;

    static void reportFeedView(ViewPagerFeedActivity activity, int index) {
        activity.trackFeedView(index);
    }

    // Type 1 removes the feed, type 2 is ignored, any other type replaces the feed in place.
    static void applyFeedAction(ViewPagerFeedActivity activity, FeedActionEvent event) {
        switch (event.type) {
            case 1: {
                FeedEntity feed = event.feed;
                // remove(Object) drops the first element equal to the event's feed. If none
                // matches, nothing is removed, but the adapter is still notified.
                activity.feeds.remove(feed);
                activity.pager.getAdapter().notifyDataSetChanged();
                break;
            }
            case 2:
                break;
            default: {
                FeedEntity feed = event.feed;
                // Replacing at the same index keeps the order: with [A, B, C] and an updated B,
                // index 1 is removed and the new B is inserted at 1.
                int index = activity.feeds.indexOf(feed);
                if (index >= 0) {
                    activity.feeds.remove(index);
                    activity.feeds.add(index, feed);
                    activity.pager.getAdapter().notifyDataSetChanged();
                }
                break;
            }
        }
    }

    public static Intent createIntent(Activity activity,
                                      MemoryCache.Wrapper<ArrayList<FeedEntity>> wrapper,
                                      MemoryCache.Wrapper<FeedLoader> bridge, int index,
                                      int loadMoreBridge) {
        Intent extra = new Intent(activity, ViewPagerFeedActivity.class);
        // Only the wrappers travel in the intent; the list and loader themselves stay in
        // MemoryCache under their keys.
        extra.putExtra(EXTRA_FEED_LIST, (Parcelable) wrapper);
        extra.putExtra(EXTRA_INDEX, index);
        extra.putExtra(EXTRA_LOAD_MORE_BRIDGE, loadMoreBridge);

        extra.putExtra(EXTRA_FLAG, (Parcelable) bridge);
        return extra;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // If the intent lacks the list extra, feeds stays null and the activity finishes
            // below.
            if (intent.hasExtra(EXTRA_FEED_LIST)) {
                MemoryCache.Wrapper<ArrayList<FeedEntity>> wrapper = intent
                        .getParcelableExtra(EXTRA_FEED_LIST);
                feeds = (ArrayList<FeedEntity>) MemoryCache.get(wrapper.key);
            }
            if (intent.hasExtra(EXTRA_FLAG)) {
                MemoryCache.Wrapper<FeedLoader> wrapper = intent
                        .getParcelableExtra(EXTRA_FLAG);
                bridge = (FeedLoader) MemoryCache.get(wrapper.key);
            }
            currentIndex = intent.getIntExtra(EXTRA_INDEX, 0);
            loadMoreFlag = intent.getIntExtra(EXTRA_LOAD_MORE_BRIDGE, 0);
        } else {
            // Recreation restores only the list and index. bridge stays null and loadMoreFlag
            // stays 0, so no load-more callback is attached.
            feeds = savedInstanceState.getParcelableArrayList(EXTRA_FEED_LIST);
            currentIndex = savedInstanceState.getInt(EXTRA_INDEX);
        }

        if (feeds == null) {
            // Calls super.finish() to bypass this class's finish override, so no result is set;
            // the return keeps the pager from being touched.
            super.finish();
            return;
        }

        pager = (ViewPager) findViewById(R.id.viewpager);
        FeedPagerAdapter adapter = new FeedPagerAdapter(this);

        pager.setAdapter(adapter);
        // currentIndex must be within feeds, because trackFeedView reads feeds.get(currentIndex)
        // right after.
        pager.setCurrentItem(currentIndex);
        pager.addOnPageChangeListener(pageChangeListener);
        if (bridge != null) {
            // Gives the loader a callback that holds this activity and the adapter; onDestroy
            // removes it.
            bridge.listener = new FeedListCallback(this, adapter);
        }
        trackFeedView(currentIndex);

        EventPoster.cacheSubscriber(this, new FeedUserChangedListener(this));
        EventPoster.cacheSubscriber(this, new FeedEventListener(this));
    }

    @Override
    public void finish() {
        // The id comes from the page on screen, not from currentIndex. With an empty list, no
        // result is set.
        if (feeds != null && pager != null && !feeds.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_CURRENT_FEED_ID, feeds.get(pager.getCurrentItem()).id());
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends the pause-video action on every pause, to whichever receivers listen for it.
        sendBroadcast(new Intent("com.privira.app.action.pause.video"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bridge != null) {
            // Clearing the listener stops the cached loader from calling back into, and holding on
            // to, a destroyed activity.
            bridge.listener = null;
            bridge = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putParcelableArrayList requires FeedEntity to be Parcelable; the whole list is written
        // to the bundle.
        outState.putParcelableArrayList(EXTRA_FEED_LIST, feeds);
        outState.putInt(EXTRA_INDEX, currentIndex);
    }

    private void trackFeedView(int index) {
        FeedEntity feed = feeds.get(index);
        StatisticReporter.reportReadWithType(activity, feed.id(), "activity",
                "03-GR", "");
    }

    /**
     * Created by a field initializer, so it exists before onCreate registers it with the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new FeedPageChangeListener(
            this);
}
