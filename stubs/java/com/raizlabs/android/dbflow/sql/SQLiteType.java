// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// the column types the migrations name.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    TEXT
}
