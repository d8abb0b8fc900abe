/*
 * Handles the result of one decal download and drives the download chain, one file at a time. Each
 * success removes the finished task from the head of the shared queue and updates the progress. It
 * then starts the next task, or, once every pending task is done, rescans the disk and shows the
 * list. A failure shows a toast, clears the queue and rebuilds it from the remote list, so files
 * already saved are skipped.
 */
package com.privira.app.fragment.checkin;

import android.view.View;
import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.R;
import com.privira.app.foundation.ListCallback;
import com.privira.app.foundation.RecyclerListAdapter;

import java.util.Queue;

final class DecalDownloadCallback extends ListCallback {

    final DecalUpdateFragment fragment;

    final Queue queue;

    DecalDownloadCallback(DecalUpdateFragment decalUpdateFragment, Queue queue) {
        super(decalUpdateFragment);
        this.fragment = decalUpdateFragment;
        this.queue = queue;
    }

    @Override
    public final void onRequestSuccess(Object o) {
        // pendingCount is 0 after a batch has finished or failed, so a late success changes
        // nothing.
        if (fragment.pendingCount != 0) {
            fragment.downloadedCount++;
            queue.poll();
            // Counts local decals plus this batch's downloads against the remote total; for
            // example, 2 downloaded plus 3 local out of 10 remote gives 50.
            int progress = (int) (100F * (fragment.downloadedCount + fragment.localDecals.size()) / fragment.totalCount);
            fragment.updateTextView.setText(fragment.getString(R.string.decal_upate_progress, progress));
            if (fragment.downloadedCount == fragment.pendingCount) {
                fragment.pendingCount = 0;
                fragment.downloadedCount = 0;
                fragment.isListEmpty();
                ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
                fragment.findViewById(R.id.list).setVisibility(View.VISIBLE);
                fragment.findViewById(R.id.decal_update_container).setVisibility(View.GONE);
            } else {
                fragment.downloadNext(queue);
            }
        }
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        fragment.downloadedCount = 0;
        fragment.pendingCount = 0;
        queue.clear();
        fragment.buildDownloadQueue();
    }
}
