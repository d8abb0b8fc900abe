/*
 * Handles the server's reply to the check-in request started by CheckinSetupRunnable. On success
 * it records the check-in id on checkinInfo, fills the date and day-count texts and reveals the
 * content. It then dismisses the shared progress dialog and picks a flag image from the day count,
 * opening an unlock dialog only on a milestone day. On failure it defers to ActivityErrorCallback
 * and then dismisses the dialog.
 */
package com.privira.app.activity.checkin;

import android.view.View;

import com.privira.app.R;
import com.privira.app.entity.CheckinEntity;
import com.privira.app.foundation.ActivityErrorCallback;
import com.privira.app.util.TextSpans;

final class CheckinRequestListener extends ActivityErrorCallback {

  final CheckinSetupRunnable setup;

  CheckinRequestListener(CheckinSetupRunnable setup) {
    super(setup.activity);
    this.setup = setup;
  }

  @Override
  public void onRequestSuccess(Object o) {
    CheckinEntity entity = (CheckinEntity) o;
    // Stores the id and a fixed "checkin" topic type on the activity's shared checkinInfo before
    // any view is touched.
    setup.activity.checkinInfo.setCheckinId(entity.id());
    setup.activity.checkinInfo.setTopicType("checkin");
    setup.activity.dateText.setVisibility(View.VISIBLE);
    setup.activity.dateText.setText(entity.date());
    // The day number is shown at this text size through a size span over part of the formatted
    // string.
    int daysSize = setup.activity.getResources().getDimensionPixelSize(R.dimen.textsize_checkin_day);
    // serial arrives as a String and is parsed as a decimal int. A non-numeric serial throws
    // NumberFormatException here, which stops the rest of this method before the dialog is
    // dismissed.
    if (Integer.parseInt(entity.serial()) < 10) {
      // Serials below 10 use the zero-padded format, and the span covers indexes 3 to 5, which is
      // two characters. For serial "7", the two characters starting at index 3 are enlarged.
      setup.activity.daysText.setText(TextSpans.createSizeSpan(setup.activity.getString(R.string
          .checkin_days_pad_zero, entity.serial()), 3, 5, daysSize));
    } else {
      // Otherwise the span end follows the digit count, so serial "125" spans indexes 3 to 6.
      setup.activity.daysText.setText(TextSpans.createSizeSpan(setup.activity.getString(R.string
          .checkin_days, entity.serial()), 3, 3 + entity.serial().length(), daysSize));
    }
    // The content becomes visible only after both texts have been filled.
    setup.activity.contentView.setVisibility(View.VISIBLE);
    // This is the same dialog CheckinPictureListener dismisses, since both requests run under it.
    setup.activity.checkinProgressDialog.dismiss();
    CheckinHandleActivity activity = setup.activity;
    // Parsed again from the same serial; this value drives the flag ladder below.
    int days = Integer.parseInt(entity.serial());
    // A new flag is unlocked on the exact milestone days; days in between show the current flag.
    if (days == 1) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_0);
      // The dialog receives the same drawable the flag view shows, plus the day count.
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_0, days);
    } else if (days > 1 && days < 10) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_0);
    } else if (days == 10) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_1);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_1, days);
    } else if (days > 10 && days < 20) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_1);
    } else if (days == 20) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_2);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_2, days);
    } else if (days > 20 && days < 30) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_2);
    } else if (days == 30) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_3);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_3, days);
    } else if (days > 30 && days < 50) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_3);
    } else if (days == 50) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_4);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_4, days);
    } else if (days > 50 && days < 70) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_4);
    } else if (days == 70) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_5);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_5, days);
    } else if (days > 70 && days < 90) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_5);
    } else if (days == 90) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_6);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_6, days);
    } else if (days > 90 && days < 120) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_6);
    } else if (days == 120) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_7);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_7, days);
    } else if (days > 120 && days < 150) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_7);
    } else if (days == 150) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_8);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_8, days);
    } else if (days > 150 && days < 180) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_8);
    } else if (days == 180) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_9);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_9, days);
    } else if (days > 180 && days < 220) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_9);
    } else if (days == 220) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_10);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_10, days);
    } else if (days > 220 && days < 260) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_10);
    } else if (days == 260) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_11);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_11, days);
    } else if (days > 260 && days < 300) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_11);
    } else if (days == 300) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_12);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_12, days);
    } else if (days > 300 && days < 360) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_12);
    } else if (days == 360) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_13);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_13, days);
    } else if (days > 360 && days < 420) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_13);
    } else if (days == 420) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_14);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_14, days);
    } else if (days > 420 && days < 480) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_14);
    } else if (days == 480) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_15);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_15, days);
    } else if (days > 480 && days < 600) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_15);
    } else if (days == 600) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_16);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_16, days);
    } else if (days > 600 && days < 720) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_16);
    } else if (days == 720) {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_17);
      activity.showUnlockDialog(R.drawable.ic_unlock_flag_17, days);
    } else {
      activity.flagView.setImageResource(R.drawable.ic_unlock_flag_17);
    }
  }

  @Override
  public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
    // Error reporting is left to ActivityErrorCallback; this class adds only the dismissal of
    // checkinProgressDialog.
    super.onRequestFailure(spiceException);
    setup.activity.checkinProgressDialog.dismiss();
  }
}
