/*
 * Hosts the sign-in flow: onCreate shows a phone-binding fragment when the intent carries a type
 * extra, otherwise a sign-up fragment, and the rest of the class returns the outcome to the
 * caller. The fields openAccount, credential and profile hold state for the flow and survive
 * recreation through onSaveInstanceState and onRestoreInstanceState. A profile with no name goes
 * to PerfectInfoActivity, whose result onActivityResult recognises by RequestCodeCredential.
 * finish() stores any held profile in ProfileSession before the activity closes.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.privira.app.R;
import com.privira.app.entity.CredentialEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.event.ToggleEvent;
import com.privira.app.fragment.account.BindPhoneFragment;
import com.privira.app.fragment.account.SignUpFragment;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.account.PhoneNumberRequest;
import com.privira.app.service.share.ShareResult;
import com.privira.app.util.LoginHelper;
import com.privira.app.util.ProfileSession;

public final class SignInActivity extends BaseActivity {
    public static final String simpleName = SignInActivity.class.getSimpleName();
    /**
     * Extra keys take the simple class name as a prefix, so argTypeKey reads
     * "SignInActivity.arg_type" and cannot clash with a same-named extra of another activity.
     */
    public static final String welcomeKey = simpleName + ".welcome";
    public static final String argTypeKey = simpleName + ".arg_type";
    private static final int RequestCodeCredential = 0x10;

    /**
     * A profile without a name has not been completed yet, so the user completes it first.
     * Otherwise the profile is stored before issuing the PhoneNumberRequest, so finish() can
     * publish it even if the request has not returned yet.
     */
    final void validateProfile(ProfileEntity profile) {
        if (profile == null || TextUtils.isEmpty(profile.getName())) {
            startPerfectInfo();
            return;
        }
        this.profile = profile;
        getSpiceManager().execute(new PhoneNumberRequest(), new BindPhoneRequestListener(this));
    }

    /**
     * Carries no extras, so onCreate falls through to SignUpFragment; FLAG_ACTIVITY_SINGLE_TOP
     * reuses an instance already on top instead of stacking another one.
     */
    public static Intent newIntent(final Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public final void applyOverrideConfiguration(final Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    public static final String argProfileKey = simpleName + ".arg_profile";
    public static final String argProfileTitleKey = simpleName + ".arg_profile_title";

    /**
     * openAccount is assigned in this class only on restore; when set, startPerfectInfo prefills
     * its nickname and avatarUrl. credential is only saved and restored here.
     */
    ShareResult openAccount;
    CredentialEntity credential;
    public ProfileEntity profile;

    /**
     * Built from the application context, so the caller needs no context of its own; the
     * argTypeKey extra is what makes onCreate pick BindPhoneFragment and read profile from
     * argProfileKey.
     */
    public static Intent newIntentWithProfile(String type, ProfileEntity profile, String title) {
        Intent intent = new Intent(FitTimeApplication.getContext(), SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(argTypeKey, type);
        intent.putExtra(argProfileKey, profile);
        intent.putExtra(argProfileTitleKey, title);
        return intent;
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);

        // Runs only on first creation: after recreation the FragmentManager restores the fragment
        // in the container itself, and the fields come back through onRestoreInstanceState.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra(argTypeKey)) {
                profile = getIntent().getParcelableExtra(argProfileKey);
                String title = getIntent().getStringExtra(argProfileTitleKey);
                getFragmentManager().beginTransaction().replace(R.id.container,
                        BindPhoneFragment.newInstanceWithPhone(title), BindPhoneFragment.TAG).commit();
            } else {
                getFragmentManager().beginTransaction().replace(R.id.container,
                        SignUpFragment.newInstance(), SignUpFragment.TAG).commit();
            }

        }

        // Set on every creation, recreation included, because the view hierarchy is rebuilt each
        // time.
        findViewById(R.id.back).setOnClickListener(new SignInBackClickListener(this));
    }

    /**
     * finish() stores profile in ProfileSession before ToggleEvent.post(true) runs, so the event
     * goes out after the session already holds the profile.
     */
    public final void completeSignIn() {
        setResult(RESULT_OK);
        finish();
        ToggleEvent.post(true);
    }

    @Override
    public final void finish() {
        if (profile != null) {
            ProfileSession.INSTANCE.setProfile(profile);
        }
        super.finish();
    }

    /**
     * Without openAccount the form opens with an empty nickname and a null avatar; in both cases
     * the result returns under RequestCodeCredential.
     */
    public final void startPerfectInfo() {
        if (openAccount != null) {
            startActivityForResult(PerfectInfoActivity.newIntent(this, openAccount.nickname, openAccount.avatarUrl), RequestCodeCredential);
        } else {
            startActivityForResult(PerfectInfoActivity.newIntent(this, "", null), RequestCodeCredential);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCodeCredential) {
            // RESULT_OK reads the completed profile from the "profile" extra before
            // completeSignIn, so finish() stores the new profile; any other result code logs the
            // user out through LoginHelper.
            if (resultCode == RESULT_OK) {
                profile = data.getParcelableExtra("profile");
                completeSignIn();
                finish();
            } else {
                LoginHelper.logout();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected final void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those in onRestoreInstanceState; openAccount travels as Serializable,
        // while credential and profile are Parcelable.
        outState.putParcelable("credential", credential);
        outState.putSerializable("open_account", openAccount);
        outState.putParcelable("profile", profile);
    }

    @Override
    protected final void onRestoreInstanceState(@NonNull final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        credential = savedInstanceState.getParcelable("credential");
        openAccount = (ShareResult) savedInstanceState.getSerializable("open_account");
        profile = savedInstanceState.getParcelable("profile");
    }

    @Override
    protected final void onStart() {
        super.onStart();
    }

    public static void emptyHookA() {
    }

    public static void emptyHookB() {
    }

    @Override
    public final void onBackPressed() {
        // Pops one back-stack fragment per press; only when the stack is empty does the default
        // handling close the activity.
        if (getFragmentManager().getBackStackEntryCount() != 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

}
