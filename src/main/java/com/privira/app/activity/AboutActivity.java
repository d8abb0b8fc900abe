/*
 * Hosts a single fragment, the one AboutFragment.newInstance returns; createIntent builds the
 * launch intent from the application context, so callers need no Context of their own.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.foundation.SingleFragmentActivity;

public class AboutActivity extends SingleFragmentActivity {

    public AboutActivity() {
        super();
    }

    public static Intent createIntent() {
        return new Intent(FitTimeApplication.getContext(), AboutActivity.class);
    }

    @Override
    protected final Fragment createFragment() {
        return AboutFragment.newInstance();
    }

}
