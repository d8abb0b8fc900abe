// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// a column name, bare or quoted for SQL.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {

    private final String name;

    private final boolean quoted;

    public NameAlias(String name) {
        this(name, true);
    }

    NameAlias(String name, boolean quoted) {
        this.name = name;
        this.quoted = quoted;
    }

    public String name() {
        return name;
    }

    public String getQuery() {
        return quoted ? QueryBuilder.quoteIfNeeded(name) : name;
    }
}
