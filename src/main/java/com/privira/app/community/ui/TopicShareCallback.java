/*
 * Runs once the storage permissions are granted. It captures the cover view to share_topic.jpeg in
 * the share directory and shows ShareTopicFragment for the current topic with that file. If the
 * capture returns null, it shows a short failure toast instead. Nothing happens when the cover
 * view is not set.
 */
package com.privira.app.community.ui;

import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.errors.ActionCallback;
import com.privira.app.util.StorageDirs;
import com.privira.app.util.ViewCapture;

import java.io.File;

final class TopicShareCallback extends ActionCallback {
        private final TopicDetailFragment fragment;

        TopicShareCallback(TopicDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onGranted() {
            if (fragment.coverView != null) {

                File shareDir = StorageDirs.getShareDir();
                File shareFile = new File(shareDir, "share_topic.jpeg");
                // A null result from the capture means no file was written, which selects the
                // toast branch below.
                File file = ViewCapture.saveViewAsFile(fragment.coverView, shareFile);
                if (file != null) {
                    ShareTopicFragment shareTopicFragment = ShareTopicFragment.newInstance(fragment.topic, file);
                    // commitAllowingStateLoss lets the dialog be added even after the host state
                    // is saved, though that addition may then be lost on restore.
                    fragment.getFragmentManager().beginTransaction()
                            .add(shareTopicFragment, ShareDialogFragment.TAG)
                            .commitAllowingStateLoss();
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.error_share_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
