/*
 * Intent builder for the verify-password screen: stores the phone as an extra and starts the
 * screen, for a result when the context allows it.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class VerifyPasswordActivityBuilder extends ActivityIntentBuilder<VerifyPasswordActivityBuilder> {

    public VerifyPasswordActivityBuilder(final Context context) {
        super(context, VerifyPasswordActivity_.class);
    }

    public VerifyPasswordActivityBuilder withPhone(final String value) {
        // The key mPhone matches the field the password click listener reads for sign-in.
        return super.extra("mPhone", value);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity context can receive a result; any other context starts the screen
        // plainly and ignores requestCode.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
