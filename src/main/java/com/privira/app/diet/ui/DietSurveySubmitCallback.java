/*
 * After a successful survey submission, ends the current activity with RESULT_OK, then starts a
 * SimpleSingleFragmentActivity that shows DietSurveySuccessFragment_.
 */
package com.privira.app.diet.ui;

import android.app.Activity;
import android.content.Context;

import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.diet.DietResultCallback;

final class DietSurveySubmitCallback extends DietResultCallback<Void> {
    final DietSurveyFragment fragment;

    DietSurveySubmitCallback(final DietSurveyFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Invoked when the operation succeeded.
     */
    @Override
    public final void onSuccess() {
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
        // This start still works after finish, because finish only schedules the activity to
        // close, so the fragment's activity remains usable here.
        fragment.startActivity(SimpleSingleFragmentActivity.newIntent(fragment.getActivity(), DietSurveySuccessFragment_.class, null));
    }
}
