package com.privira.app.database;

import com.raizlabs.android.dbflow.c.b.a_2;
import com.raizlabs.android.dbflow.c.f;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseEntity_Table;

/**
 * This adapter lists the course flag and purpose columns with TEXT.
 */
public final class CourseFlagColumnsAdapter extends a_2<CourseEntity> {

    public CourseFlagColumnsAdapter(Class<CourseEntity> entityClass) {
        super(entityClass);
    }

    @Override
    public final void b() {
        // Flags are registered as TEXT here, the same as the text columns.
        a(f.TEXT, CourseEntity_Table.disableBeginnerMode.b().b());
        a(f.TEXT, CourseEntity_Table.customPurpose.b().b());

    }
}
