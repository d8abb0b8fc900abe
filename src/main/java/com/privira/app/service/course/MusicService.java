/*
 * Plays looping background music for a course. onCreate starts a HandlerThread with a MusicHandler
 * and registers a MusicActionReceiver for four music actions; each start command is queued to the
 * handler as message 0, which picks and starts the track. Player, track index, volume and enabled
 * flag are package-private fields shared by the receiver, which runs on the main thread, and the
 * handler, which runs on its own thread.
 */
package com.privira.app.service.course;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.privira.app.entity.misc.BgMusic;
import com.privira.app.util.MusicPlayer;

public class MusicService extends Service {

    int soundIndex;

    float volume;

    boolean enabled;

    /**
     * Number of BgMusic values; MusicHandler wraps and clamps track indexes with it.
     */
    int musicCount;

    MusicPlayer player;

    private volatile Looper looper;

    volatile MusicHandler handler;

    private MusicActionReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        musicCount = BgMusic.values().length;

        HandlerThread thread = new HandlerThread(MusicService.class.getSimpleName());
        thread.start();
        looper = thread.getLooper();
        handler = new MusicHandler(this, looper);


        receiver = new MusicActionReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.privira.app.action.pause.current.music");
        intentFilter.addAction("com.privira.app.action.play.current.music");
        intentFilter.addAction("com.privira.app.action.specified.music");
        intentFilter.addAction("com.privira.app.action.change.current.music.volume");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        msg.what = 0;
        handler.sendMessage(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // START_REDELIVER_INTENT asks the system to restart the service after its process is
        // killed and redeliver the last intent, so message 0 runs again with the same enabled flag
        // and volume.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MusicBinder(this);
    }

    @Override
    public void onDestroy() {

        unregisterReceiver(receiver);

        if (player != null) {
            player.release();
        }

        // Quitting the looper ends the handler thread; messages still queued are discarded.
        looper.quit();
    }
}
