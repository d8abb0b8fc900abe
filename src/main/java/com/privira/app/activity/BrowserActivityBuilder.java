package com.privira.app.activity;

import android.content.Context;

/**
 * Intent builder for BrowserActivity_. Each setter stores one extra under a fixed field name.
 */
public final class BrowserActivityBuilder extends org.androidannotations.api.a.a_2<BrowserActivityBuilder> {
    public BrowserActivityBuilder(Context context) {
        super(context, BrowserActivity_.class);
    }

    /**
     * The key string must match the field name in the target activity.
     */
    public final BrowserActivityBuilder setInitUrl(String initUrl) {
        return super.a("mInitUrl", initUrl);
    }

    public final BrowserActivityBuilder setTitle(String title) {
        return super.a("mTitle", title);
    }
}
