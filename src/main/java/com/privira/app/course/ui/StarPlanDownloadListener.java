/*
 * Mirrors a course download on the fragment's screen. Start swaps the download buttons for
 * progress layouts and raises the bottom bar. Progress updates both bars and their percentage
 * text. Fail and finish restore the buttons and reset progress to zero. The footer controls are
 * optional and are updated only when present, and isDownloading tracks whether a download is in
 * flight.
 */
package com.privira.app.course.ui;

import android.view.View;

import com.privira.app.R;
import com.privira.app.util.ToastHelper;

final class StarPlanDownloadListener implements CourseViewCallback {
    final StarPlanDayFragment fragment;

    StarPlanDownloadListener(final StarPlanDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart() {
        this.fragment.isDownloading = true;
        this.fragment.downloadButton.setVisibility(View.GONE);
        this.fragment.downloadLayout.setVisibility(View.VISIBLE);
        // The footer views may be null; each method tests one of them and then uses its partner
        // views as well.
        if (this.fragment.footerDownloadButton != null) {
            this.fragment.footerDownloadButton.setVisibility(View.GONE);
            this.fragment.footerDownloadLayout.setVisibility(View.VISIBLE);
        }
        // A hidden bottom bar is moved back to its resting offset and made visible so that
        // progress can be seen.
        if (!this.fragment.isBottomBarShown()) {
            this.fragment.bottomBar.setTranslationY(0.0f);
            this.fragment.bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDownloadProgress(float downloaded, float total) {
        // Scales the downloaded share to the bar's max and truncates; with max 100, 30 of 120
        // gives 25.
        int values = (int) ((((float) this.fragment.downloadProgressBar.getMax()) * downloaded) / total);
        this.fragment.downloadProgressBar.setProgress(values);
        this.fragment.downloadProgressText.setText(this.fragment.getString(R.string.download_star_course, new StringBuilder().append(values).append("%").toString()));
        if (this.fragment.footerProgressBar != null) {
            this.fragment.footerProgressBar.setProgress(values);
            this.fragment.footerProgressText.setText(this.fragment.getString(R.string.download_star_course, new StringBuilder().append(values).append("%").toString()));
        }
    }

    @Override
    public final void onDownloadFail() {
        ToastHelper.showToastFromResource(this.fragment.getActivity(), R.string.unsubscribe_course_failure);
        this.fragment.downloadLayout.setVisibility(View.GONE);
        this.fragment.downloadProgressBar.setProgress(0);
        this.fragment.downloadButton.setVisibility(View.VISIBLE);
        if (this.fragment.footerDownloadLayout != null) {
            this.fragment.footerDownloadLayout.setVisibility(View.GONE);
            this.fragment.footerProgressBar.setProgress(0);
            this.fragment.footerDownloadButton.setVisibility(View.VISIBLE);
        }
        // Cleared last, after the UI has been reset, whereas onDownloadFinish clears it first.
        this.fragment.isDownloading = false;
    }

    @Override
    public final void onDownloadFinish() {
        this.fragment.isDownloading = false;
        this.fragment.downloadLayout.setVisibility(View.GONE);
        this.fragment.downloadProgressBar.setProgress(0);
        this.fragment.downloadButton.setVisibility(View.VISIBLE);
        if (this.fragment.footerDownloadLayout != null) {
            this.fragment.footerDownloadLayout.setVisibility(View.GONE);
            this.fragment.footerProgressBar.setProgress(0);
            this.fragment.footerDownloadButton.setVisibility(View.VISIBLE);
        }
        ToastHelper.showToastFromResource(this.fragment.getContext(), R.string.download_completed);
    }
}
