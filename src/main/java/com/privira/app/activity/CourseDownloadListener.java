/*
 * Drives the download UI of the course detail screen. Start hides the download button and shows
 * progress, and progress events move the bar. Finish or failure restores the button and resets the
 * bar. On finish it either starts the selected workout or reports the course as downloaded.
 */
package com.privira.app.activity;

import android.view.View;

import com.privira.app.R;
import com.privira.app.course.ui.CourseViewCallback;
import com.privira.app.util.ToastHelper;

final class CourseDownloadListener implements CourseViewCallback {
    final CourseDetailSingleActivity activity;

    CourseDownloadListener(CourseDetailSingleActivity activity) {
        this.activity = activity;
    }

    public final void onDownloadFinish() {
        this.activity.downloadButton.setVisibility(View.VISIBLE);
        this.activity.downloadProgressLayout.setVisibility(View.INVISIBLE);
        this.activity.downloadProgressBar.setProgress(0);
        // When the full course was downloaded because the user asked to start, the selected
        // workout starts right away instead of going through onCourseDownloaded.
        if ((this.activity.courseDownloader.downloadAll) && (this.activity.startRequested)) {
            CourseDetailSingleActivity.startWorkout(this.activity, this.activity.getSelectedWorkout());
            return;
        }
        CourseDetailSingleActivity.onCourseDownloaded(this.activity);
    }

    public final void onDownloadFail() {
        ToastHelper.showToastFromResource(this.activity.activity, R.string.unsubscribe_course_failure);
        this.activity.downloadButton.setVisibility(View.VISIBLE);
        this.activity.downloadProgressLayout.setVisibility(View.INVISIBLE);
        this.activity.downloadProgressBar.setProgress(0);
    }

    public final void onDownloadProgress(float downloaded, float total) {
        // Scales the downloaded share to the bar's range: 30 of 120 with a max of 100 gives 25.
        this.activity.downloadProgressBar.setProgress((int)(downloaded * this.activity.downloadProgressBar.getMax() / total));
    }

    public final void onDownloadStart() {
        this.activity.downloadButton.setVisibility(View.INVISIBLE);
        this.activity.downloadProgressLayout.setVisibility(View.VISIBLE);
        this.activity.downloadStatusText.setText(this.activity.getString(R.string.is_downloading_course));
    }
}
