package com.privira.app.shop;

import android.content.Context;

import com.privira.app.shop.entity.JSPayOrder;

import org.androidannotations.api.builder.ActivityIntentBuilder;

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
}
