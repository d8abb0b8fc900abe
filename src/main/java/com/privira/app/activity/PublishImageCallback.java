/*
 * Receives the publish preview bitmap requested by PublishImageLoader. Success puts it in the
 * preview image, and failure shows a centred network-error toast; the loading dialog is dismissed
 * in both cases.
 */
package com.privira.app.activity;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.Toast;

import com.privira.app.R;

final class PublishImageCallback implements com.octo.android.robospice.request.listener.RequestListener {
	final PublishImageLoader loader;
	
	PublishImageCallback(PublishImageLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public final void onRequestSuccess(Object response) {
		Bitmap bitmap = (Bitmap) response;
		loader.activity.previewImage.setImageBitmap(bitmap);
		loader.activity.previewLoadingDialog.dismiss();
	}

	@Override
	public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
		loader.activity.previewLoadingDialog.dismiss();
		Toast mToast = Toast.makeText(loader.activity,
				R.string.net_error,
				Toast.LENGTH_SHORT);
		// Offsets of 0, 0 place the toast exactly at the centre.
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}
}
