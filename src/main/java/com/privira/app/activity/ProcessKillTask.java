/*
 * Kills the app's own process when run, by passing the current process id to killProcess.
 */
package com.privira.app.activity;

final class ProcessKillTask implements Runnable {

    final LogoutCallback task;

    ProcessKillTask(LogoutCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
