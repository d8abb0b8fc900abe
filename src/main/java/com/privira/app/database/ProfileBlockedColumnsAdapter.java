package com.privira.app.database;

import com.raizlabs.android.dbflow.c.b.a_2;
import com.raizlabs.android.dbflow.c.f;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.ProfileEntity_Table;

/**
 * This adapter lists the profile's blocked column with TEXT.
 */
public final class ProfileBlockedColumnsAdapter extends a_2<ProfileEntity> {

    public ProfileBlockedColumnsAdapter(Class<ProfileEntity> entityClass) {
        super(entityClass);
    }

    @Override
    public final void b() {
        // Only isBlocked is registered here, and it is TEXT.
        a(f.TEXT, ProfileEntity_Table.isBlocked.b().b());
    }
}
