/*
 * Tests FeedPresenterImpl's praise rule on a FeedEntity built in memory. A profile set in
 * ProfileSession is the current user, and QuietFeedView runs actions that need a login at once.
 * Each test sets the feed's total, hands the feed to the presenter with setFeed, calls
 * updatePraiseState, and reads the count, the recent list and praiseTime from the same feed
 * object. Network failure is simulated by calling CancelPraiseSubscriber's onError directly.
 */
package com.privira.app.community.feed;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.ShareEntity;
import com.privira.app.util.ProfileSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The praise rule the feed screens rest on: praising twice counts once and keeps the user first in
 * the recent list; taking a praise back removes the user and lowers the count.
 */
@RunWith(RobolectricTestRunner.class)
public class PraiseRuleFeedsTest {

    @Test
    public void praiseTwiceCountsOnceAndCancelLowersTheCount() {
        ProfileEntity me = new ProfileEntity();
        me.setUserId("praise-rule-me");
        // This session profile is the user the presenter adds to or removes from the recent praise
        // list.
        ProfileSession.INSTANCE.setProfile(me);
        FeedEntity feed = new FeedEntity();
        feed.setId("praise-rule-feed");
        feed.setTotalPraise(3);
        // The recent list starts empty here; the third test leaves it unset.
        feed.setRecentPraiseUser(new ArrayList<ProfileEntity>());

        FeedPresenterImpl presenter = new FeedPresenterImpl(new QuietFeedView());
        presenter.setFeed(feed);

        presenter.updatePraiseState(true);
        // A second praise while already praised must not count again.
        presenter.updatePraiseState(true);
        // 3 + 1 = 4, not 5, and the user appears in the recent list only once.
        assertEquals(4, feed.totalPraise());
        assertEquals(1, feed.getRecentPraiseUser().size());
        assertNotNull(feed.praiseTime());

        // Taking the praise back: 4 goes down to 3 and the user leaves the list.
        presenter.updatePraiseState(false);
        assertEquals(3, feed.totalPraise());
        assertEquals(0, feed.getRecentPraiseUser().size());
        assertNull(feed.praiseTime());
    }

    @Test
    public void failedTakeBackKeepsThePraiseAndItsCount() {
        ProfileEntity me = new ProfileEntity();
        me.setUserId("praise-rule-offline");
        ProfileSession.INSTANCE.setProfile(me);
        FeedEntity feed = new FeedEntity();
        feed.setId("praise-rule-offline-feed");
        feed.setTotalPraise(3);
        feed.setRecentPraiseUser(new ArrayList<ProfileEntity>());
        FeedPresenterImpl presenter = new FeedPresenterImpl(new QuietFeedView());
        presenter.setFeed(feed);
        presenter.updatePraiseState(true);

        // The take-back is shown at once; the network then fails, so the praise comes back.
        presenter.updatePraiseState(false);
        // The error is fed to a new subscriber bound to the presenter: 3 rose to 4, the take-back
        // showed 3, and the failure brings back 4 along with praiseTime.
        new CancelPraiseSubscriber(presenter).onError(new java.io.IOException("offline"));
        assertEquals(4, feed.totalPraise());
        assertNotNull(feed.praiseTime());
    }

    @Test
    public void takeBackOfAFeedWithoutRecentPraisersLowersTheCount() {
        ProfileEntity me = new ProfileEntity();
        me.setUserId("praise-rule-bare");
        ProfileSession.INSTANCE.setProfile(me);
        FeedEntity feed = new FeedEntity();
        feed.setId("praise-rule-bare-feed");
        // No recent list is set on this feed, yet the take-back must still work.
        feed.setTotalPraise(2);
        FeedPresenterImpl presenter = new FeedPresenterImpl(new QuietFeedView());
        presenter.setFeed(feed);

        presenter.updatePraiseState(false);
        // 2 goes down to 1 even though the user was never in a recent list.
        assertEquals(1, feed.totalPraise());
        assertNull(feed.praiseTime());
    }

    /** A feed view that only records nothing: the rule is the presenter's. */
    static final class QuietFeedView implements FeedView {
        public void setPresenter(FeedPresenter presenter) { }
        public void showToast(int messageRes) { }
        public void reloadFeed() { }
        public void updateFeed(FeedEntity feed) { }
        public void updateFeedAt(FeedEntity feed, int position) { }
        public boolean runIfLoggedIn(Runnable runnable) { runnable.run(); return true; }
        public void refreshRelation(FeedEntity feed) { }
        public void refreshPraise(FeedEntity feed) { }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public FragmentManager getFragmentManager() { return null; }
        public void dismissMenu() { }
        public void downloadFeed(FeedEntity feed) { }
        public void shareFeed(FeedEntity feed, ShareEntity.Json shareJson) { }
        public void playVideo(String url) { }
        public void clearVideo() { }
    }
}
