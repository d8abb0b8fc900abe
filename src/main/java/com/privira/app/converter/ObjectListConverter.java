/*
 * Serializes a list to JSON text for a database column using the shared Gson instance; a value
 * that is not a List fails the cast.
 */
package com.privira.app.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.privira.app.service.misc.AutoGson;

import java.util.List;

public final class ObjectListConverter extends TypeConverter {

    @Override
    public final Object getDBValue(Object value) {
        List objects = (List) value;
        return AutoGson.INSTANCE.toJson(objects);
    }

}
