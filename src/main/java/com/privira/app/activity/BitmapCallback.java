/*
 * Stores a requested bitmap as MediaHandleActivity's small thumbnail, casting the response to
 * Bitmap.
 */
package com.privira.app.activity;

import android.graphics.Bitmap;

final class BitmapCallback implements com.octo.android.robospice.request.listener.RequestListener {
	final MediaHandleActivity activity;
	
	BitmapCallback(MediaHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRequestSuccess(Object response) {
		Bitmap bitmap = (Bitmap) response;
        activity.thumbnailSmall= bitmap;
	}

	/**
	 * A failed request is ignored, leaving thumbnailSmall unchanged.
	 */
	@Override
	public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
	}
}
