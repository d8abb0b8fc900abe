/*
 * Shows a cancelable loading dialog and requests the publish picture from the bitmap spice
 * service; PublishImageCallback shows the result and dismisses the dialog.
 */
package com.privira.app.activity;

import android.app.ProgressDialog;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.foundation.io.BitmapRequest;

final class PublishImageLoader implements Runnable {
	final MediaPublishActivity activity;

	PublishImageLoader(MediaPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.previewLoadingDialog = ProgressDialog.show(activity, null,
				activity.getString(R.string.please_wait_loading), true);
		activity.previewLoadingDialog.setCancelable(true);
		// Both size arguments are the preview's width, which reads as 0 if the view has not been
		// laid out yet.
		BitmapRequest bitmapRequest = new BitmapRequest(
				activity.pictureUri.toString(),
				activity.previewImage.getWidth(),
				activity.previewImage.getWidth());
		((com.octo.android.robospice.SpiceManager) activity.serviceRegistry.getService(BaseActivity.BITMAP_SERVICE_NAME))
				.execute(bitmapRequest, new PublishImageCallback(this));
	}
}
