// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// quotes column and table names in backticks.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    public static String quoteIfNeeded(String name) {
        if (name != null && !name.startsWith("`")) {
            return "`" + name + "`";
        }
        return name;
    }
}
