/*
 * Handles the answer to one upload request. On success it records the current time under
 * statistic_upload_time in uploadPrefs. On failure it passes the error to ActionSubscriber's
 * handling. The uploaded list is read only on the failure path.
 */
package com.privira.app.util.statistic;

import com.privira.app.entity.ResponseEntity;
import com.privira.app.errors.ActionSubscriber;

import java.util.List;

final class UploadCallback extends ActionSubscriber {

    final StatisticUploader uploader;

    final List statisticList;

    UploadCallback(StatisticUploader uploader, List statisticList) {
        this.uploader = uploader;
        this.statisticList = statisticList;
    }

    @Override
    public final void onNext(Object response) {
        ResponseEntity entity = (ResponseEntity) response;
        new StringBuilder("onRequestSuccess  getStatus = ").append(entity);

        final long currentTimeMillis = System.currentTimeMillis();
        // Only a response updates the stored time, so it marks the last upload that got one.
        uploader.uploadPrefs.edit().putLong( "statistic_upload_time", currentTimeMillis).commit();
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        if ("onError: 打点上传失败" + e.getMessage() + "   " + statisticList != null) {
            statisticList.toString();
        }
    }
}
