// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// a column of a primitive int field.
package com.raizlabs.android.dbflow.sql.language.property;

public class IntProperty extends BaseProperty {

    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
