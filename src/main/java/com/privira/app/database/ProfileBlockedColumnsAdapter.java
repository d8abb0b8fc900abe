package com.privira.app.database;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.ProfileEntity_Table;

/**
 * This adapter lists the profile's blocked column with TEXT.
 */
public final class ProfileBlockedColumnsAdapter extends AlterTableMigration<ProfileEntity> {

    public ProfileBlockedColumnsAdapter(Class<ProfileEntity> entityClass) {
        super(entityClass);
    }

    @Override
    public final void onPreMigrate() {
        // Only isBlocked is registered here, and it is TEXT.
        addColumn(SQLiteType.TEXT, ProfileEntity_Table.isBlocked.getNameAlias().name());
    }
}
