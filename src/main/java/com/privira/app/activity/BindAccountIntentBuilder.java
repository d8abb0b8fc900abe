package com.privira.app.activity;

import android.content.Context;

import com.privira.app.entity.UserEntity;

import org.androidannotations.api.a.a_2;

/**
 * Builds the intent that opens BindAccountActivity_.
 */
public final class BindAccountIntentBuilder extends a_2<BindAccountIntentBuilder> {

	public BindAccountIntentBuilder(Context context) {
		super(context, BindAccountActivity_.class);
	}

	public BindAccountIntentBuilder userEntity(UserEntity userEntity) {
		// The extra key must match the field name the activity reads.
		return super.a("mUserEntity", userEntity);
	}

	public BindAccountIntentBuilder type(int type) {
		// The extra key must match the field name the activity reads.
		return super.a("mType", type);
	}

}
