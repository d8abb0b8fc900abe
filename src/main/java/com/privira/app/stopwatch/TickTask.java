/*
 * Timer-thread task that posts an empty message to its owner's handler, where the tick logic runs.
 */
package com.privira.app.stopwatch;

import java.util.TimerTask;

final class TickTask extends TimerTask {

  final Stopwatch owner;

  TickTask(final Stopwatch owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    this.owner.handler.obtainMessage().sendToTarget();
  }
}
