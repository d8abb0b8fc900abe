/*
 * Splash screen that starts the login flow or moves on to the main screen. onCreate shows a login
 * fragment when nobody is logged in and may show a banner matched to the install channel. Each
 * onResume while logged in fetches the profile. Success stores the user id and schedules
 * MainActivity so the splash stays at least two seconds after that resume, and failure shows the
 * login fragment. Eleven quick taps on the logo open an endpoint chooser dialog.
 */
package com.privira.app.launch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.MainActivity;
import com.privira.app.ProfileFragment;
import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.model.Profile;
import com.privira.app.service.api.ApiEndpoint;
import com.privira.app.service.misc.ApiListener;
import com.privira.app.util.LoginHelper;
import com.privira.app.service.net.GetProfileRequest;
import com.privira.foundation.util.AppUtils;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.Arrays;
import java.util.List;

public final class LaunchActivity extends BaseActivity implements View.OnClickListener {
    
    private static final String TAG = "LaunchActivity";
    
    private static final boolean DEBUG_OAUTH = Boolean.valueOf("true");
    
    /**
     * Set when the profile arrives and read by mStartMainActivity for the MainActivity extra.
     */
    private Profile mProfile;

    /**
     * Time of the latest onResume, used to work out how much splash time is left.
     */
    private long mStartedAt;
    
    /**
     * Success moves on; every failure ends in requestAuthentication. Forbidden and not-found
     * responses also clear the stored user id.
     */
    private final ApiListener<Profile> mProfileListener = new ApiListener<Profile>() {
        @Override
        public void onRequestSuccess(Profile profile) {
            navigateToMainActivity(profile);
        }
        
        @Override
        public void onRequestFailure(SpiceException spiceException) {
            super.onRequestFailure(spiceException);
            requestAuthentication();
        }
        
        @Override
        protected void onForbiddenError() {
            setCurrentUserId(null);
        }
        
        @Override
        protected void onNotFoundError() {
            setCurrentUserId(null);
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnlineConfigAgent.getInstance().updateOnlineConfig(getApplicationContext());
        setContentView(R.layout.activity_launch);
        findViewById(R.id.splash_logo).setOnClickListener(this);
        // Only on first creation, since a recreated activity gets back the fragments it already
        // had.
        if (savedInstanceState == null) {
            if (!LoginHelper.isLoggedIn()) {
                requestAuthentication();
            }
        }
        // Display promotion image
        try {
            // The banner is shown only when the manifest channel value names a folder under the
            // channels asset directory; any exception is swallowed, so launch goes on without it.
            final String channel = AppUtils.getMetaDataString(this, "UMENG_CHANNEL");
            List<String> channels = Arrays.asList(getResources().getAssets().list("channels"));
            if (channels.contains(channel)) {
                ImageView promotion = (ImageView)findViewById(R.id.promotion);
                promotion.setImageDrawable(createDrawable("assets://channels/" + channel + "/launch_banner.png"));
            }
        } catch (Exception e) {}
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The timer restarts and the profile is fetched again on each resume.
        mStartedAt = System.currentTimeMillis();
        if (LoginHelper.isLoggedIn())
            getSpiceManager().execute(new GetProfileRequest(), mProfileListener);
    }

    private void navigateToMainActivity(Profile profile) {
        mProfile = profile;
        setCurrentUserId(profile.userId());
        // Once the runnable has run it is null, so later successes only update the profile and
        // user id.
        if (mStartMainActivity != null) {
            View content = findViewById(android.R.id.content);
            content.removeCallbacks(mStartMainActivity);
            // Delay = max(0, 2000 - elapsed): a reply after 500 ms waits 1500 ms more, one after
            // 2500 ms starts at once. Removing the pending callback first means a repeat success
            // only reschedules.
            content.postDelayed(mStartMainActivity, Math.max(0L, 2000L - (System.currentTimeMillis() - mStartedAt)));
        }
    }

    private void requestAuthentication() {
        Fragment fragment;
        // Host id 0 selects the SSO fragment, any other id the debug one; replace swaps out
        // whatever is in the container.
        if (ApiEndpoint.getServerHostId(this) == 0) fragment = new SsoLoginFragment();
        else fragment = new DebugLoginFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out)
                .replace(R.id.container, fragment).commit();
    }
    
    /**
     * Counts logo taps; mResetClickTracker puts it back to 0 300 ms after the last counted tap.
     */
    private int mClickCountTracker = 0;
    
    private Runnable mResetClickTracker = new Runnable() {
        @Override
        public void run() {
            mClickCountTracker = 0;
        }
    };
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.splash_logo:
                // Post-increment: taps seen with counts 0 to 9 only push the reset back, so the
                // 11th tap, within 300 ms of the 10th, opens the chooser.
                if (mClickCountTracker++ < 10) {
                    view.removeCallbacks(mResetClickTracker);
                    view.postDelayed(mResetClickTracker, 300);
                } else ApiEndpoint.buildChooserDialog(this).show();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the profile on, starts MainActivity, closes the splash, and nulls itself so it can
     * run only once.
     */
    private Runnable mStartMainActivity = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
            intent.putExtra(ProfileFragment.PROFILE, mProfile);
            startActivity(intent);
            finish();
            mStartMainActivity = null;
        }
    };
}
