package com.privira.app.database;

import com.raizlabs.android.dbflow.c.b.a_2;
import com.raizlabs.android.dbflow.c.f;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.ProfileEntity_Table;

/**
 * This adapter lists the profile's verified column with TEXT.
 */
public final class ProfileVerifiedColumnsAdapter extends a_2<ProfileEntity> {

    public ProfileVerifiedColumnsAdapter(Class<ProfileEntity> entityClass) {
        super(entityClass);
    }

    @Override
    public final void b() {
        // Only isVerified is registered here, and it is TEXT.
        a(f.TEXT, ProfileEntity_Table.isVerified.b().b());
    }
}
