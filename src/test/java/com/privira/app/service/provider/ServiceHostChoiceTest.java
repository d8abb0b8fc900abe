/*
 * Checks how service providers pick their base URL. The selected ServerEnvironment chooses the
 * hosts, and ApiEndpoint reports a server id for it: 0 for production and 1 for sandbox. A fixed
 * upload host ignores the environment. Setting the server system property makes every listed
 * provider use that one URL. setUp saves and clears the property, and tearDown restores it and
 * returns the environment to production, so other tests start from the default.
 */
package com.privira.app.service.provider;

import android.app.Application;

import com.privira.app.service.AppEnvironment;
import com.privira.app.service.ServerEnvironment;
import com.privira.app.service.api.ApiEndpoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;

/**
 * The host a service talks to: the selected environment picks it (and the server id the launch
 * screen asks ApiEndpoint for), and the privira.server setting replaces every base URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceHostChoiceTest {

    private Application app;
    private String savedServer;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The property is cleared so that an override set for the whole test run cannot hide the
        // per-environment hosts checked first.
        savedServer = System.getProperty(AppEnvironment.SERVER_PROPERTY);
        System.clearProperty(AppEnvironment.SERVER_PROPERTY);
    }

    @After
    public void tearDown() {
        AppEnvironment.setEnvironment(app, ServerEnvironment.PRODUCTION);
        if (savedServer != null) {
            System.setProperty(AppEnvironment.SERVER_PROPERTY, savedServer);
        }
    }

    /**
     * Reads the URL the provider puts into a Retrofit builder, without making any request.
     */
    private static String baseUrl(BaseServiceProvider<?> provider) throws Exception {
        return provider.configureBuilder(new Retrofit.Builder()).build().baseUrl().toString();
    }

    @Test
    public void environmentChoosesTheHostsAndTheServerSettingReplacesThemAll() throws Exception {
        AppEnvironment.setEnvironment(app, ServerEnvironment.PRODUCTION);
        assertEquals(0, ApiEndpoint.getServerHostId(app));
        assertEquals("https://api.service.example/", baseUrl(new FitTimeServiceProvider()));
        assertEquals("https://oauth.service.example/", baseUrl(new AccountServiceProvider()));

        AppEnvironment.setEnvironment(app, ServerEnvironment.SANDBOX);
        assertEquals(1, ApiEndpoint.getServerHostId(app));
        assertEquals("https://test.service.example/", baseUrl(new FitTimeServiceProvider()));
        assertEquals("https://coursetest.service.example/", baseUrl(new CourseServiceProvider()));
        // Fixed hosts do not follow the environment.
        assertEquals("https://upload.qbox.me/", baseUrl(new QiniuServiceProvider()));

        // The providers below are created after the property is set, and every one must report the
        // override with a trailing slash added, whatever host it would otherwise use.
        System.setProperty(AppEnvironment.SERVER_PROPERTY, "http://127.0.0.1:8099");
        BaseServiceProvider<?>[] providers = {new FitTimeServiceProvider(), new AccountServiceProvider(),
                new CourseServiceProvider(), new StatisticServiceProvider(), new QiniuServiceProvider(),
                new DianpingServiceProvider()};
        for (BaseServiceProvider<?> provider : providers) {
            // The provider's class name is the assertion message, so a failure names the provider
            // that ignored the override.
            assertEquals(provider.getClass().getSimpleName(), "http://127.0.0.1:8099/", baseUrl(provider));
        }
        // The mall provider is checked outside the array and must also take the override.
        assertEquals("http://127.0.0.1:8099/", new MallServiceProvider()
                .configureBuilder(new Retrofit.Builder()).build().baseUrl().toString());
    }
}
