// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// the app's one database, opened through SQLiteOpenHelper; tables are created by FlowManager as
// their adapters are first used.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

public final class DatabaseDefinition {

    static final String NAME = "app.db";

    final Context context;

    private final SQLiteOpenHelper helper;

    private DatabaseWrapper wrapper;

    DatabaseDefinition(Context context) {
        this.context = context;
        // The version is fixed at 1 and onCreate and onUpgrade are empty, so no migration ever
        // runs; DBFlow's helper creates the tables and runs migrations from these callbacks.
        helper = new SQLiteOpenHelper(context, NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }

    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    synchronized void close() {
        helper.close();
        wrapper = null;
    }
}
