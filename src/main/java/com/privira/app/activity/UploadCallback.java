/*
 * Closes MediaHandleActivity after an upload. On success it returns the uploaded url and resource
 * id as RESULT_OK extras and finishes; on failure it only hides the progress dialog and leaves the
 * screen open.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privira.app.entity.UploadResponseEntity;
import com.privira.app.foundation.ActivityErrorCallback;

final class UploadCallback extends ActivityErrorCallback {
	final MediaHandleActivity activity;

	UploadCallback(MediaHandleActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public final void onRequestSuccess(Object response) {
		UploadResponseEntity result = (UploadResponseEntity) response;
		activity.hideProgressDialog();
		Intent data = new Intent();
		Bundle bundleIntent = new Bundle();
		// These extra keys are what the caller reads back from the result intent.
		bundleIntent.putString("arg_choose_alum_url", result.url);
		bundleIntent.putString("arg_choose_alum_resource_id",
				result.resourceId);
		data.putExtras(bundleIntent);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	@Override
	public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
		activity.hideProgressDialog();
	}
}
