// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// turns a model field into the value stored in its column.
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);
}
