/*
 * Forwards a click on the success screen's button to its fragment's onClick, which closes the
 * activity with RESULT_OK.
 */
package com.privira.app.diet.ui;

final class DietSurveySuccessClickListener implements android.view.View.OnClickListener {
    final DietSurveySuccessFragment_ fragment;

    DietSurveySuccessClickListener(final DietSurveySuccessFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final android.view.View view) {
        fragment.onClick(view);
    }
}
