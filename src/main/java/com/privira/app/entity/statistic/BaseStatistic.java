/*
 * Base type for statistic records; each subclass builds its own string key.
 */
package com.privira.app.entity.statistic;

public abstract class BaseStatistic {
    public abstract String getKey();
}
