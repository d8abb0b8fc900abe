package com.privira.app.shop;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.shop.ui.ShopFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shop job 1: the shop tab opens the mall's index page on the server the app is set to, and the
 * page's JS bridge is answered: asked for the user, it gets the signed-in user's token back under
 * its callback id.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTabBridgeTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }


    @Test
    public void theIndexLoadsAndTheBridgeHandsThePageTheUser() {
        String userId = MallTestSession.signIn(server);
        FragmentActivity host = StartHarness.<FragmentActivity>launch(SimpleSingleFragmentActivity.newIntent(
                RuntimeEnvironment.getApplication(), ShopFragment.class, null)).get();
        WebView page = (WebView) host.findViewById(R.id.webView);
        assertEquals(server.url() + "/index.html", shadowOf(page).getLastLoadedUrl());

        JSWebViewClientBase bridge = (JSWebViewClientBase) shadowOf(page).getWebViewClient();
        bridge.handleScriptResult("[{\"handlerName\":\"getUserToken\",\"callbackId\":\"cb1\","
                + "\"data\":{\"forceLogin\":false,\"backParam\":\"p\"}}]");
        assertTrue(StartHarness.pumpUntil(() -> shadowOf(page).getLastEvaluatedJavascript() != null, 5000));
        String answer = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"responseId\":\"cb1\""));
        assertTrue(answer, answer.contains("token-" + userId));
        assertTrue(answer, answer.contains("\"retcode\":200"));
    }
}
