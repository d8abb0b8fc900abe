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
    public final Object call(Object o, Object o2) {
        String k1 = (String) o;
        String v1 = (String) o2;
        // 读取标识集合
        Set<String> set = uploader.loadReadKeys();
        SharedPreferences.Editor edit = uploader.readPrefs.edit();
        // 追加新的标识
        set.add(k1);
        edit.putStringSet("statistic_usuer_read_list", set);
        edit.putString(k1, v1);
        edit.commit();
        return v1;
    }
}
