/*
 * Per-process singleton over the ACache subdirectory of the app cache directory, reading back
 * string values written through its LruFileCache. readString maps a key to a file and marks it
 * recently used, then joins its lines. It deletes the file when its expiry header has passed, and
 * otherwise strips the header before returning the value.
 */
package com.privira.app.reflect;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FileCacheStore {

    private static Map<String, FileCacheStore> instances = new HashMap<>();
    LruFileCache lruCache;

    public static FileCacheStore getInstance(Context context) {
        File f = new File(context.getCacheDir(), "ACache");
        // Instances are keyed by absolute path plus process id; concatenating a File uses its
        // absolute path, which matches the put key below.
        FileCacheStore manager = instances.get(f.getAbsoluteFile() + getProcessSuffix());
        if (manager == null) {
            manager = new FileCacheStore(f, 50 * 1000 * 1000, Integer.MAX_VALUE);
            instances.put(f.getAbsolutePath() + getProcessSuffix(), manager);
        }
        return manager;
    }

    /**
     * Suffix with the process id, so that each process keeps its own instance.
     */
    private static String getProcessSuffix() {
        int pid = android.os.Process.myPid();
        return "_" + pid;
    }

    private FileCacheStore(File directory, long maxSize, int maxCount) {
        // The directory is created up front, and a failure to create it aborts with a
        // RuntimeException.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + directory.getAbsolutePath());
        }
        // The cache gets a 50,000,000-byte size limit and Integer.MAX_VALUE as its file-count
        // limit.
        lruCache = new LruFileCache(this, directory, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    public final String readString(String key) {
        // touch records the key's file as just used in the LRU index, even when no file exists
        // yet.
        File file = lruCache.touch(key);
        if (!file.exists()) {
            return null;
        }
        String readString = "";
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String readLine;
            // Lines are joined without separators, so line breaks in the stored text are lost.
            while ((readLine = br.readLine()) != null) {
                readString += readLine;
            }

            // Expiry is judged on the full text including its header; an expired file is deleted
            // and treated as a miss.
            if (ExpiryHeader.isExpired(readString.getBytes())) {
                // close the reader before removing the expired file
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                br = null;
                // touch resolves the same hashed file name again before the file is deleted.
                lruCache.touch(key).delete();
                return null;
            }
            if (readString != null && ExpiryHeader.hasExpiryHeader(readString.getBytes())) {
                // Example: 0000000000042-3600 {"a":1} becomes {"a":1}, cut after the first space.
                readString = readString.substring(readString.indexOf(' ') + 1, readString.length());
            }
            return readString;
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure is printed and reported as a miss.
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
