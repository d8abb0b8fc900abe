/*
 * Consumes a stream of record keys and stages two removals for each: the stored entry in the
 * editor and the key in the shared key set. When the stream completes, it writes the reduced set
 * and commits everything at once. On error nothing is committed, so the staged removals are
 * discarded.
 */
package com.privira.app.util.statistic;

import android.content.SharedPreferences;

import java.util.Set;

import rx.Subscriber;

final class DeleteSubscriber extends Subscriber {

    final StatisticUploader uploader;

    final SharedPreferences.Editor editor;

    final Set keys;

    DeleteSubscriber(StatisticUploader uploader, SharedPreferences.Editor editor, Set keys) {
        this.uploader = uploader;
        this.editor = editor;
        this.keys = keys;
    }

    @Override
    public final void onNext(Object s) {
        String k = (String) s;
        editor.remove(k);
        keys.remove(k);
    }

    @Override
    public final void onError(Throwable e) {
        new StringBuilder("delete error = ").append(e.getMessage());
    }

    @Override
    public final void onCompleted() {
        // Writing the set back before the single commit keeps the key list and the stored entries
        // in step.
        editor.putStringSet("statistic_usuer_read_list", keys);
        new StringBuilder("update set = ").append(keys.toString());
        editor.commit();
    }
}
