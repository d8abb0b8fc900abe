/*
 * Rx Func2 that sets the statistic on the profile and returns that same, mutated ProfileEntity;
 * wrong argument types throw ClassCastException.
 */
package com.privira.app.service;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.StatisticEntity;

final class ProfileStatisticMerger implements rx.functions.Func2 {

    ProfileStatisticMerger() {
    }

    @Override
    public final Object call(final Object profile, final Object statistic) {
        ProfileEntity profileEntity = (ProfileEntity) profile;
        profileEntity.setStatistic((StatisticEntity) statistic);
        return profileEntity;
    }
}
