/*
 * Gates actions behind sign-in, treating a stored access token as signed in. When no token exists,
 * the ensure methods either launch the sign-in screen directly or add a headless SignInFragment.
 * That fragment's LoginCallback later replays a view click or runs a deferred Runnable. logout
 * clears the token, the WebView cookies and the last saved pay method.
 */
package com.privira.app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.privira.app.activity.SignInActivity;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.shop.PayMethodView;

public final class LoginHelper {

    public static boolean isLoggedIn() {
        FitTimeApplication.getContext();
        return AccountManager.getInstance().hasAccessToken();
    }

    public static void requestSignIn(FragmentManager fm, LoginCallback callback) {
        if (fm.isDestroyed()) {
            // it is useless to perform transaction now as the fm is already destroyed
            return;
        }
        SignInFragment fragment = new SignInFragment();
        fragment.callback = callback;
        // The fragment has no view and is found by this tag. Allowing state loss lets the request
        // go through even after the host has saved its state.
        fm.beginTransaction().add(fragment, "signInHelperFragment").commitAllowingStateLoss();
    }

    /**
     * Returns false after starting the sign-in screen, so callers should stop the guarded action;
     * nothing reruns it after sign-in.
     */
    public static boolean ensureLoggedInActivity(Activity activity) {
        if (isLoggedIn()) {
            return true;
        } else {
            activity.startActivity(SignInActivity.newIntent(activity));
            return false;
        }
    }

    public static boolean ensureLoggedInFragment(Fragment fragment) {
        if (isLoggedIn()) {
            return true;
        } else {
            fragment.startActivity(SignInActivity.newIntent(fragment.getContext()));
            return false;
        }
    }

    public static boolean ensureLoggedInView(FragmentManager fm, @Nullable View view) {
        if (isLoggedIn()) {
            return true;
        } else {
            requestSignIn(fm, new ViewClickAction(view));
            return false;
        }
    }

    /**
     * Runs the action synchronously when signed in; otherwise it runs only if the later sign-in
     * succeeds.
     */
    public static boolean runIfLoggedIn(FragmentManager fm, final Runnable action) {
        if (isLoggedIn()) {
            action.run();
            return true;
        } else {
            requestSignIn(fm, new RunnableAction(action));
            return false;
        }
    }

    public static void logout() {
        AccountManager.getInstance().saveAccessToken(null);

        Context context = FitTimeApplication.getContext();
        // API 22 and later clear and flush cookies directly; older versions go through
        // CookieSyncManager to push the removal to storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }

        PayMethodView.clearLastPayMethod(new JsonPreferenceStore(FitTimeApplication.getContext(), "default"));
    }

}
