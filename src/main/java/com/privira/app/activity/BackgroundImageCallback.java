/*
 * Receives a background image request's result: a bitmap fills MediaHandleActivity's background
 * view and becomes its thumbnail, while a failure shows the too-large-image toast.
 */
package com.privira.app.activity;

import android.graphics.Bitmap;

import com.privira.app.R;
import com.privira.app.util.ToastHelper;

final class BackgroundImageCallback implements com.octo.android.robospice.request.listener.RequestListener {
	final MediaHandleActivity activity;
	
	BackgroundImageCallback(MediaHandleActivity activity) {
		this.activity = activity;
	}
	
	@Override
		public final void onRequestSuccess(Object result) {
			Bitmap bitmap = (Bitmap) result;
			activity.imageViewBg.setImageBitmap(bitmap);
			// Set before the two calls below, so they run with this bitmap already in place.
			activity.thumbnail = bitmap;
			activity.updateBannerSize();
			activity.generateCheckin();
		}
	
	@Override
		public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
			ToastHelper.showToast(activity.activity, activity.getString(R.string.image_too_large));
		}
}
