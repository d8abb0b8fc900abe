/*
 * Stores a banner entity as JSON text in a database column and reads it back, both through the
 * shared Gson instance.
 */
package com.privira.app.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.privira.app.entity.HotBannerEntity;
import com.privira.app.service.misc.AutoGson;

public final class HotBannerConverter extends TypeConverter {

    @Override
    public final Object getDBValue(Object value) {
        HotBannerEntity hotBannerEntity = (HotBannerEntity) value;
        return AutoGson.INSTANCE.toJson(hotBannerEntity);
    }

    /**
     * Static, so callers can parse stored banner text without a converter instance.
     */
    public static HotBannerEntity fromJson(String s) {
        return AutoGson.INSTANCE.fromJson(s, HotBannerEntity.class);
    }

}
