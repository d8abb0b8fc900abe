/*
 * Alters the profile table by adding one column, its name read from the generated table class so
 * it matches the entity's field.
 */
package com.privira.app.database;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.ProfileEntity_Table;

/**
 * This migration adds the profile's blocked column as TEXT.
 */
public final class ProfileBlockedColumnsMigration extends AlterTableMigration<ProfileEntity> {

    public ProfileBlockedColumnsMigration(Class<ProfileEntity> entityClass) {
        super(entityClass);
    }

    @Override
    public final void onPreMigrate() {
        // The column is declared TEXT and must not already exist, or SQLite rejects the addition.
        addColumn(SQLiteType.TEXT, ProfileEntity_Table.isBlocked.getNameAlias().name());
    }
}
