/*
 * Defers CheckinSetupRunnable by posting it to the container view's queue, so it runs later on the
 * UI thread instead of inline.
 */
package com.privira.app.activity.checkin;

final class CheckinPostRunnable implements Runnable {

  final CheckinHandleActivity activity;

  CheckinPostRunnable(CheckinHandleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.container.post(new CheckinSetupRunnable(activity));
  }
}
