/*
 * Builds the intent that opens BindAccountActivity_, putting the user and the type under named
 * extras, and starts that screen.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.privira.app.entity.UserEntity;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class BindAccountIntentBuilder extends ActivityIntentBuilder<BindAccountIntentBuilder> {

	public BindAccountIntentBuilder(Context context) {
		super(context, BindAccountActivity_.class);
	}

	public BindAccountIntentBuilder userEntity(UserEntity userEntity) {
		// Extras are keyed by name, so these strings must match what BindAccountActivity_ reads;
		// each setter returns the builder for chaining.
		return super.extra("mUserEntity", userEntity);
	}

	public BindAccountIntentBuilder type(int type) {
		return super.extra("mType", type);
	}

	@Override
	public PostActivityStarter startForResult(int requestCode) {
		// Only an Activity can receive a result, so from any other Context the screen is started
		// plainly and requestCode is dropped.
		if (context instanceof Activity) {
			ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
		} else {
			context.startActivity(intent, lastOptions);
		}
		return new PostActivityStarter(context);
	}

}
