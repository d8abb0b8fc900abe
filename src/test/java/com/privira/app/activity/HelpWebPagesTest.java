package com.privira.app.activity;

import android.view.View;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages: the browser opens its page in the web view fragment, whose JS bridge answers the page's
 * token request, and
 * a banner's ftapp link opens the topic it names.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpWebPagesTest {

    @Test
    public void browserLoadsThePageAndBannerOpensItsTopic() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Browser");
        BrowserActivity browser = StartHarness.<BrowserActivity>launch(BrowserActivity.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "http://pages.example/hello.html")).get();
        assertEquals("http://pages.example/hello.html", shadowOf(browser.webViewFragment.webView).getLastLoadedUrl());
        assertTrue(browser.webViewFragment.jsBridge instanceof BrowserWebViewCallback);
        // One page in the history: nothing to close back to.
        browser.webViewFragment.jsBridge.onHistoryUpdated();
        assertEquals(View.GONE, browser.closeButton.getVisibility());
        // The page asks for the user's token through the JS bridge: it signals its queue, the app
        // fetches it and answers the message's callback with the signed-in user's token.
        android.webkit.WebView web = browser.webViewFragment.webView;
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__"));
        assertEquals("WebViewJavascriptBridge._fetchQueue()", shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(
                "\"[{\\\"handlerName\\\":\\\"getUserToken\\\",\\\"callbackId\\\":\\\"cb1\\\",\\\"data\\\":{}}]\"");
        assertTrue(HelpPhotoTestSession.waitFor(() -> shadowOf(web).getLastEvaluatedJavascript().contains("cb1")));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("token-" + session.userId));

        session.server.store.table("topics").insert(StubServer.map("id", "topic-banner", "title", "Summer plank challenge",
                "type", "photo", "imageUrl", "topic/plank.jpg", "content", "Hold it.",
                "startTime", "2020-01-01T00:00:00Z", "endTime", "2099-01-01T00:00:00Z"));
        BannerDetailActivity banner = StartHarness.<BannerDetailActivity>launch(BannerDetailActivity.createIntent(
                browser, "topic-banner")).get();
        assertTrue(HelpPhotoTestSession.showsText(banner, "Summer plank challenge"));
    }
}
