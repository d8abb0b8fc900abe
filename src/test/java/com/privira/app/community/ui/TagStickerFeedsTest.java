/*
 * Covers three ways to reach filtered feeds. One author posts two feeds beginning with a tag word
 * and one without, and a hot tag row with that word is inserted on the server. The discovery
 * header's tag list must show the tag, and its tap must start the tag screen, which lists only the
 * two tagged feeds, newest first. The hot tag screen must show the word. In the sticker screen, a
 * tap on the row at position one must start the sticker feed screen, titled with the word and
 * holding two entries. The second test checks that a like survives a rebind of its cell.
 */
package com.privira.app.community.ui;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privira.app.HotStickerFragment;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.StickerFeedDetailActivity;
import com.privira.app.activity.HotTagActivity;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.activity.TagFeedDetailActivity;
import com.privira.app.community.CommunityTestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Tags and stickers (feeds job 5) on the stub server: the discovery header lists the hot tags and a
 * tap opens the feeds of that tag; the hot tag list (HotTagActivity) shows it; in the older explore screen a hot sticker opens the sticker's
 * feeds (StickerFeedDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class TagStickerFeedsTest {

    @Test
    public void hotTagFeedsAndStickerFeeds() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "tag browser");
        String author = CommunityTestSession.addUser(server, "tagger");
        CommunityTestSession.addFeed(server, author, "LegDay squats");
        CommunityTestSession.addFeed(server, author, "LegDay lunges");
        CommunityTestSession.addFeed(server, author, "arms only");
        // The count of 2 matches the two feeds above whose text begins with the tag word.
        server.store.table("hotTags").insert(StubServer.map("content", "LegDay", "count", 2,
                "coverUrl", "http://127.0.0.1/legday.jpg"));

        // The hot tags in the discovery header; a tap opens that tag's feeds.
        FragmentActivity host = (FragmentActivity) StartHarness.launch(SimpleSingleFragmentActivity.newIntent(
                RuntimeEnvironment.getApplication(), DiscoveryFragment.class, null)).get();
        final DiscoveryFragment discovery = (DiscoveryFragment) host.getSupportFragmentManager().findFragmentByTag("content");
        // The tag list lives inside the header row at adapter position 0, so tagList returns null
        // until that header is bound; both conditions are polled together.
        assertTrue("header with tags", StartHarness.pumpUntil(() -> tagList(discovery) != null
                && tagList(discovery).getChildCount() > 0, 5000));
        View tag = tagList(discovery).getChildAt(0);
        assertTrue(((android.widget.TextView) tag.findViewById(R.id.tag_name)).getText().toString().contains("LegDay"));
        tag.performClick();
        // Only the started intent is checked here; the tag screen is then launched from that same
        // intent, so the tag must travel inside it.
        Intent opened = StartHarness.nextStartedActivity();
        assertEquals(TagFeedDetailActivity.class.getName(), opened.getComponent().getClassName());

        FragmentActivity tagScreen = StartHarness.<TagFeedDetailActivity>launch(opened).get();
        final FeedListFragment tagFeeds = CommunityTestSession.find(tagScreen, FeedListFragment.class);
        assertTrue("tag feeds", StartHarness.pumpUntil(() -> tagFeeds.getFeedEntities().size() == 2, 5000));
        // The lunges feed was added after the squats feed, so its first place shows the newest
        // tagged feed comes first; the untagged feed is left out by the size check above.
        assertEquals("LegDay lunges", tagFeeds.getFeedEntities().get(0).content());

        // The hot tag list screen (HotTagActivity) lists the tag too.
        FragmentActivity hotTags = StartHarness.<HotTagActivity>launch(new Intent(RuntimeEnvironment.getApplication(), HotTagActivity.class)).get();
        // The check passes once the joined visible texts of the hot tag screen contain the tag
        // word anywhere.
        assertTrue("hot tag list", StartHarness.pumpUntil(() -> StartHarness.visibleTexts(hotTags).toString().contains("LegDay"), 5000));

        // The older explore screen's hot stickers: a tap opens the sticker's feeds.
        FragmentActivity explore = (FragmentActivity) StartHarness.launch(SimpleSingleFragmentActivity.newIntent(
                RuntimeEnvironment.getApplication(), HotStickerFragment.class, null)).get();
        final RecyclerView stickers = (RecyclerView) explore.findViewById(R.id.list);
        // The tap below goes to adapter position 1, so at least two items must be present first.
        assertTrue("hot stickers", StartHarness.pumpUntil(() -> stickers.getAdapter().getItemCount() > 1, 5000));
        // Scrolling and then pumping lets the recycler bind position 1, so the view holder lookup
        // below finds it.
        stickers.scrollToPosition(1);
        StartHarness.pump(50);
        stickers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_sticker).performClick();
        Intent sticker = StartHarness.nextStartedActivity();
        assertEquals(StickerFeedDetailActivity.class.getName(), sticker.getComponent().getClassName());
        FragmentActivity stickerScreen = StartHarness.<StickerFeedDetailActivity>launch(sticker).get();
        // The sticker screen's title must be the tag word inserted as a hot tag above.
        assertEquals("LegDay", stickerScreen.getTitle().toString());
        final RecyclerView stickerFeeds = (RecyclerView) stickerScreen.findViewById(R.id.list);
        assertNotNull(stickerFeeds);
        assertTrue("sticker feeds", StartHarness.pumpUntil(() -> stickerFeeds.getAdapter().getItemCount() == 2, 5000));
    }

    /** A liked sticker feed is still liked, with its count, when its cell is bound again (scrolled back). */
    @Test
    public void likedStickerFeedStaysLikedWhenBoundAgain() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "sticker liker");
        CommunityTestSession.addFeed(server, CommunityTestSession.addUser(server, "stickerer"), "CoreSticker plank");
        FragmentActivity screen = StartHarness.<StickerFeedDetailActivity>launch(new Intent(RuntimeEnvironment.getApplication(),
                StickerFeedDetailActivity.class).putExtra(HotStickerFragment.STICKER_USERACTIVITY, "CoreSticker")).get();
        final RecyclerView feeds = (RecyclerView) screen.findViewById(R.id.list);
        assertTrue("sticker feeds", StartHarness.pumpUntil(() -> feeds.getChildCount() == 1, 5000));
        // The like is tapped on the only bound cell, and the pump gives the praise time to
        // complete before the cell is redrawn.
        StartHarness.tap(feeds.getChildAt(0).findViewById(R.id.like));
        StartHarness.pump(200);
        // Notifying a change makes the adapter bind position 0 again, so the selected state and
        // count read below come from the bound data, not from state left on the old view.
        feeds.getAdapter().notifyItemChanged(0);
        StartHarness.pump(50);
        assertTrue(feeds.getChildAt(0).findViewById(R.id.like).isSelected());
        // One like from this user makes the shown count read 1.
        assertEquals("1", ((android.widget.TextView) feeds.getChildAt(0).findViewById(R.id.praised_num)).getText().toString());
    }

    /**
     * Returns the inner tag list only when adapter position 0 is bound to a
     * DiscoveryHeaderViewHolder; in every other case, including when nothing is bound yet, it
     * returns null.
     */
    private static RecyclerView tagList(DiscoveryFragment discovery) {
        RecyclerView.ViewHolder header = discovery.recyclerView.findViewHolderForAdapterPosition(0);
        return header instanceof DiscoveryHeaderViewHolder ? ((DiscoveryHeaderViewHolder) header).mRecyclerView : null;
    }
}
