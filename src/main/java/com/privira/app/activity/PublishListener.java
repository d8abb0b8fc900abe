/*
 * Binds a PublishCallback to MediaPublishActivity, keeping only that activity reference.
 */
package com.privira.app.activity;

import com.privira.app.view.PublishCallback;

final class PublishListener implements PublishCallback {
	final MediaPublishActivity activity;
	
	PublishListener(MediaPublishActivity activity) {
		this.activity = activity;
	}
}
