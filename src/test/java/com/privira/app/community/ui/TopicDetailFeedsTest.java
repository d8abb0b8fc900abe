/*
 * Two topic scenarios run against the shared stub server. The first inserts a normal topic and
 * three feeds, two with the topic's name between hash signs. It opens the topic screen and checks
 * the title, description, started state, new-post button, and the two matching feeds newest first,
 * then shares from the menu and expects the success toast and the dialog gone. The second walks a
 * full publish through the topic screen, album, editor and publish page, and checks the stored
 * image record. It then opens the post as a second user from discovery and reads the tag count on
 * the author's older profile screen.
 */
package com.privira.app.community.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.privira.app.PhotoGpuImageShadow;
import com.privira.app.ProfileFragment;
import com.privira.app.ProfileSecondaryContainerActivity;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.FeedDetailActivity;
import com.privira.app.activity.LocalAlbumActivity;
import com.privira.app.activity.MediaHandleActivity;
import com.privira.app.activity.MediaPublishActivity;
import com.privira.app.activity.PhotoAlbumPickTest;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.fragment.FeedDetailFragment;
import com.privira.app.model.Gender;
import com.privira.app.model.Profile;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.view.BaseView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Topics (feeds job 4) on the stub server: the topic screen shows the topic and its feeds (the
 * feeds carrying the topic's name), and shares it through the share dialog (ShareSDK stand-in).
 * A photo published into a topic carries the topic's tag: the server keeps the picture's address,
 * size and tag, another user's tap on it in discovery opens it, and the older profile screen
 * counts the tag.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailFeedsTest {

    /**
     * A fresh folder for each test holds the picture file that is registered with the media store
     * in the publish test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void topicFeedsAndShare() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "topic reader");
        String author = CommunityTestSession.addUser(server, "topic author");
        CommunityTestSession.addFeed(server, author, "#PlankWeek# day one");
        CommunityTestSession.addFeed(server, author, "#PlankWeek# day two");
        CommunityTestSession.addFeed(server, author, "unrelated feed");
        // The insert returns the stored row, whose id as text is what the topic intent takes. The
        // start and end times put the test's run inside the topic's span, and both counts match
        // the two tagged feeds above.
        String topicId = String.valueOf(server.store.table("topics").insert(StubServer.map("title", "PlankWeek",
                "content", "Plank every day", "imageUrl", "http://127.0.0.1/topic.jpg", "type", "normal",
                "startTime", "2020-01-01T00:00:00.000Z", "endTime", "2099-01-01T00:00:00.000Z",
                "activityCount", 2, "selectActivityCount", 2)).get("id"));

        final FragmentActivity activity = StartHarness.<FragmentActivity>launch(
                TopicDetailFragment.newIntent(RuntimeEnvironment.getApplication(), topicId)).get();
        final TopicDetailFragment topic = CommunityTestSession.find(activity, TopicDetailFragment.class);
        // The topic loads asynchronously, so its field is polled before any view text is read.
        assertTrue("topic loads", StartHarness.pumpUntil(() -> topic.topic != null, 5000));
        assertEquals("PlankWeek", ((TextView) topic.getView().findViewById(R.id.topic_title)).getText().toString());
        assertEquals("Plank every day", ((TextView) topic.getView().findViewById(R.id.topic_desc)).getText().toString());
        // The started state follows from the start time set in the inserted row, which lies before
        // the test runs.
        assertTrue("a topic begun in 2020 has started", topic.topic.isStart());
        assertEquals(android.view.View.VISIBLE, topic.getView().findViewById(R.id.buttonFeedNew).getVisibility());
        // A short pump before the lookup gives the topic screen time to add its feed fragment.
        StartHarness.pump(100);
        final TopicFeedFragment feeds = CommunityTestSession.find(activity, TopicFeedFragment.class);
        assertTrue("topic feeds", StartHarness.pumpUntil(() -> feeds.feeds.size() == 2, 5000));
        // The second tagged feed was added last and comes first; the untagged feed is not counted
        // in the two.
        assertEquals("#PlankWeek# day two", feeds.feeds.get(0).content());

        // Share: the menu's share action opens the topic's share dialog; WeChat reports success.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The share is triggered through the activity's options menu item, not a view tap.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertTrue("share dialog", StartHarness.pumpUntil(() -> dialog(activity) != null && dialog(activity).getView() != null, 5000));
        // The dialog under the share tag must be the topic kind, not the feed kind used on the
        // detail screen.
        assertTrue(dialog(activity) instanceof ShareTopicFragment);
        dialog(activity).getView().findViewById(R.id.action_share_wechat).performClick();
        final String success = activity.getString(R.string.toast_share_success);
        assertTrue("shared", StartHarness.pumpUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue("dialog closed", StartHarness.pumpUntil(() -> dialog(activity) == null, 5000));
    }

    @Test
    @Config(shadows = PhotoGpuImageShadow.class)
    public void photoPublishedIntoATopicOpensForAnotherUser() throws Exception {
        StubServer server = StubServer.shared();
        String author = CommunityTestSession.signIn(server, "topic poster");
        // A photo-type topic with both counts at zero; the picture published below is the only
        // post that carries its tag.
        String topicId = String.valueOf(server.store.table("topics").insert(StubServer.map("title", "SquatWeek",
                "content", "Squat every day", "type", "photo", "startTime", "2020-01-01T00:00:00.000Z",
                "endTime", "2099-01-01T00:00:00.000Z", "activityCount", 0, "selectActivityCount", 0)).get("id"));
        // The picture file is registered with FakeMediaStore, which the next line installs under
        // the media authority so the album screen can query it.
        PhotoAlbumPickTest.FakeMediaStore.addPicture(folder.newFile("squat.png"), 1, 120, 90);
        Robolectric.setupContentProvider(PhotoAlbumPickTest.FakeMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

        // The topic's new-post button, the album's picture, the editor (with the topic's tag), publishing.
        FragmentActivity screen = StartHarness.<FragmentActivity>launch(
                TopicDetailFragment.newIntent(RuntimeEnvironment.getApplication(), topicId)).get();
        final TopicDetailFragment topic = CommunityTestSession.find(screen, TopicDetailFragment.class);
        assertTrue("topic loads", StartHarness.pumpUntil(() -> topic.topic != null, 5000));
        StartHarness.tap(topic.getView().findViewById(R.id.buttonFeedNew));
        Intent albumIntent = StartHarness.nextStartedActivity();
        LocalAlbumActivity album = StartHarness.<LocalAlbumActivity>launch(albumIntent).get();
        final BaseView preview = (BaseView) album.findViewById(R.id.local_album_big_icon);
        // The preview only gets its bitmap when drawn, and Robolectric draws no frames, so each
        // poll draws it into a small canvas until getBitmap returns one, within 10000.
        assertTrue("album", StartHarness.pumpUntil(() -> {
            preview.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            return preview.getBitmap() != null;
        }, 10000));
        StartHarness.tap(album.findViewById(R.id.local_album_sure));
        // Confirming sets the album's result intent; receiveResult delivers it to the topic screen
        // as the answer to the album intent, after which the editor is expected to be started.
        shadowOf(screen).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        MediaHandleActivity editor = StartHarness.<MediaHandleActivity>launch(StartHarness.nextStartedActivity()).get();
        // Taps within 2 s of the last are dropped (ClickThrottle, real time).
        StartHarness.pump(2100);
        StartHarness.tap(editor.findViewById(R.id.action_continue));
        MediaPublishActivity publish = StartHarness.<MediaPublishActivity>launch(StartHarness.nextStartedActivity()).get();
        ((EditText) publish.findViewById(R.id.upload_content)).setText("#SquatWeek# day one");
        // The second wait keeps the publish tap outside the throttle window of the earlier
        // continue tap.
        StartHarness.pump(2100);
        StartHarness.tap(publish.findViewById(R.id.to_publish));
        // Publishing counts as done once the publish screen is finishing, bounded by 10000.
        assertTrue("published", StartHarness.pumpUntil(publish::isFinishing, 10000));
        // The signed-in author posted nothing else in this test, so the first stored feed under
        // that user id is the published one.
        Map<?, ?> image = (Map<?, ?>) server.store.table("feeds").where("userId", author).get(0).get("image");
        // The expected address is the server's files path plus the stored image id, so the upload
        // must have landed on this server.
        String url = server.url() + "/files/" + image.get("id");
        assertEquals(url, image.get("url"));
        assertTrue(((Number) image.get("width")).intValue() > 0 && ((Number) image.get("height")).intValue() > 0);
        // The stored image's sticker list must hold the topic's title as the content of its first
        // entry.
        assertEquals("SquatWeek", ((Map<?, ?>) ((List<?>) image.get("sticker")).get(0)).get("content"));

        // Another user taps it in discovery: its detail opens with the picture.
        String viewer = CommunityTestSession.addUser(server, "topic viewer");
        // From here on requests go as the viewer, so discovery and the detail screen are loaded
        // for a user other than the author.
        CommunityTestSession.actAs(server, viewer, "topic viewer");
        FragmentActivity host = (FragmentActivity) StartHarness.launch(SimpleSingleFragmentActivity.newIntent(
                RuntimeEnvironment.getApplication(), DiscoveryFragment.class, null)).get();
        final DiscoveryFragment discovery = (DiscoveryFragment) host.getSupportFragmentManager().findFragmentByTag("content");
        assertTrue("in discovery", StartHarness.pumpUntil(() -> !discovery.feeds.isEmpty(), 5000));
        assertEquals("#SquatWeek# day one", discovery.feeds.get(0).content());
        // Feeds sit in the adapter's items alongside the header row, so the adapter position is
        // taken from items, not from the feeds list.
        int position = discovery.items.indexOf(discovery.feeds.get(0));
        discovery.recyclerView.scrollToPosition(position);
        StartHarness.pump(50);
        // The tap goes to the whole item view of the feed, which must start the detail screen.
        StartHarness.tap(discovery.recyclerView.findViewHolderForAdapterPosition(position).itemView);
        Intent opened = StartHarness.nextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), opened.getComponent().getClassName());
        FeedDetailActivity detail = StartHarness.<FeedDetailActivity>launch(opened).get();
        final FeedDetailFragment feed = (FeedDetailFragment) detail.getSupportFragmentManager().findFragmentByTag("content");
        assertTrue("detail", StartHarness.pumpUntil(() -> feed.feed != null, 5000));
        // The detail screen's image address must be the same one the server stored at publish
        // time.
        assertEquals(url, feed.feed.getImage().getUrl());

        // The older profile screen counts the tag among the author's stickers.
        Intent older = new Intent(RuntimeEnvironment.getApplication(), ProfileSecondaryContainerActivity.class)
                .putExtra(ProfileFragment.PROFILE, Profile.create(author, null, null, "topic poster", "", 0L, 0L, Gender.SECRET, null, null, null))
                .putExtra(ProfileFragment.FLAG, ProfileFragment.FLAG_DEFAULT);
        Activity profile = StartHarness.launch(older).get();
        // The count view is polled until it exists and reads 1, the single tagged picture posted
        // by this author.
        assertTrue("sticker count", StartHarness.pumpUntil(() -> profile.findViewById(R.id.num_sticker) != null
                && "1".equals(((TextView) profile.findViewById(R.id.num_sticker)).getText().toString()), 5000));
    }

    /**
     * Looks the share dialog up under the share tag in the activity's own fragment manager; the
     * result is null when it was never added or has been removed.
     */
    private static DialogFragment dialog(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG);
    }
}
