/*
 * Drives two sharing paths under Robolectric for a signed-in user. The article detail screen is
 * launched and its share button tapped. The dialog found under ShareDialogFragment.TAG must be an
 * ArticleShareFragment, and its WeChat action must raise the success toast and then remove the
 * dialog. Separately, an OpenIdAuthRequest built for WECHAT runs its network load off the test
 * thread and must answer a ShareResult naming that platform. Every step that completes later is
 * polled with HelpPhotoTestSession.waitFor rather than assumed to be done.
 */
package com.privira.app.activity;

import android.support.v4.app.DialogFragment;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.fragment.ArticleShareFragment;
import com.privira.app.service.share.OpenIdAuthRequest;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.service.share.SharePlatform;
import com.privira.app.service.share.ShareResult;
import com.privira.app.service.share.core.ShareHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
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
        // The share button is tapped only after this wait sees detail.article set, so the tap acts
        // on a loaded article.
        assertTrue(HelpPhotoTestSession.waitFor(() -> detail.article != null));

        StartHarness.tap(detail.findViewById(R.id.actionShare));
        // Both the fragment and its view are awaited because the click below goes through
        // getView(), which is null until the dialog's view exists.
        assertTrue(HelpPhotoTestSession.waitFor(() -> dialog(detail) != null && dialog(detail).getView() != null));
        final DialogFragment dialog = dialog(detail);
        assertTrue(dialog instanceof ArticleShareFragment);

        dialog.getView().findViewById(R.id.action_share_wechat).performClick();
        final String success = detail.getString(R.string.toast_share_success);
        assertTrue(HelpPhotoTestSession.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(HelpPhotoTestSession.waitFor(() -> dialog(detail) == null));
    }

    /** The sign-in request signs in through the platform it was made for and answers its account. */
    @Test
    public void openIdRequestAnswersThePlatformsAccount() throws Exception {
        // The constructor parameter is declared as ShareHandler so the matching constructor is
        // found, with SharePlatform.WECHAT passed as its value.
        OpenIdAuthRequest request = ReflectionHelpers.callConstructor(OpenIdAuthRequest.class,
                ReflectionHelpers.ClassParameter.from(ShareHandler.class, SharePlatform.WECHAT));
        request.setContext(RuntimeEnvironment.getApplication());
        // Wrapping loadDataFromNetwork in a FutureTask on its own thread lets the test poll isDone
        // and then read the return value, or have any failure rethrown, through get().
        final FutureTask<Object> run = new FutureTask<>(request::loadDataFromNetwork);
        new Thread(run).start();
        assertTrue(HelpPhotoTestSession.waitFor(run::isDone));
        assertEquals("wechat", ((ShareResult) run.get()).platform);
    }

    private static DialogFragment dialog(ArticleDetailActivity activity) {
        // Yields null when no fragment holds the tag, which is how the last wait in the share test
        // sees that the dialog has closed.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG);
    }
}
