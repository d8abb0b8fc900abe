/*
 * Persists one read record: it adds the key to the stored key set, writes the set and the record
 * JSON in a single commit, then returns the JSON as the emitted value. A duplicate key leaves the
 * set unchanged and overwrites the earlier JSON.
 */
package com.privira.app.util.statistic;

import android.content.SharedPreferences;

import java.util.Set;

import rx.functions.Func2;

final class SaveReadFunction implements Func2 {

    final StatisticUploader uploader;

    SaveReadFunction(StatisticUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final Object call(Object rawKey, Object rawValue) {
        String key = (String) rawKey;
        String value = (String) rawValue;
        // 读取标识集合
        Set<String> set = uploader.loadReadKeys();
        SharedPreferences.Editor edit = uploader.readPrefs.edit();
        // 追加新的标识
        set.add(key);
        edit.putStringSet("statistic_usuer_read_list", set);
        edit.putString(key, value);
        edit.commit();
        return value;
    }
}
