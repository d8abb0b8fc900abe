package com.privira.app.stopwatch;

import android.os.Handler;
import android.os.Message;

/**
 * Applies one tick to the owner's elapsed time; created with the owner, so it binds to the looper
 * of the constructing thread.
 */
final class TickHandler extends Handler {

  final Stopwatch owner;

  TickHandler(final Stopwatch owner) {
    this.owner = owner;
  }
  @Override
  public final void handleMessage(final Message msg) {
    super.handleMessage(msg);
    // A tick the timer thread queued before a pause, stop or finish is dropped: a busy main thread
    // would otherwise see a finished count-down finish again.
    if (this.owner.state != 1) {
      return;
    }
    if (this.owner.config.countDown) {
      // Counts down through zero: at 0 it still subtracts, reaching -100, and the next tick
      // finishes the count-down.
      if (this.owner.elapsedMillis >= 0) {
        this.owner.elapsedMillis -= this.owner.interval;
        if (this.owner.listener != null
            && (this.owner.elapsedMillis % 1000 == 0 || this.owner.alwaysNotify)) {
          this.owner.listener.onTick(this.owner.elapsedMillis);
        }
      } else {
        this.owner.tickTask.cancel();
        this.owner.state = 2;
        if (this.owner.listener != null) {
          this.owner.listener.onFinish();
        }
        // Reset after onFinish, so the listener sees the negative value only through onTick.
        this.owner.elapsedMillis = 0;
      }
    } else {
      this.owner.elapsedMillis += this.owner.interval;
      // Counting up ignores alwaysNotify and reports only whole seconds.
      if (this.owner.listener != null && this.owner.elapsedMillis % 1000 == 0) {
        this.owner.listener.onTick(this.owner.elapsedMillis);
      }
    }
  }
}
