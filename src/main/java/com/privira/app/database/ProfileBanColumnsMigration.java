/*
 * Alters the profile table by adding two columns, each name read from the generated table class so
 * it matches the entity's field.
 */
package com.privira.app.database;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.ProfileEntity_Table;

/**
 * This migration adds the profile's two ban columns as TEXT.
 */
public final class ProfileBanColumnsMigration extends AlterTableMigration<ProfileEntity> {

    public ProfileBanColumnsMigration(Class<ProfileEntity> entityClass) {
        super(entityClass);
    }

    @Override
    public final void onPreMigrate() {
        // Both columns are declared TEXT and must be absent beforehand, since SQLite rejects
        // adding a column that already exists.
        addColumn(SQLiteType.TEXT, ProfileEntity_Table.isBanned.getNameAlias().name());
        addColumn(SQLiteType.TEXT, ProfileEntity_Table.isBeingBanned.getNameAlias().name());

    }
}
