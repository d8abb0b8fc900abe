/*
 * Base for the login fragments inside LaunchActivity, sharing a loading dialog and the routing
 * after authentication. setLoading is the one switch for the dialog; onPause closes it and
 * onResume brings it back while a request still runs, and the fragment is retained across activity
 * recreation. After login, checkProfile fetches the profile: found leads to MainActivity, not
 * found leads to ProfileEditorActivity, which may be prefilled from an Account whose avatar is
 * downloaded and uploaded first. The editor's RESULT_OK profile also leads to MainActivity.
 */
package com.privira.app.launch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.MainActivity;
import com.privira.app.ProfileEditorActivity;
import com.privira.app.ProfileFragment;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.model.Profile;
import com.privira.app.model.ProfilePatch;
import com.privira.app.service.misc.ApiListener;
import com.privira.app.service.net.GetProfileRequest;
import com.privira.app.service.net.ImageUploadRequest;
import com.privira.app.share.Account;
import com.privira.foundation.io.FileRequest;
import com.privira.foundation.util.Files;

import java.io.File;

import net.hockeyapp.android.UpdateManager;

public class LoginFragment extends BaseFragment {
    
	public static final String TAG = LoginFragment.class.getSimpleName();
    
    /**
     * Matched in onActivityResult to the profile editor's result.
     */
    public static final int REQUEST_CODE_PROFILE_EDITOR = 1;
    
    /**
     * Non-null only while a dialog is on screen; dismissProgressDialog resets it.
     */
    private ProgressDialog mProgressDialog = null;
    
    /**
     * True while a request runs, whether or not the dialog is showing.
     */
    private boolean mLoading = false;
    
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps mLoading across activity recreation.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        // Attaching to any other activity fails at once.
        if (!(activity instanceof LaunchActivity)) throw new AssertionError(
                "This fragment should only be used inside LoginActivity");
        super.onAttach(activity);
    }

    @Override
    public void onPause() {
        dismissProgressDialog();
        super.onPause();
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The dialog is closed in onPause while mLoading stays set, so it is shown again here for
        // a request that is still running.
        if (mLoading) {
            // Cleared first because setLoading does nothing when the value is unchanged.
            mLoading = false;
            setLoading(true);
        }
    }

    public void setLoading(boolean loading) {
        // True with no dialog shows a cancellable indeterminate dialog, and false dismisses the
        // current one.
        if (loading != mLoading) {
            mLoading = loading;
            if (mLoading && mProgressDialog == null) mProgressDialog =
                    ProgressDialog.show(getActivity(), null, "登录中…", true, true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            onDialogCancel();
                        }
                    });
            else dismissProgressDialog();
        }
    }
    
    /**
     * Cancelling the dialog clears loading and cancels every request on this fragment's spice
     * manager.
     */
    protected void onDialogCancel() {
        setLoading(false);
        getSpiceManager().cancelAllRequests();
    }
    
    @Override
    public void onStop() {
        UpdateManager.unregister();
        super.onStop();
    }
    
    /**
     * Success goes to the main screen. On not found, an Account with an avatar has it downloaded
     * to a temp file and uploaded, and the returned string goes into the patch. A failed step
     * falls back to a patch with null, and a missing Account or avatar opens the editor with no
     * patch.
     */
    protected void checkProfile(final Account defaultProfile) {
        Log.i(LoginFragment.TAG, "retrieving user profile...");
        getSpiceManager().execute(new GetProfileRequest(), new ApiListener<Profile>() {
            @Override
            public void onRequestSuccess(Profile p) {
                navigateToMainActivity(p);
            }
            
            @Override
            public void onNotFoundError() {
                if (defaultProfile != null && defaultProfile.avatarUri != null) {
                    try {
                        // Errors while creating the temp file or request reach the catch below
                        // with the same fallback.
                        FileRequest r = new FileRequest(defaultProfile.avatarUri, Files.createTempFile(getActivity(), "avatar", ".tmp"));
                        getSpiceManager().execute(r, new RequestListener<File>() {
                            @Override
                            public void onRequestSuccess(File file) {
                                getSpiceManager().execute(new ImageUploadRequest(file.getAbsolutePath()), new RequestListener<String>() {
                                    @Override
                                    public void onRequestSuccess(String s) {
                                        startProfileEditorActivity(ProfilePatch.create(defaultProfile, s));
                                    }
                                    
                                    @Override
                                    public void onRequestFailure(SpiceException spiceException) {
                                        startProfileEditorActivity(ProfilePatch.create(defaultProfile, null));
                                    }
                                });
                            }
                            
                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                                startProfileEditorActivity(ProfilePatch.create(defaultProfile, null));
                            }
                        });
                    } catch (Exception e) {
                        startProfileEditorActivity(ProfilePatch.create(defaultProfile, null));
                    }
                } else startProfileEditorActivity(null);
            }
        });
    }

    /**
     * Clears loading, stores the user id, passes the profile as a parcelable extra and finishes
     * the activity.
     */
    private void navigateToMainActivity(Profile profile) {
        setLoading(false);
        setCurrentUserId(profile.userId());
        Intent intent = new Intent(getActivity(), MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ProfileFragment.PROFILE, profile);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().finish();
    }
    
    /**
     * Started for a result, so the editor's saved profile comes back to onActivityResult; a null
     * patch opens an empty editor.
     */
    protected void startProfileEditorActivity(ProfilePatch defaultProfile) {
        setLoading(false);
        Intent intent = new Intent(getActivity(), ProfileEditorActivity.class);
        if (defaultProfile != null)
            intent.putExtra(ProfileEditorActivity.PARAM_PROFILE_PATCH, defaultProfile);
        startActivityForResult(intent, REQUEST_CODE_PROFILE_EDITOR);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PROFILE_EDITOR:
                // Only RESULT_OK moves on; otherwise the login screen stays with loading already
                // off.
                if (resultCode == Activity.RESULT_OK) {
                    Profile profile = (Profile)data.getParcelableExtra(ProfileEditorActivity.RESULT_PROFILE);
                    navigateToMainActivity(profile);
                }
                break;
            default:
                // Other request codes go to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
