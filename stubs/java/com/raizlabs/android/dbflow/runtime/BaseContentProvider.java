// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// only the PropertyConverter interface the generated _Table classes implement.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public abstract class BaseContentProvider {

    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
