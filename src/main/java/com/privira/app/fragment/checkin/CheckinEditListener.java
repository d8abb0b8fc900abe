/*
 * Callbacks that a check-in host implements to receive the cover, mood and location that
 * CheckinEditFragment reports.
 */
package com.privira.app.fragment.checkin;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

public interface CheckinEditListener {

    void onCoverChanged(@Nullable String cover);

    void onMoodChanged(@DrawableRes int moodId);

    void onLocationChanged(@Nullable String location);

}
