// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// a piece of a WHERE or ON clause; values go to the argument list, never into the SQL text.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {

    void appendConditionToQuery(StringBuilder query, List<String> args);
}
