// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// entry point of the query builder.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    public static Select select(IProperty... properties) {
        return new Select(properties);
    }
}
