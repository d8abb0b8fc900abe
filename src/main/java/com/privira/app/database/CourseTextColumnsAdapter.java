package com.privira.app.database;

import com.raizlabs.android.dbflow.c.b.a_2;
import com.raizlabs.android.dbflow.c.f;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseEntity_Table;

/**
 * This adapter lists the course's URL, instruction, period and banner columns with TEXT.
 */
public final class CourseTextColumnsAdapter extends a_2<CourseEntity> {

    public CourseTextColumnsAdapter(Class<CourseEntity> entityClass) {
        super(entityClass);
    }

    @Override
    public final void b() {
        // Each column is registered as TEXT, in the order the calls appear.
        a(f.TEXT, CourseEntity_Table.overviewVideoUrl.b().b());
        a(f.TEXT, CourseEntity_Table.overviewInstruction.b().b());
        a(f.TEXT, CourseEntity_Table.periodUnit.b().b());
        a(f.TEXT, CourseEntity_Table.daysPerPeriod.b().b());
        a(f.TEXT, CourseEntity_Table.overviewImageUrl.b().b());
        a(f.TEXT, CourseEntity_Table.dietBanner.b().b());
        a(f.TEXT, CourseEntity_Table.applianceBanner.b().b());
    }
}
