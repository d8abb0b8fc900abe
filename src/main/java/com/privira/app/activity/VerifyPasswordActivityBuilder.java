package com.privira.app.activity;

import android.content.Context;

import org.androidannotations.api.a.a_2;

/**
 * Builds the launch intent for VerifyPasswordActivity_.
 */
public final class VerifyPasswordActivityBuilder extends a_2<VerifyPasswordActivityBuilder> {

    public VerifyPasswordActivityBuilder(final Context context) {
        super(context, VerifyPasswordActivity_.class);
    }

    /**
     * Stores the phone under the "mPhone" extra key, which the activity must read with the same
     * name.
     */
    public VerifyPasswordActivityBuilder withPhone(final String value) {
        return super.a("mPhone", value);
    }
}
