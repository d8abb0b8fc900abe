/*
 * Alters the course table by adding two columns, each name read from the generated table class so
 * the SQL follows the entity's field names.
 */
package com.privira.app.database;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseEntity_Table;

/**
 * This migration adds the course flag and purpose columns as TEXT.
 */
public final class CourseFlagColumnsMigration extends AlterTableMigration<CourseEntity> {

    public CourseFlagColumnsMigration(Class<CourseEntity> entityClass) {
        super(entityClass);
    }

    @Override
    public final void onPreMigrate() {
        // Both columns are declared TEXT, and both must be absent beforehand, since SQLite rejects
        // adding a column that already exists.
        addColumn(SQLiteType.TEXT, CourseEntity_Table.disableBeginnerMode.getNameAlias().name());
        addColumn(SQLiteType.TEXT, CourseEntity_Table.customPurpose.getNameAlias().name());

    }
}
