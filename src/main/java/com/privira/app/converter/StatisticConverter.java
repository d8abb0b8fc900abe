/*
 * Serializes a statistic entity to JSON text for a database column through the shared Gson
 * instance; a value of any other type fails the cast.
 */
package com.privira.app.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.privira.app.entity.StatisticEntity;
import com.privira.app.service.misc.AutoGson;

public final class StatisticConverter extends TypeConverter {

    @Override
    public final Object getDBValue(Object value) {
        StatisticEntity statisticEntity = (StatisticEntity) value;
        return AutoGson.INSTANCE.toJson(statisticEntity);
    }
}
