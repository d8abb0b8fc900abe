/*
 * Holds the phone sign-in screen logic and accepts only SignInActivity as its host.
 * submitCredential stores the credential on the activity and sends one profile request at a time;
 * ProfileLoadListener and the 403 and 404 handlers react to the outcome. Bound text fields are
 * saved to the session store as they change and reloaded on each start. A single progress dialog
 * is kept, and it is closed on pause.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.privira.app.entity.CredentialEntity;
import com.privira.app.foundation.AppServiceFragment;
import com.privira.app.foundation.BackPressInterceptor;
import com.privira.app.service.request.ProfileRequest;
import com.privira.app.service.share.ShareResult;

import java.util.ArrayList;
import java.util.List;

public class SignInPhoneFragment extends AppServiceFragment {

    private Dialog progressDialog;

    /**
     * True while a profile request is outstanding; ProfileLoadListener clears it when the request
     * ends, and onStop when its listeners stop being told.
     */
    boolean credentialSubmitting = false;

    public String loginType = "signin_phone";

    private List<TextFieldWatcher> textWatchers = new ArrayList<TextFieldWatcher>();


    @Override
    public void onAttach(Activity activity) {
        // Later methods cast getActivity() to SignInActivity, so any other host is refused at
        // attach time.
        if (!(activity instanceof SignInActivity)) {
            throw new AssertionError("The fragment can only be used on " + SignInActivity.class.getSimpleName());
        }
        super.onAttach(activity);
    }

    public final void submitCredential(CredentialEntity entity, ShareResult openAccount) {
        // The request is sent only while no other is outstanding; a credential arriving meanwhile
        // is dropped.
        if (!credentialSubmitting) {
            credentialSubmitting = true;
            SignInActivity activity = (SignInActivity) getActivity();
            activity.credential = entity;
            activity.openAccount = openAccount;
            // A 403 reply goes to ProfileFetchFailedListener, and a 404 reply goes to
            // SignInRetryListener, which calls startPerfectInfo.
            activity.getSpiceManager().execute(new ProfileRequest(),
                    new ProfileLoadListener(activity, this)
                            .addErrorHandler(403, new ProfileFetchFailedListener(activity))
                            .addErrorHandler(404, new SignInRetryListener(activity)));
        }
    }

    public final void navigateAfterSignIn() {
        getActivity();
        SignInActivity.emptyHookA();
    }

    public final void setCallback(BackPressInterceptor callback) {
        SignInActivity activity = (SignInActivity) getActivity();
        // The activity keeps one interceptor in a single field, so a later call replaces the
        // earlier one.
        activity.backPressHandler = callback;
    }

    public final void showProgress(String msg) {
        // Closing any earlier dialog first keeps only one on screen.
        dismissProgress();
        progressDialog = ProgressDialog.show(getActivity(), null, msg, true, false);
        // The dialog is created non-cancelable and then made cancelable, so the back key can close
        // it.
        progressDialog.setCancelable(true);
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissProgress();
    }

    public final void bindTextField(TextView view, String key) {
        // A field bound after onStart is filled and watched only from the next onStart.
        textWatchers.add(new TextFieldWatcher(this, view, key));
    }

    @Override
    public void onStart() {
        super.onStart();

        for (TextFieldWatcher watcher : textWatchers) {
            TextView view = watcher.viewRef.get();
            if (view != null) {
                // The stored value is set before the watcher is attached, so restoring it does not
                // trigger a save of the same text.
                view.setText(watcher.loadValue());
                view.addTextChangedListener(watcher);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The activity's requests stop notifying their listeners now, so ProfileLoadListener may
        // never clear the mark.
        credentialSubmitting = false;

        for (TextFieldWatcher watcher : textWatchers) {
            TextView view = watcher.viewRef.get();
            if (view != null) {
                // Removing the watchers here keeps the next onStart from attaching each watcher a
                // second time.
                view.removeTextChangedListener(watcher);
            }
        }
    }
}
