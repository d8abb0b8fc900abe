package com.privira.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;

/**
 * A user's name followed by the mark of the user's badge: certified, model or champion.
 */
public class ProfileTextView extends TextView {

    public ProfileTextView(Context context) {
        super(context);
    }

    public ProfileTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the profile's name and badge mark; a null profile shows nothing.
     */
    public void setProfile(ProfileEntity profile) {
        setText(profile == null ? "" : profile.getName());
        setIndicator(profile);
    }

    /**
     * Shows only the badge mark after the current text.
     */
    public void setIndicator(ProfileEntity profile) {
        int badge = 0;
        if (profile != null) {
            if (profile.isCertification()) {
                badge = R.drawable.ic_badge_certification;
            } else if (profile.isFtModel()) {
                badge = R.drawable.ic_badge_model;
            } else if (profile.isChampion()) {
                badge = R.drawable.ic_badge_champion;
            }
        }
        Drawable mark = badge == 0 ? null : ContextCompat.getDrawable(getContext(), badge);
        setCompoundDrawablesWithIntrinsicBounds(null, null, mark, null);
    }
}
