package com.privira.app.database;

import com.raizlabs.android.dbflow.c.b.a_2;
import com.raizlabs.android.dbflow.c.f;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.ProfileEntity_Table;

/**
 * This adapter lists the profile's image URL and greeting columns with TEXT.
 */
public final class ProfileTextColumnsAdapter extends a_2<ProfileEntity> {

    public ProfileTextColumnsAdapter(Class<ProfileEntity> entityClass) {
        super(entityClass);
    }

    @Override
    public final void b() {
        // Both columns are registered as TEXT, in this order.
        a(f.TEXT, ProfileEntity_Table.descriptionImageUrl.b().b());
        a(f.TEXT, ProfileEntity_Table.greetingText.b().b());
    }
}
