/*
 * Completes publishing in MediaPublishActivity: dismisses the pushing dialog, queues deletion of
 * the record directory with a listener that ignores the result, broadcasts feed switch and refresh
 * actions, and closes with RESULT_OK.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;

import com.privira.app.util.DebouncedRunnable;
import com.privira.app.util.EmptyRequestListener;
import com.privira.app.util.StorageDirs;
import com.privira.foundation.io.size.DirectoryDeleteRequest;

final class PublishDelayedTask extends DebouncedRunnable {

	final MediaPublishActivity activity;

	PublishDelayedTask(MediaPublishActivity activity) {
		super(500L);
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.dismissPushingDialog();
		final DirectoryDeleteRequest deleteRequest = new DirectoryDeleteRequest(StorageDirs.getRecordDir());
		// The delete goes through the spice manager, so finish below does not wait for it.
		activity.getSpiceManager().execute(deleteRequest, new EmptyRequestListener());
		activity.sendBroadcast(new Intent("action_switch_following_feed"));
		activity.sendBroadcast(new Intent("action_refresh_following_feed"));
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
