package com.privira.app.database;

import com.raizlabs.android.dbflow.c.b.a_2;
import com.raizlabs.android.dbflow.c.f;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.ProfileEntity_Table;

/**
 * This adapter lists the profile's two ban columns with TEXT.
 */
public final class ProfileBanColumnsAdapter extends a_2<ProfileEntity> {

    public ProfileBanColumnsAdapter(Class<ProfileEntity> entityClass) {
        super(entityClass);
    }

    @Override
    public final void b() {
        // Both ban columns are registered as TEXT, in this order.
        a(f.TEXT, ProfileEntity_Table.isBanned.b().b());
        a(f.TEXT, ProfileEntity_Table.isBeingBanned.b().b());

    }
}
