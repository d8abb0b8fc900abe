/*
 * Alters the workouts table by adding one column, its name read from the generated table class so
 * it matches the entity's field.
 */
package com.privira.app.database;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.privira.app.entity.course.Workouts;
import com.privira.app.entity.course.Workouts_Table;

/**
 * This migration adds the workouts' periods column as TEXT.
 */
public final class WorkoutsColumnsMigration extends AlterTableMigration<Workouts> {

    public WorkoutsColumnsMigration(Class<Workouts> entityClass) {
        super(entityClass);
    }

    @Override
    public final void onPreMigrate() {
        // The column is declared TEXT and must not already exist, or SQLite rejects the addition.
        addColumn(SQLiteType.TEXT, Workouts_Table.periods.getNameAlias().name());
    }
}
