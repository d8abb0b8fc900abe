package com.privira.app.database;

import com.raizlabs.android.dbflow.c.b.a_2;
import com.raizlabs.android.dbflow.c.f;
import com.privira.app.entity.course.Workouts;
import com.privira.app.entity.course.Workouts_Table;

/**
 * This adapter lists the workouts' periods column with TEXT.
 */
public final class WorkoutsColumnsAdapter extends a_2<Workouts> {

    public WorkoutsColumnsAdapter(Class<Workouts> entityClass) {
        super(entityClass);
    }

    @Override
    public final void b() {
        // The periods column is TEXT.
        a(f.TEXT, Workouts_Table.periods.b().b());
    }
}
