// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: a migration that lists the
// columns to add to one table. The stand-in's database starts at version 1 with every table created
// whole from its adapter, so no migration runs and the listed columns are not kept.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.sql.SQLiteType;

public abstract class AlterTableMigration<TModel> {

    public AlterTableMigration(Class<TModel> table) {
    }

    public void onPreMigrate() {
    }

    public AlterTableMigration<TModel> addColumn(SQLiteType type, String columnName) {
        return this;
    }
}
