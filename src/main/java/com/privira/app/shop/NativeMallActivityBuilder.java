/*
 * Intent builder for NativeMallActivity_ that attaches a raw params string and a JSPayOrder as
 * extras named "params" and "payOrder". startForResult returns a result only when built from an
 * Activity context. From any other context it falls back to a plain startActivity, and the request
 * code is not used.
 */
package com.privira.app.shop;

import android.content.Context;

import com.privira.app.shop.entity.JSPayOrder;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class NativeMallActivityBuilder extends ActivityIntentBuilder<NativeMallActivityBuilder> {

    public NativeMallActivityBuilder(Context context) {
        super(context, NativeMallActivity_.class);
    }

    public final NativeMallActivityBuilder setParams(String params) {
        return super.extra("params", params);
    }

    public final NativeMallActivityBuilder setPayOrder(JSPayOrder payInfo) {
        return super.extra("payOrder", payInfo);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
