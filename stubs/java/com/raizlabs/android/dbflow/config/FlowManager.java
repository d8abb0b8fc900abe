// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// finds each table's generated <Model>_Adapter by name (the generated holder is not in the tree),
// creates its table on first use and keeps one SQLite database for all tables.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public final class FlowManager {

    private static DatabaseDefinition database;

    private static final DatabaseHolder holder = new DatabaseHolder();

    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    private FlowManager() {
    }

    /** Opens the database for the application context (again, if the context is a new one). */
    public static synchronized void init(FlowConfig config) {
        if (database == null || database.context != config.getContext()) {
            destroy();
            database = new DatabaseDefinition(config.getContext());
        }
    }

    /** Closes the database and forgets the adapters, so a later init starts afresh. */
    public static synchronized void destroy() {
        if (database != null) {
            database.close();
        }
        database = null;
        adapters.clear();
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        if (database == null) {
            throw new IllegalStateException("FlowManager.init() was not called");
        }
        return database;
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(table);
        if (adapter == null) {
            DatabaseDefinition definition = getDatabase(table);
            try {
                Class<?> adapterClass = Class.forName(table.getName() + "_Adapter");
                adapter = (ModelAdapter<T>) adapterClass
                        .getConstructor(DatabaseHolder.class, DatabaseDefinition.class)
                        .newInstance(holder, definition);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No model adapter for " + table, e);
            }
            adapters.put(table, adapter);
            definition.getWritableDatabase().execSQL(adapter.getCreationQuery());
        }
        return adapter;
    }
}
