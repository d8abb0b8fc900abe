/*
 * Covers the training video library: reaching it from an empty video collection, its category
 * pages and their video rows, opening a video, and the home videos request. The collection test
 * moves a ViewPager by hand, because Robolectric draws no frames, then searches the fragment tree
 * for the video collection page. The library test waits for the adapter's pages, reads the first
 * page's list, and checks the intent a tapped row starts. The last test calls the request directly
 * and counts the videos returned.
 */
package com.privira.app.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.FragmentContainerActivity;
import com.privira.app.activity.TrainingTeachingDetailActivity;
import com.privira.app.activity.course.TrainingTeachingListActivity;
import com.privira.app.course.CourseTestRx;
import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.shop.MallTestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Training job 4, the action library: an empty video collection offers the library; the library
 * shows one page per server category with that category's videos, and a video opens its detail;
 * the home tab's videos, asked with an empty category, are those of every category.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingTeachingListTrainingTest {

    @Test
    public void emptyVideoCollectionOpensTheLibrary() throws Exception {
        // The collection screen needs a signed-in user, unlike the library test below.
        MallTestSession.signIn(StubServer.shared());
        FragmentContainerActivity collections = StartHarness.<FragmentContainerActivity>launch(
                FragmentContainerActivity.createIntentWithoutArguments(RuntimeEnvironment.getApplication(), CollectionFragment.class)).get();
        // The "视频" tab: the pager settles on it as its drawing would (Robolectric draws no frames).
        ViewPager tabs = (ViewPager) collections.findViewById(R.id.viewpager);
        // Page 1 is chosen; the scroll is then run by hand because no frame would run it.
        tabs.setCurrentItem(1);
        // Three rounds of 500 ms each move the clock and call computeScroll, which steps the
        // scroll that a drawn frame would step.
        for (int frame = 0; frame < 3; frame++) {
            StartHarness.advance(500);
            tabs.computeScroll();
        }
        // A one-element array lets the lambda store the fragment it finds for use after the wait.
        TrainingVideoCollectionFragment[] videos = new TrainingVideoCollectionFragment[1];
        // The fragment may sit inside another fragment's child manager, so the recursive helper is
        // used; the page counts only once its empty view is actually shown.
        assertTrue(StartHarness.pumpUntil(() -> (videos[0] = find(collections.getSupportFragmentManager().getFragments())) != null
                && videos[0].emptyView != null && videos[0].emptyView.isShown(), 10000));

        StartHarness.tap(videos[0].emptyView.findViewById(R.id.actionButton));
        assertEquals(TrainingTeachingListActivity.class.getName(), StartHarness.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void libraryListsACategorysVideosAndOpensOne() throws Exception {
        StubServer.shared();
        StartHarness.setUpApp();
        TrainingTeachingListActivity library = StartHarness.<TrainingTeachingListActivity>launch(
                new Intent(RuntimeEnvironment.getApplication(), TrainingTeachingListActivity.class)).get();
        ViewPager pager = (ViewPager) library.findViewById(R.id.viewPager);
        // The server has two categories, so the adapter must end with exactly two pages.
        assertTrue(StartHarness.pumpUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 10000));
        assertEquals("力量", pager.getAdapter().getPageTitle(0));

        TrainingTeachingListFragment strength = (TrainingTeachingListFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView list = (RecyclerView) strength.getView().findViewById(R.id.list);
        // The first category holds two videos, so its list lays out two rows.
        assertTrue(StartHarness.pumpUntil(() -> list.getChildCount() == 2, 10000));
        assertEquals("深蹲要领", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // The second row is tapped, so the intent must carry the second video, video-2.
        StartHarness.tap(list.getChildAt(1));
        Intent detail = StartHarness.nextStartedActivity();
        // Underscores are removed before comparing, so a class name such as
        // TrainingTeachingDetailActivity_ still matches the expected name.
        assertEquals(TrainingTeachingDetailActivity.class.getName(), detail.getComponent().getClassName().replace("_", ""));
        TrainingVideoEntity video = detail.getParcelableExtra("videoEntity");
        assertEquals("video-2", video.getId());

        // The back action must finish the library screen.
        StartHarness.tap(library.findViewById(R.id.actionBack));
        assertTrue(library.isFinishing());
    }

    @Test
    public void homeVideosOfEveryCategory() throws Exception {
        StubServer.shared();
        // The home tab asks with "tag=", which is no filter.
        TrainingVideoEntity[] videos = CourseTestRx.await(FitTimeRequests.getHomeTrainingVideos(0, true));
        // The three videos returned are more than the two shown on the first category page, so the
        // empty tag does not limit the answer to that category.
        assertEquals(3, videos.length);
    }

    private static TrainingVideoCollectionFragment find(java.util.List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof TrainingVideoCollectionFragment) {
                return (TrainingVideoCollectionFragment) fragment;
            }
            // Child managers are read only for added fragments; a fragment not yet added gives
            // null and the search moves on.
            TrainingVideoCollectionFragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments()) : null;
            if (inner != null) {
                return inner;
            }
        }
        // Returns null when no fragment in the tree is the video collection page, which keeps the
        // wait above polling.
        return null;
    }
}
