// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: fetches a voice file to a local path on a
// background thread and reports on the main thread.
package com.sobot.chat.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class VoiceDownloader {

    private static final VoiceDownloader INSTANCE = new VoiceDownloader();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private VoiceDownloader() {
    }

    public static VoiceDownloader getInstance() {
        return INSTANCE;
    }

    public void download(final String url, final File target, final DownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, target, callback);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(target);
                        }
                    });
                } catch (final IOException e) {
                    target.delete();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e, e.getMessage());
                        }
                    });
                }
            }
        }, "sobot-voice-download").start();
    }

    private void fetch(String url, File target, final DownloadCallback callback) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            long length = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (length > 0) {
                        final int progress = (int) (done * 100 / length);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(progress);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
