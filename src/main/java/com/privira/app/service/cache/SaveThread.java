/*
 * Writes one cache entry on its own thread: it serializes the data with the persister's Gson and
 * writes the JSON to the file the persister maps the key to, printing any I/O failure.
 */
package com.privira.app.service.cache;

import java.io.IOException;

import org.apache.commons.io.FileUtils;

final class SaveThread extends Thread {

    final GsonPersister persister;

    final Object key;

    final Object data;

    SaveThread(GsonPersister persister, Object key, Object data) {
        this.persister = persister;
        this.key = key;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            FileUtils.writeStringToFile(persister.getCacheFile(key), persister.gson.toJson(data));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
