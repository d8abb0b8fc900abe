/*
 * Holds the three integer settings that UserOpenAppEntity reads: opens needed per day, how many
 * days are tracked and checked in a row, and a further day count.
 */
package com.privira.app.entity.statistic;

/**
 * 统计消息触发的评估配置
 */
public class EvaluationConfig {
    //每天触发次数的阈值
    private int activationPerDayThreshold;
    //连续天数
    private int consectiveActivationDaysThreshold;
    //评估休眠天数
    private int suppressionDays;

    /**
     * EvaluationPromptConfig builds the default as (3, 3, 45). Gson can also create this type from
     * JSON. With no no-argument constructor, Gson leaves any field missing from the JSON at 0.
     */
    public EvaluationConfig(int activationPerDayThreshold, int consectiveActivationDaysThreshold, int suppressionDays) {
        this.activationPerDayThreshold = activationPerDayThreshold;
        this.consectiveActivationDaysThreshold = consectiveActivationDaysThreshold;
        this.suppressionDays = suppressionDays;
    }

    public int getActivationPerDayThreshold() {
        return activationPerDayThreshold;
    }

    public void setActivationPerDayThreshold(int activationPerDayThreshold) {
        this.activationPerDayThreshold = activationPerDayThreshold;
    }

    public int getConsectiveActivationDaysThreshold() {
        return consectiveActivationDaysThreshold;
    }

    public void setConsectiveActivationDaysThreshold(int consectiveActivationDaysThreshold) {
        this.consectiveActivationDaysThreshold = consectiveActivationDaysThreshold;
    }

    public int getSuppressionDays() {
        return suppressionDays;
    }

    public void setSuppressionDays(int suppressionDays) {
        this.suppressionDays = suppressionDays;
    }
}
