/*
 * Forwards a click on the survey's submit button to DietSurveyFragment's onClick, which builds and
 * sends the scores.
 */
package com.privira.app.diet.ui;

final class DietSurveySubmitClickListener implements android.view.View.OnClickListener {
    final DietSurveyFragment_ fragment;

    DietSurveySubmitClickListener(final DietSurveyFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final android.view.View view) {
        fragment.onClick(view);
    }
}
