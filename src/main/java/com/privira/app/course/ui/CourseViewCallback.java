package com.privira.app.course.ui;

/**
 * Download lifecycle callbacks of CourseDownloadManager; onDownloadProgress gets the files done
 * and the total.
 */
public interface CourseViewCallback {
    void onDownloadProgress(float done, float total);

    void onDownloadFail();

    void onDownloadFinish();

    void onDownloadStart();
}
