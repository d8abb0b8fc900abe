/*
 * ObjectCache that stores values as JSON text files. put serializes the value with Gson, prefixes
 * an ExpiryHeader and writes the file through the LruFileCache. get reads through FileCacheStore,
 * which handles expiry and header stripping, then parses the text with Gson. One lazily created
 * instance is built on the application context.
 */
package com.privira.app.reflect;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.privira.app.foundation.FitTimeApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;

public class GsonObjectCache implements ObjectCache {
    private static volatile GsonObjectCache instance;
    private FileCacheStore fileCache;
    private Gson gson;

    public static GsonObjectCache getInstance() {
        // Double-checked locking over a volatile field, so the instance is created once even when
        // first calls run concurrently.
        if (instance == null) {
            synchronized (GsonObjectCache.class) {
                if (instance == null) {
                    instance = new GsonObjectCache(FitTimeApplication.getContext());
                }
            }
        }
        return instance;
    }

    private GsonObjectCache(Context context) {
        fileCache = FileCacheStore.getInstance(context);
        gson = new Gson();
    }

    @Override
    public final <T> T get(String key, Type type) {
        T object;
        try {
            String json = fileCache.readString(key);
            // Null or empty text is a miss; this covers a missing, expired or unreadable file.
            if (TextUtils.isEmpty(json)) {
                object = null;
                new StringBuilder("getObjectFromCache: key=").append(key).append(" cache miss");
            } else {
                object = gson.fromJson(json, type);
                new StringBuilder("getObjectFromCache:  key=").append(key).append("  cache hit");
            }
        } catch (Throwable e) {
            // Any failure, including JSON that doesn't match the type, yields null instead of an
            // exception.
            object = null;
            new StringBuilder("getObjectFromCache:  key=").append(key).append("error");
        }
        return object;
    }

    @Override
    public final <T> void put(String key, T item, int expiry) {
        String json = gson.toJson(item);
        LruFileCache lruCache = fileCache.lruCache;
        String fileContents = ExpiryHeader.buildHeader(expiry) + json;
        // The file is named by the key's hashCode, so keys with equal hashes share one file.
        File file = lruCache.getFile(key);
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(file), 1024);
            bufferedWriter.write(fileContents);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.flush();
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The file is registered with the LRU index in the finally block, so size accounting
            // and eviction run even when the write failed.
            lruCache.put(file);
        }
    }
}
