/*
 * Receives the result of one file request from CourseDownloadManager and starts the next one. On
 * success it polls the finished head, reports progress, and either reports finish or requests the
 * next file. On failure it stops the whole run.
 */
package com.privira.app.course;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Queue;

final class WorkoutDownloadListener implements RequestListener {
    WorkoutDownloadListener(CourseDownloadManager courseDownloadManager, Queue queue) {
        this.manager = courseDownloadManager;
        this.queue = queue;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        // A zero total means no run is active because a finish or a failure has already reset the
        // counters, so a late success changes nothing.
        if (this.manager.totalCount != 0) {
            this.manager.doneCount++;
            this.queue.poll();
            if (this.manager.listener != null) {
                this.manager.listener.onDownloadProgress(this.manager.doneCount, this.manager.totalCount);
            }
            // Example: with 3 files queued, the third success raises doneCount to 3, which equals
            // totalCount, so finish is reported and both counters reset instead of issuing another
            // request.
            if (this.manager.doneCount == this.manager.totalCount) {
                if (this.manager.listener != null) {
                    this.manager.listener.onDownloadFinish();
                }

                this.manager.doneCount = 0;
                this.manager.totalCount = 0;
            } else {
                this.manager.processQueue(this.queue);
            }
        }
    }

    @Override
    public final void onRequestFailure(SpiceException e) {
        // Failure resets the counters and clears the rest of the queue, so no more requests
        // follow. A new run has to rebuild the queue through the manager.
        this.manager.doneCount = 0;
        this.manager.totalCount = 0;
        this.queue.clear();
        if (this.manager.listener != null) {
            this.manager.listener.onDownloadFail();
        }
    }

    final CourseDownloadManager manager;
    final Queue queue;

}
