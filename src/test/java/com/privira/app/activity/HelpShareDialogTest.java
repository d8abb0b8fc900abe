package com.privira.app.activity;

import android.support.v4.app.DialogFragment;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.fragment.ArticleShareFragment;
import com.privira.app.service.share.ShareDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/**
 * Sharing: the article screen's share button opens the article's share dialog; sharing to WeChat
 * through the ShareSDK stand-in reports success and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpShareDialogTest {

    @Test
    public void articleSharedToWechatReportsSuccess() throws Exception {
        HelpPhotoTestSession.signIn("Sharer");
        final ArticleDetailActivity detail = StartHarness.<ArticleDetailActivity>launch(ArticleDetailActivity.createIntent(
                RuntimeEnvironment.getApplication(), "article-3")).get();
        assertTrue(HelpPhotoTestSession.waitFor(() -> detail.article != null));

        StartHarness.tap(detail.findViewById(R.id.actionShare));
        assertTrue(HelpPhotoTestSession.waitFor(() -> dialog(detail) != null && dialog(detail).getView() != null));
        final DialogFragment dialog = dialog(detail);
        assertTrue(dialog instanceof ArticleShareFragment);

        dialog.getView().findViewById(R.id.action_share_wechat).performClick();
        final String success = detail.getString(R.string.toast_share_success);
        assertTrue(HelpPhotoTestSession.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(HelpPhotoTestSession.waitFor(() -> dialog(detail) == null));
    }

    private static DialogFragment dialog(ArticleDetailActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG);
    }
}
