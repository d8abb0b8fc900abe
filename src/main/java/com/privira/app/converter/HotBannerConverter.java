package com.privira.app.converter;

import com.raizlabs.android.dbflow.a.e;
import com.privira.app.entity.HotBannerEntity;
import com.privira.app.service.misc.AutoGson;

public final class HotBannerConverter extends e {

    @Override
    public final Object a(Object value) {
        HotBannerEntity hotBannerEntity = (HotBannerEntity) value;
        // The banner is stored as a JSON string. fromJson reads such a string back with the same
        // Gson instance.
        return AutoGson.INSTANCE.toJson(hotBannerEntity);
    }

    public static HotBannerEntity fromJson(String s) {
        return AutoGson.INSTANCE.fromJson(s, HotBannerEntity.class);
    }

}
