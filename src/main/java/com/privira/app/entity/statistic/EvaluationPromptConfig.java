/*
 * Produces an EvaluationConfig from a JSON string, or from fixed defaults when that string is null
 * or empty.
 */
package com.privira.app.entity.statistic;

import android.text.TextUtils;

import com.google.gson.Gson;

public class EvaluationPromptConfig {
    private String id;

    private String name;

    private String json;

    private EvaluationConfig evaluationConfig;

    public EvaluationConfig getEvaluationConfig() {
        return evaluationConfig;
    }

    /**
     * Each call replaces the stored config. JSON keys must match EvaluationConfig's field names to
     * be read.
     */
    public EvaluationConfig initDefaultInfo() {
        if (TextUtils.isEmpty(json)) {
            evaluationConfig = new EvaluationConfig(3, 3, 45);
        } else {
            Gson gson = new Gson();
            evaluationConfig = gson.fromJson(json, EvaluationConfig.class);
        }
        return evaluationConfig;
    }
}
