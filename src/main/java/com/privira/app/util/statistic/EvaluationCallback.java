/*
 * Handles the fetched evaluation prompt configuration. It loads the saved app-open record from
 * uploadPrefs, or starts a new one, and attaches the configuration's defaults. It then decides
 * whether the prompt may be shown and saves the record back under the same key. The decision can
 * only set uploader.showEvaluation to true; nothing here sets it back to false.
 */
package com.privira.app.util.statistic;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.privira.app.entity.statistic.EvaluationPromptConfig;
import com.privira.app.entity.statistic.UserOpenAppEntity;
import com.privira.app.errors.ActionSubscriber;
import com.privira.app.service.misc.AutoGson;

final class EvaluationCallback extends ActionSubscriber {

    final StatisticUploader uploader;

    EvaluationCallback(StatisticUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onNext(Object evaluationPromptConfig) {

        EvaluationPromptConfig config = (EvaluationPromptConfig) evaluationPromptConfig;
        super.onNext(config);
        UserOpenAppEntity entity;
        String oldJson = uploader.uploadPrefs.getString("ft_open_app0", "");
        // A missing record gets fresh defaults and skips the show check entirely on this first
        // run.
        if (TextUtils.isEmpty(oldJson)) {
            entity = new UserOpenAppEntity();
            entity.setEvaluationConfig(config.initDefaultInfo());
        } else {
            entity = AutoGson.INSTANCE.fromJson(oldJson, UserOpenAppEntity.class);
            entity.setEvaluationConfig(config.initDefaultInfo());
            // Suppressed only when 0 <= intervalDays < suppressionDays: with suppressionDays 30,
            // an interval of 10 is suppressed, while 30 or -1 fall through to the consecutive-day
            // check.
            final boolean b = entity.getIntervalDays() < entity.getEvaluationConfig().getSuppressionDays() && entity.getIntervalDays() >= 0;
            if (b) {
                String logTag = StatisticUploader.logTag;
                new StringBuilder("0-")
                        .append(entity.getEvaluationConfig().getSuppressionDays())
                        .append("");
            } else {
                // Only a record reporting consecutive days updates its last-shown time and enables
                // the prompt.
                if (entity.isContinuousDay()) {
                    entity.updateOldShowDialogTime();
                    new StringBuilder("")
                            .append(entity.getEvaluationConfig().getConsectiveActivationDaysThreshold())
                            .append("");
                    uploader.showEvaluation = true;
                }
            }
        }
        // The record is saved in both branches, so the first call creates the stored entry that
        // later calls parse.
        oldJson = AutoGson.INSTANCE.toJson(entity);
        SharedPreferences.Editor putString = uploader.uploadPrefs.edit().putString("ft_open_app0", oldJson);
        putString.commit();

        new StringBuilder(" intervalDays = ").append(entity.getIntervalDays()).append("   isShowEvaluation = ").append(uploader.showEvaluation);
    }
}
