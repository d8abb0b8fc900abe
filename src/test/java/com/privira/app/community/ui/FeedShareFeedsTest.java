/*
 * Drives sharing from a feed's detail screen: a signed-in user opens another user's feed by id,
 * taps the share button on the first row of the detail list, and expects a dialog of the feed
 * share kind plus a share card image saved in the share directory. Tapping WeChat in that dialog
 * must raise the success toast and then remove the dialog. The dialog is looked up under the share
 * tag in the detail fragment's child fragment manager, so a dialog added to the activity's manager
 * would not be found.
 */
package com.privira.app.community.ui;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.FeedDetailActivity;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.util.StorageDirs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share a feed (feeds job 6): the feed's share button renders the share card and opens the feed's
 * share dialog; sharing to WeChat through the ShareSDK stand-in reports success.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedShareFeedsTest {

    @Test
    public void feedSharedToWechat() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "sharer");
        String author = CommunityTestSession.addUser(server, "shared author");
        // The feed id is read from the stored row and turned to text, because the detail intent
        // takes it as a string.
        String feedId = String.valueOf(CommunityTestSession.addFeed(server, author, "10 km done").get("id"));
        // Both storage permissions are granted before the screen opens, as the test later expects
        // the share card file in storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

        final FeedDetailActivity activity = StartHarness.<FeedDetailActivity>launch(
                FeedDetailActivity.createIntentWithId(RuntimeEnvironment.getApplication(), feedId)).get();
        final com.privira.app.fragment.FeedDetailFragment fragment = (com.privira.app.fragment.FeedDetailFragment)
                activity.getSupportFragmentManager().findFragmentByTag("content");
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.list);
        // Both conditions are awaited because the share button is looked up on row zero, which
        // exists only once the feed is loaded and bound.
        assertTrue("feed loads", StartHarness.pumpUntil(() -> fragment.feed != null && list.getChildCount() > 0, 5000));

        StartHarness.tap(list.getChildAt(0).findViewById(R.id.share));
        assertTrue("share dialog", StartHarness.pumpUntil(() -> dialog(fragment) != null && dialog(fragment).getView() != null, 5000));
        assertTrue(dialog(fragment) instanceof FeedShareFragment);
        // The card file is expected by the time the dialog's view exists, so it is checked without
        // further waiting.
        assertTrue("share card saved", new File(StorageDirs.getShareDir(), "share.png").exists());

        dialog(fragment).getView().findViewById(R.id.action_share_wechat).performClick();
        final String success = activity.getString(R.string.toast_share_success);
        assertTrue("shared", StartHarness.pumpUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Waiting for the tag lookup to return null checks that the dialog fragment was removed
        // from its manager, not only that the toast appeared.
        assertTrue("dialog closed", StartHarness.pumpUntil(() -> dialog(fragment) == null, 5000));
    }

    /** The share dialog, added to the feed row's fragment manager. */
    private static DialogFragment dialog(com.privira.app.fragment.FeedDetailFragment fragment) {
        return (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(ShareDialogFragment.TAG);
    }
}
