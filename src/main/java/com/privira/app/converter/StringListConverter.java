/*
 * Stores a list of strings as JSON text in a database column.
 */
package com.privira.app.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.privira.app.service.misc.AutoGson;

import java.util.List;

public final class StringListConverter extends TypeConverter {

    @Override
    public final Object getDBValue(Object value) {
        List stringList = (List) value;
        return AutoGson.INSTANCE.toJson(stringList);
    }

    public final List<String> fromJson(String s) {
        // The type token subclass keeps the generic List of String type, which a plain class
        // literal would lose to erasure, so Gson builds a list of strings.
        return AutoGson.INSTANCE.fromJson(s, new StringListTypeToken(this).getType());
    }
}
