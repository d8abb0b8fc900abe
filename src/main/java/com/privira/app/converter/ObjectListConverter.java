package com.privira.app.converter;

import com.raizlabs.android.dbflow.a.e;
import com.privira.app.service.misc.AutoGson;

import java.util.List;

public final class ObjectListConverter extends e {

    @Override
    public final Object a(Object value) {
        // Any list is serialized as JSON. Its element types are not checked here.
        List objects = (List) value;
        return AutoGson.INSTANCE.toJson(objects);
    }

}
