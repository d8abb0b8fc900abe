/*
 * Fills MediaHandleActivity's check-in banner once a check-in request succeeds. The entity's id
 * and a "checkin" topic type go onto the shared transmission, and the date and serial go into the
 * banner texts. The serial, parsed as a day count, picks one of eighteen flag drawables. Exact
 * milestone counts also pass their flag to showOnceDialog, while counts between milestones only
 * show the flag of the milestone below. The progress dialog is dismissed and texts are scaled at
 * the end. On failure the base handling runs, the dialog is dismissed and the activity goes back.
 */
package com.privira.app.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.CheckinEntity;
import com.privira.app.foundation.ActivityErrorCallback;
import com.privira.app.util.TypefaceCache;

final class CheckinBannerCallback extends ActivityErrorCallback {

    /**
     * The activity whose banner views, transmission and dialogs this callback writes to; it is
     * also handed to the base class.
     */
    final MediaHandleActivity activity;

    CheckinBannerCallback(MediaHandleActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(Object response) {
        CheckinEntity entity = (CheckinEntity) response;
        // These two writes come before the parse below, so they stand even if a non-numeric serial
        // makes that parse throw.
        activity.transmission.setCheckinId(entity.id());
        activity.transmission.setTopicType("checkin");
        activity.mTvBannerDate.setText(entity.date());
        // INVISIBLE rather than GONE keeps the unit's space in the layout, so an empty date hides
        // the unit without shifting its neighbours.
        activity.mTvBannerDayUnit.setVisibility(TextUtils
                .isEmpty(entity.date()) ? View.INVISIBLE : View.VISIBLE);
        TextView bannerDays = activity.mTvBannerDays;
        TypefaceCache typefaceCache = TypefaceCache.getInstance();
        Context context = activity.activity;
        // The typeface is loaded from assets only on the first miss and then kept in the shared
        // cache under "futuraLT", so later banners reuse the same Typeface object.
        Typeface tf = typefaceCache.typefaces.get("futuraLT");
        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), "font/FuturaLT-ExtraBold.otf");
            typefaceCache.typefaces.put("futuraLT", tf);
        }
        bannerDays.setTypeface(tf);
        activity.mTvBannerDays.setText(entity
                .serial());
        // mIvBannerFlag
        int dayCount = Integer.parseInt(entity.serial());
        // Exact milestone counts are matched here, and each one sets its flag and also calls
        // showOnceDialog with that flag and the count. For example, a serial of "30" selects flag
        // 3 and passes flag 3 and 30 to the dialog.
        switch (dayCount) {
            // Day 1 is the only milestone case that also adds the tag text and shows it through
            // showBannerProgram.
            case 1:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_0);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_0,
                        dayCount);
                String newcomerBannerText = activity.addTag(
                        "新手报到", "normal");
                activity.showBannerProgram(newcomerBannerText);
                break;
            // From 10 upward the milestones map in order to flags 1 to 17: 10, 20, 30, 50, 70, 90,
            // 120, 150, 180, 220, 260, 300, 360, 420, 480, 600 and 720. The ranges in the default
            // branch use the same index, so a count keeps a milestone's flag until the next
            // milestone is reached.
            case 10:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_1);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_1,
                        dayCount);
                break;
            case 20:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_2);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_2,
                        dayCount);
                break;
            case 30:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_3);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_3,
                        dayCount);
                break;
            case 50:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_4);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_4,
                        dayCount);
                break;
            case 70:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_5);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_5,
                        dayCount);
                break;
            case 90:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_6);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_6,
                        dayCount);
                break;
            case 120:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_7);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_7,
                        dayCount);
                break;
            case 150:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_8);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_8,
                        dayCount);
                break;
            case 180:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_9);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_9,
                        dayCount);
                break;
            case 220:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_10);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_10,
                        dayCount);
                break;
            case 260:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_11);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_11,
                        dayCount);
                break;
            case 300:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_12);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_12,
                        dayCount);
                break;
            case 360:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_13);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_13,
                        dayCount);
                break;
            case 420:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_14);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_14,
                        dayCount);
                break;
            case 480:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_15);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_15,
                        dayCount);
                break;
            // The last two milestones are 120 days apart, so counts from 601 to 719 keep flag 16.
            case 600:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_16);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_16,
                        dayCount);
                break;
            // 720 is the highest milestone with a dialog; larger counts reach flag 17 only through
            // the final else below.
            case 720:
                activity.mIvBannerFlag
                        .setImageResource(R.drawable.ic_unlock_flag_17);
                activity.showOnceDialog(
                        R.drawable.ic_unlock_flag_17,
                        dayCount);
                break;
            // Counts that hit no milestone land here and get the flag of the milestone below,
            // without any dialog. Both bounds of every range are strict because the equal values
            // were already matched as cases above.
            default:
                // Days 2 to 9 get the same tag text and banner program as day 1, along with flag 0
                // but no dialog.
                if (dayCount < 10 && dayCount > 1) {
                    String bannerText = activity.addTag(
                            "新手报到", "normal");
                    activity.showBannerProgram(bannerText);
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_0);
                } else if (dayCount < 20 && dayCount > 10) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_1);
                } else if (dayCount < 30 && dayCount > 20) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_2);
                } else if (dayCount < 50 && dayCount > 30) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_3);
                } else if (dayCount < 70 && dayCount > 50) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_4);
                } else if (dayCount < 90 && dayCount > 70) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_5);
                } else if (dayCount < 120 && dayCount > 90) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_6);
                } else if (dayCount < 150 && dayCount > 120) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_7);
                } else if (dayCount < 180 && dayCount > 150) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_8);
                } else if (dayCount < 220 && dayCount > 180) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_9);
                } else if (dayCount < 260 && dayCount > 220) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_10);
                } else if (dayCount < 300 && dayCount > 260) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_11);
                } else if (dayCount < 360 && dayCount > 300) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_12);
                } else if (dayCount < 420 && dayCount > 360) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_13);
                } else if (dayCount < 480 && dayCount > 420) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_14);
                } else if (dayCount < 600 && dayCount > 480) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_15);
                } else if (dayCount < 720 && dayCount > 600) {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_16);
                } else {
                    activity.mIvBannerFlag
                            .setImageResource(R.drawable.ic_unlock_flag_17);
                }
                break;
        }
        // Runs after every text and image above is set, so dismissing the dialog reveals a
        // complete banner and scaleTexts sees the final texts.
        activity.progressDialog.dismiss();
        activity.scaleTexts();
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
        // Base error handling runs first; then the progress dialog is dismissed before
        // onBackPressed, the same order in which the success path ends with its dismiss.
        super.onRequestFailure(spiceException);
        activity.progressDialog.dismiss();
        activity.onBackPressed();
    }
}
