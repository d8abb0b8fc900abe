/*
 * Alters the course table by adding seven columns, with names read from the generated table class
 * so they match the entity's fields.
 */
package com.privira.app.database;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseEntity_Table;

/**
 * This migration adds the course's URL, instruction, period and banner columns as TEXT.
 */
public final class CourseTextColumnsMigration extends AlterTableMigration<CourseEntity> {

    public CourseTextColumnsMigration(Class<CourseEntity> entityClass) {
        super(entityClass);
    }

    @Override
    public final void onPreMigrate() {
        // Columns are queued in this order and added in that order when the migration runs; each
        // must be absent from the table beforehand, or SQLite rejects the addition.
        addColumn(SQLiteType.TEXT, CourseEntity_Table.overviewVideoUrl.getNameAlias().name());
        addColumn(SQLiteType.TEXT, CourseEntity_Table.overviewInstruction.getNameAlias().name());
        addColumn(SQLiteType.TEXT, CourseEntity_Table.periodUnit.getNameAlias().name());
        // Every column here is declared TEXT, the days-per-period one included.
        addColumn(SQLiteType.TEXT, CourseEntity_Table.daysPerPeriod.getNameAlias().name());
        addColumn(SQLiteType.TEXT, CourseEntity_Table.overviewImageUrl.getNameAlias().name());
        addColumn(SQLiteType.TEXT, CourseEntity_Table.dietBanner.getNameAlias().name());
        addColumn(SQLiteType.TEXT, CourseEntity_Table.applianceBanner.getNameAlias().name());
    }
}
