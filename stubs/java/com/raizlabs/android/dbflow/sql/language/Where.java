// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// runs the built statement on the table's database, with every value bound as an argument.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel> {

    private final From<TModel> from;

    private final ConditionGroup group = new ConditionGroup();

    Where(From<TModel> from) {
        this.from = from;
    }

    public Where<TModel> and(SQLCondition condition) {
        group.and(condition);
        return this;
    }

    public List<TModel> queryList() {
        List<TModel> models = new ArrayList<>();
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(from.table);
        Cursor cursor = query(database());
        try {
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * Loads every matching row and returns the first; DBFlow adds LIMIT 1 to the query instead.
     */
    public TModel querySingle() {
        List<TModel> models = queryList();
        return models.isEmpty() ? null : models.get(0);
    }

    public void execute() {
        List<String> args = new ArrayList<>();
        String sql = buildQuery(args);
        database().execSQL(sql, args.toArray());
    }

    public long count(DatabaseWrapper wrapper) {
        Cursor cursor = query(wrapper);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private Cursor query(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        String sql = buildQuery(args);
        return wrapper.rawQuery(sql, args.toArray(new String[0]));
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabase(from.table).getWritableDatabase();
    }

    String buildQuery(List<String> args) {
        StringBuilder query = new StringBuilder();
        if (from.statement instanceof Select) {
            query.append(((Select) from.statement).getQuery());
        } else {
            query.append("DELETE ");
        }
        query.append("FROM ").append(FlowManager.getTableName(from.table));
        for (Join join : from.joins) {
            join.appendToQuery(query, args);
        }
        if (!group.isEmpty()) {
            query.append(" WHERE ");
            group.appendConditionToQuery(query, args);
        }
        return query.toString();
    }
}
