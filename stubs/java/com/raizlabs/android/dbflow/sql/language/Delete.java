// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// DELETE of the rows a Where matches (all rows without one).
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(this, table);
    }
}
