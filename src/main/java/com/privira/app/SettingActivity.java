/*
 * Settings screen that wires five rows to actions: checking for an update, sharing, opening
 * feedback, clearing the cache and logging out. Actions that touch storage or the network run as
 * requests on the spice manager and update the screen in their listeners. The cache size is
 * computed when the screen opens and again after each clear. The profile passed in the launching
 * intent under ProfileFragment.PROFILE is read in onCreate and handed on to the feedback screen.
 */
package com.privira.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.launch.LaunchActivity;
import com.privira.app.model.Profile;
import com.privira.app.service.misc.ApiListener;
import com.privira.app.service.misc.ApiVoidListener;
import com.privira.app.service.net.LogoutRequest;
import com.privira.app.share.AuthenticationResetRequest;
import com.privira.app.util.DownloadUtils;
import com.privira.app.util.NoopRequestListener;
import com.privira.foundation.io.misc.FileFreeRequest;
import com.privira.foundation.io.misc.FileSizeRequest;
import com.privira.foundation.util.Formats;

import org.json.JSONArray;

public final class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ProgressDialog progressDialog;
    private TextView mCacheSize;
    private Profile mProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        findViewById(R.id.check_update).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.feedback).setOnClickListener(this);
        findViewById(R.id.clear_cache).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);

        mCacheSize = (TextView) findViewById(R.id.cache_size);
        TextView versionTextView = (TextView) findViewById(R.id.current_version);
        versionTextView.setText("1.0");
        calculateAndDisplayCacheSize();
        mProfile = getIntent().getExtras().getParcelable(ProfileFragment.PROFILE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The update dialog is dismissed when leaving the screen and the field is nulled, which is
        // what the update listener checks before dismissing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                doShareThisApp();
                break;
            case R.id.feedback:
                navigateToFeedbackActivity();
                break;
            case R.id.check_update:
                // Indeterminate and cancellable with back; cancelling only hides the dialog, and
                // the update request keeps running.
                progressDialog = ProgressDialog.show(this, null,
                        "\u6b63\u5728\u68c0\u67e5\u66f4\u65b0\uff0c\u8bf7\u7a0d\u540e\u2026", true);
                progressDialog.setCancelable(true);
                doCheckUpdate();
                break;
            case R.id.clear_cache:
                doClearCache();
                break;
            case R.id.logout:
                doLogout();
                break;
        }
    }

    private void doClearCache() {
        // The freed amount passed to the listener is not used; the size is recalculated instead,
        // so the label shows what is left in the cache directory.
        getSpiceManager().execute(new FileFreeRequest(getCacheDir()), new ApiListener<Long>() {
            @Override
            public void onRequestSuccess(Long data) {
                Toast.makeText(SettingActivity.this, R.string.setting_clear_cache_done, Toast.LENGTH_LONG).show();
                calculateAndDisplayCacheSize();
            }
        });
    }

    private void navigateToFeedbackActivity() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ProfileFragment.PROFILE, mProfile);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void doShareThisApp() {
        Toast.makeText(this, R.string.error_not_implemented, Toast.LENGTH_SHORT).show();
    }

    private void doCheckUpdate() {
        getSpiceManager().execute(new DownloadUtils.UpdateRequest(this),
                new RequestListener<JSONArray>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        // The dialog may already have been dismissed and nulled in onPause if the
                        // reply comes after the screen was left, so it is checked first.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onRequestSuccess(JSONArray jsonObject) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        // A null array means no newer version is available; otherwise the array is
                        // handed to the download dialog.
                        if (jsonObject != null) {
                            DownloadUtils.showDownloadUpdateDialog(SettingActivity.this, jsonObject);
                        } else {
                            Toast.makeText(SettingActivity.this, R.string.toast_no_updated_version_avaiable, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void calculateAndDisplayCacheSize() {
        getSpiceManager().execute(new FileSizeRequest(getCacheDir()), new ApiListener<Long>() {
            @Override
            public void onRequestSuccess(Long data) {

                Log.i(SettingActivity.TAG, "cache size" + data);
                // The size computed for the cache directory is formatted into readable text for
                // the label.
                mCacheSize.setText(Formats.formatDataSize(data));
            }
        });
    }

    /**
     * The server logout clears the stored user id only on success, then starts LaunchActivity in a
     * new task with the old task cleared, so back cannot return to this user's screens. The
     * authentication reset is sent at the same time, whatever the logout result, and its result is
     * ignored.
     */
    private void doLogout() {
        Log.i(TAG, "Logout current user");

        this.getSpiceManager().execute(new LogoutRequest(),
                new ApiVoidListener() {
                    @Override
                    public void onRequestSuccess() {
                        setCurrentUserId(null);

                        Intent intent = new Intent(SettingActivity.this, LaunchActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
        getOpenPlatformSpiceManager().execute(new AuthenticationResetRequest(), new NoopRequestListener()); // just for execute
    }
}
