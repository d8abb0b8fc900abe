// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// a typed column; eq() makes the condition the queries are built from.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(T value) {
        return Condition.column(nameAlias).eq(value);
    }
}
