// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// a migration that lists the columns to add to one table.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import java.util.ArrayList;
import java.util.List;

public abstract class AlterTableMigration<TModel> {

    private final Class<TModel> table;

    private final List<String> columnDefinitions = new ArrayList<>();

    public AlterTableMigration(Class<TModel> table) {
        this.table = table;
    }

    public void onPreMigrate() {
    }

    public AlterTableMigration<TModel> addColumn(SQLiteType type, String columnName) {
        columnDefinitions.add(QueryBuilder.quoteIfNeeded(columnName) + " " + type.name());
        return this;
    }
}
