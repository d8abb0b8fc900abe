/*
 * Signs a user in through WeChat or Weibo in two stages. First, a click picks a platform and an
 * authentication request runs on the open-platform spice manager under
 * AccountAuthenticateRequest.KEY. Then the returned Account's token goes to the app's own login
 * request on the regular spice manager. AuthenticationListener tries three things in turn: it
 * attaches to a pending authentication, falls back to an Account cached for up to an hour, and
 * starts a fresh authentication only when it was given a platform. A successful login stores the
 * user id and hands the Account to checkProfile, and while any stage runs, setLoading(true)
 * disables the container view.
 */
package com.privira.app.launch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.PendingRequestListener;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;
import com.privira.app.R;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.model.User;
import com.privira.app.service.misc.ApiListener;
import com.privira.app.service.net.LoginFromWechatAccountRequest;
import com.privira.app.service.net.LoginFromWeiboAccountRequest;
import com.privira.app.share.Account;
import com.privira.app.share.AccountAuthenticateRequest;
import com.privira.app.share.AccountPlatforms;
import com.privira.app.share.base.AccountPlatform;
import com.privira.app.share.base.CancelledByUserException;
import com.privira.app.util.DownloadUtils;

import net.hockeyapp.android.UpdateManager;

import org.json.JSONArray;

public class SsoLoginFragment extends LoginFragment implements View.OnClickListener {

    public static final String TAG = SsoLoginFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sso_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.login_from_wechat).setOnClickListener(this);
        view.findViewById(R.id.login_from_weibo).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checks for an app update on every start; a failed check is ignored and the login screen
        // stays as it is.
        getSpiceManager().execute(new DownloadUtils.UpdateRequest(getActivity()), new RequestListener<JSONArray>() {
            @Override
            public void onRequestSuccess(JSONArray jsonArray) {
                // The response can arrive after the activity has gone or begun finishing, so the
                // dialog is shown only while the activity is still usable and the response is not
                // null.
                if (jsonArray != null && getActivity() != null && !getActivity().isFinishing()) {
                    DownloadUtils.showDownloadUpdateDialog(getActivity(), jsonArray);
                }
            }

            @Override
            public void onRequestFailure(SpiceException e) {

            }
        });
    }

    @Override
    public void onStop() {
        UpdateManager.unregister();
        super.onStop();
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        // Relies on getView() being non-null, so this must be called only while the fragment has a
        // view; onPause falls within that span.
        getView().findViewById(R.id.container).setEnabled(!loading);
    }

    @Override
    protected void onDialogCancel() {
        super.onDialogCancel();

        // Cancelling the progress dialog stops both the spice requests and the in-flight platform
        // authentication; obtain() returns null when no authentication is active, hence the check.
        getOpenPlatformSpiceManager().cancelAllRequests();
        AccountAuthenticateRequest request = AccountAuthenticateRequest.obtain();
        if (request != null)
            request.cancel();
    }

    /**
     * Passing the Account lets the sign-in listener forward it to checkProfile after the server
     * login succeeds.
     */
    private void performLoginRequest(SpiceRequest<User> request, Account account) {
        getSpiceManager().execute(request, new SignInRequestListener(account));
    }

    @Override
    public void onClick(View v) {
        // Stays null for any other view id, so such clicks do nothing.
        AccountPlatform platform = null;
        switch (v.getId()) {
            case R.id.login_from_wechat:
                platform = AccountPlatforms.WECHAT;
                break;
            case R.id.login_from_weibo:
                platform = AccountPlatforms.WEIBO;
                break;
        }

        if (platform != null) {
            // Clearing the cache first keeps an earlier Account from being reused. With no pending
            // request, the listener's cache lookup finds nothing, receives null, and
            // onRequestNotFoundNorExecuted starts a new authentication for the chosen platform.
            getOpenPlatformSpiceManager().removeAllDataFromCache();
            getOpenPlatformSpiceManager().addListenerIfPending(Account.class, AccountAuthenticateRequest.KEY,
                    new AuthenticationListener(platform));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a null platform this only reattaches to a pending authentication or reuses a cached
        // Account; if neither exists, it clears the loading state and never starts a new login.
        getOpenPlatformSpiceManager().addListenerIfPending(Account.class, AccountAuthenticateRequest.KEY, new AuthenticationListener(null));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Loading is cleared on pause; if authentication is still pending, onResume reattaches and
        // the first progress update turns loading back on.
        setLoading(false);
    }

    private class AuthenticationListener implements PendingRequestListener<Account>, RequestProgressListener {

        /**
         * Stays true until the first progress update or a not-found callback, so onRequestAttached
         * runs at most once per listener and never for a cache lookup or a request this listener
         * started itself.
         */
        private boolean mIsRequestFound = true;
        private final AccountPlatform mPlatform;

        private AuthenticationListener(AccountPlatform platform) {
            mPlatform = platform;
        }

        @Override
        public void onRequestNotFound() {
            // Accepts a cached Account no older than one hour; the result, or null, comes back
            // through onRequestSuccess.
            getOpenPlatformSpiceManager().getFromCache(Account.class, AccountAuthenticateRequest.KEY,
                    DurationInMillis.ONE_HOUR, this);
            mIsRequestFound = false;
        }

        @Override
        public void onRequestProgressUpdate(RequestProgress progress) {
            if (mIsRequestFound)
                onRequestAttached();
            mIsRequestFound = false;
        }

        public void onRequestAttached() {
            setLoading(true);
        }

        public void onRequestNotFoundNorExecuted() {
            if (mPlatform != null) {
                setLoading(true);
                // The new request runs under the shared KEY, so addListenerIfPending in onResume
                // or on a later click can attach to it instead of starting another.
                getOpenPlatformSpiceManager().execute(AccountAuthenticateRequest.create(mPlatform),
                        AccountAuthenticateRequest.KEY, -1L, this);
            } else
                setLoading(false);
        }

        @Override
        public void onRequestSuccess(Account result) {
            // Null means nothing was pending and nothing was cached, so what happens next depends
            // on whether a platform was given.
            if (result == null)
                onRequestNotFoundNorExecuted();
            else
                switch (AccountPlatforms.resolve(result.platform)) {
                    case WEIBO:
                        performLoginRequest(new LoginFromWeiboAccountRequest(result.accessToken), result);
                        break;
                    case WECHAT:
                        performLoginRequest(new LoginFromWechatAccountRequest(result.accessToken, result.id), result);
                        break;
                }
        }

        @Override
        public void onRequestFailure(SpiceException exception) {
            setLoading(false);

            // Checked in order: a missing WeChat client first, then cancellation by RoboSpice or
            // by the user; any other failure gets the generic OAuth message.
            if (exception.getCause() instanceof WechatClientNotExistException)
                Toast.makeText(getActivity(), getString(R.string.error_share_wechat_not_installed), Toast.LENGTH_SHORT).show();
            else if (exception instanceof RequestCancelledException || exception.getCause() instanceof CancelledByUserException)
                Toast.makeText(getActivity(), R.string.error_oauth_cancelled, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getActivity(), R.string.error_oauth_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private class SignInRequestListener extends ApiListener<User> {

        /**
         * The platform account from authentication, kept to pass to checkProfile once the app
         * login returns a User.
         */
        private final Account mAccount;

        SignInRequestListener(Account account) {
            mAccount = account;
        }

        @Override
        public void onRequestFailure(SpiceException e) {
            setLoading(false);
            // Every sign-in failure shows the same network error, whatever its cause.
            Toast.makeText(getActivity(), R.string.alert_network_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRequestSuccess(User user) {
            setCurrentUserId(user.id());
            checkProfile(mAccount);
        }
    }
}
