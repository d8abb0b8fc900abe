/*
 * Receives a batch of stored statistics, schedules it for upload and then starts removing those
 * records from local storage.
 */
package com.privira.app.util.statistic;

import com.privira.app.entity.statistic.BaseStatistic;
import com.privira.app.errors.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public final class ReadListCallback extends RequestCallback {

    final StatisticUploader uploader;

    public ReadListCallback(StatisticUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onNext(Object list) {
        List<BaseStatistic> value = ((ArrayList<BaseStatistic>)list);
        // uploadBatch only schedules the request, so the removal below does not wait for the
        // server's answer.
        uploader.uploadBatch((ArrayList<BaseStatistic>)list);
        uploader.removeUploaded(value);
    }
}
