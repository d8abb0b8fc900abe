/*
 * Exercises the open-platform wrappers with the ShareSDK library initialised on the Robolectric
 * application. Share and sign-in results are delivered through a listener, so the tests idle the
 * main looper before reading what Recorder captured. One test turns a WeChat user-data map into an
 * Account directly, and another runs the whole WeChat sign-in.
 */
package com.privira.app.share;

import android.content.Context;
import android.os.Looper;

import com.privira.app.model.Gender;
import com.privira.app.share.base.OpenPlatformRequestListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing and signing in through the open platforms: a share reports success on the main thread,
 * and a WeChat sign-in becomes an Account by the app's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpShareTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The SDK is initialised before any platform is looked up or used.
        ShareSDK.initSDK(context);
    }

    /**
     * Records the last success result or failure; succeeded tells a success with a null result
     * apart from no callback at all.
     */
    private static final class Recorder<T> implements OpenPlatformRequestListener<T> {
        boolean succeeded;
        T result;
        Exception error;

        @Override
        public void onRequestSuccess(T result) {
            succeeded = true;
            this.result = result;
        }

        @Override
        public void onRequestFailure(Exception e) {
            error = e;
        }
    }

    @Test
    public void shareToWeiboReportsSuccessOnTheMainThread() {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle("Oat breakfast bowl");
        params.setUrl("http://articles.example/article-1.html");
        Recorder<Object> listener = new Recorder<>();

        SharePlatforms.WEIBO.send(context, params, listener);
        // The success callback is posted to the main looper, so it runs only when the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(listener.succeeded);
        assertNull(listener.error);
    }

    @Test
    public void wechatAccountTakesTheOpenIdAndBuildsTheLocation() {
        Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
        wechat.showUser(null);
        // User data is given as strings, including the sex value, just as the platform returns it.
        Map<String, Object> data = new HashMap<>();
        data.put("openid", "open-1");
        data.put("nickname", "Tester");
        data.put("country", "CN");
        data.put("province", "Guangdong");
        data.put("sex", "1");

        Account account = AccountPlatforms.WECHAT.parseAccount(wechat, data);

        assertEquals("wechat", account.platform);
        assertEquals("open-1", account.id);
        // The access token is read from the platform's own stored data, not from the user-data
        // map.
        assertEquals(wechat.getDb().getToken(), account.accessToken);
        // The country is added only because the city is missing.
        assertEquals("CN Guangdong", account.location);
        // Gender is resolved from the raw value by the same Gender.resolve rule the account code
        // uses.
        assertEquals(Gender.resolve("1"), account.gender);
    }

    @Test
    public void signingInWithWechatDeliversTheAccount() {
        Recorder<Account> listener = new Recorder<>();

        AccountPlatforms.WECHAT.authenticate(context, listener);
        // The sign-in result also arrives on the main looper; the asserted nickname and platform
        // come from the Account it delivers.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(listener.succeeded);
        assertEquals("Wechat", listener.result.nickname);
        assertEquals("wechat", listener.result.platform);
    }
}
