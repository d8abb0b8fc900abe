/*
 * Lazily creates the statistic API interface from StatisticServiceProvider and caches it in a
 * volatile field.
 */
package com.privira.app.service;

import com.privira.app.service.api.StatisticInterface;
import com.privira.app.service.provider.StatisticServiceProvider;

public final class StatisticServiceHolder extends ServiceBase {

    private static volatile StatisticInterface statisticService;

    public static StatisticInterface getStatisticService() {
        if (statisticService == null) {
            // Uses the same FitTimeRequests.class lock as AccountServiceHolder, so the two first
            // lookups run one at a time.
            synchronized (FitTimeRequests.class) {
                if (statisticService == null) {
                    statisticService = FitTimeService.getService(StatisticServiceProvider.class);
                }
            }
        }
        return statisticService;
    }
}
