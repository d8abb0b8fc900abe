// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// the table part of a Select or Delete; its query methods run the statement without conditions.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class From<TModel> {

    final Object statement;

    final Class<TModel> table;

    public final List<Join> joins = new ArrayList<>();

    From(Object statement, Class<TModel> table) {
        this.statement = statement;
        this.table = table;
    }

    public Where<TModel> where(SQLCondition... conditions) {
        Where<TModel> where = new Where<>(this);
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public List<TModel> queryList() {
        return where().queryList();
    }

    public TModel querySingle() {
        return where().querySingle();
    }

    public void execute() {
        where().execute();
    }

    public long count(DatabaseWrapper wrapper) {
        return where().count(wrapper);
    }
}
