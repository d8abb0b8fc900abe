/*
 * For one stored key, reads the saved JSON from readPrefs, parses it as a read statistic and
 * appends it to the shared batch list.
 */
package com.privira.app.util.statistic;

import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;
import com.privira.app.entity.statistic.UserReadStatistic;
import com.privira.app.service.misc.AutoGson;

import java.util.ArrayList;

import rx.functions.Action1;

final class ReadRecordAction implements Action1 {

    final ReadStatisticLoader loader;

    final ArrayList readList;

    ReadRecordAction(ReadStatisticLoader loader, ArrayList readList) {
        this.loader = loader;
        this.readList = readList;
    }

    @Override
    public final void call(Object o) {
        String key = (String) o;
        // 读取阅读详情
        String json = loader.uploader.readPrefs.getString(key, "");
        new StringBuilder(" get key = ").append(key).append("  json = ").append(json);
        // A syntax error clears the whole read store, including the key set itself, not only the
        // bad entry; later keys in the same pass then find nothing stored.
        try {
            UserReadStatistic upload = AutoGson.INSTANCE.fromJson(json, UserReadStatistic.class);
            readList.add(upload);
        } catch (JsonSyntaxException e) {
            // 阅读详情解析失败 清空所有已保存的阅读记录
            SharedPreferences.Editor editor = loader.uploader.readPrefs.edit();
            editor.clear();
            editor.commit();
        }
    }
}
