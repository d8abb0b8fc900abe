// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// the base of the generated <Model>_Adapter classes: save (update or insert), delete and exists
// run on the table's database with the adapter's own binding and primary-key condition.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToContentValues(ContentValues values, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, TModel model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(TModel model);

    public abstract TModel newInstance();

    public abstract BaseProperty getProperty(String columnName);

    public void save(TModel model) {
        save(model, database());
    }

    public void save(TModel model, DatabaseWrapper wrapper) {
        if (exists(model, wrapper)) {
            // The result of the update is not checked, so no insert follows when no row was
            // changed; DBFlow's saver falls back to insert in that case.
            update(model, wrapper);
        } else {
            insert(model, wrapper);
        }
    }

    public void insert(TModel model) {
        insert(model, database());
    }

    public void insert(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            // The new row id from executeInsert is dropped, so an auto-increment key is not
            // written back to the model, and no change notification is sent, unlike DBFlow.
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    public void update(TModel model) {
        update(model, database());
    }

    public void update(TModel model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<String> args = new ArrayList<>();
        String where = primaryWhere(model, args);
        wrapper.update(getTableName(), values, where, args.toArray(new String[0]));
    }

    public void delete(TModel model) {
        delete(model, database());
    }

    public void delete(TModel model, DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        String where = primaryWhere(model, args);
        wrapper.delete(getTableName(), where, args.toArray(new String[0]));
    }

    private String primaryWhere(TModel model, List<String> args) {
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(model).appendConditionToQuery(where, args);
        return where.toString();
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }
}
