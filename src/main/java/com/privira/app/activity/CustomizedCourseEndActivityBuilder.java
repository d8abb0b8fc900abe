/*
 * Builds the Intent that opens CustomizedCourseEndActivity_. Its chained setters each put one
 * extra under a fixed string key: title, message, gender, lever, purpose, date and type.
 * startForResult launches the Intent and passes a request code only when the context is an
 * Activity. The receiving activity must read extras under these exact key strings.
 */
package com.privira.app.activity;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import java.util.Date;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class CustomizedCourseEndActivityBuilder extends ActivityIntentBuilder<CustomizedCourseEndActivityBuilder> {
    public CustomizedCourseEndActivityBuilder(Context context) {
        super(context, CustomizedCourseEndActivity_.class);
    }

    public final CustomizedCourseEndActivityBuilder setTitle(String title) {
        return super.extra("title", title);
    }

    public final CustomizedCourseEndActivityBuilder setMessage(String message) {
        return super.extra("message", message);
    }

    public final CustomizedCourseEndActivityBuilder setGender(String gender) {
        return super.extra("gender", gender);
    }

    public final CustomizedCourseEndActivityBuilder setLever(String lever) {
        return super.extra("lever", lever);
    }

    public final CustomizedCourseEndActivityBuilder setPurpose(String purpose) {
        return super.extra("purpose", purpose);
    }

    /**
     * Date is Serializable, so it goes into the Intent as a serializable extra.
     */
    public final CustomizedCourseEndActivityBuilder setDate(Date date) {
        return super.extra("date", date);
    }

    public final CustomizedCourseEndActivityBuilder setType(int type) {
        return super.extra("type", type);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // A plain Context cannot deliver a result, so from a non-Activity context the activity is
        // started without one and requestCode is dropped.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
