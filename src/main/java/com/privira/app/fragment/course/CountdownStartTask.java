/*
 * Runnable that resumes the fragment's countdown player, reaching it through the owning
 * CountdownCallback, which posts it 1000 ms after the countdown starts.
 */
package com.privira.app.fragment.course;

final class CountdownStartTask implements Runnable {
    final CountdownCallback owner;

    CountdownStartTask(CountdownCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.fragment.countdownPlayer.resume();
    }
}
