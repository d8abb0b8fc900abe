// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// column = value (bound as an argument) or column = other column.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Date;
import java.util.List;

public class Condition implements SQLCondition {

    private final NameAlias column;

    private Object value;

    Condition(NameAlias column) {
        this.column = column;
    }

    public static Condition column(NameAlias column) {
        return new Condition(column);
    }

    public Condition eq(Object value) {
        this.value = value;
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(column.getQuery()).append('=');
        if (value instanceof IProperty) {
            query.append(((IProperty) value).getNameAlias().getQuery());
        } else if (value == null) {
            // Like SQL's "= NULL", this matches no row.
            query.append("NULL");
        } else {
            // Binds the value as a '?' argument, where DBFlow writes the escaped value into the
            // SQL text.
            query.append('?');
            args.add(toArgument(value));
        }
    }

    static String toArgument(Object value) {
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        } else if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return String.valueOf(value);
    }
}
