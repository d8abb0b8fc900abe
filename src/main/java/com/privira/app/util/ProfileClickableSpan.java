/*
 * Clickable text span that opens ProfileActivity for a stored profile id and draws its text in the
 * primary color without underline. The color is read once, when the span is created.
 */
package com.privira.app.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.privira.app.R;
import com.privira.app.activity.ProfileActivity;

/**
 * Clickable span that opens a user's profile.
 */
public final class ProfileClickableSpan extends ClickableSpan {

    private final Context context;
    private final String profileId;
    private final int linkColor;

    public ProfileClickableSpan(Context context, String profileId) {
        this.context = context;
        this.profileId = profileId;
        linkColor = this.context.getResources().getColor(R.color.colorPrimary);
    }

    @Override
    public final void onClick(View widget) {
        // A null id makes the click do nothing.
        if (profileId != null) {
            ProfileActivity.start(context, profileId);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The superclass sets the link color and underline first; the two calls below override
        // both.
        super.updateDrawState(ds);
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
    }
}
