// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// a JOIN added to a From's joins, with its ON conditions.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class Join<TModel, TFromModel> {

    /**
     * Only INNER joins here; DBFlow also offers outer, cross and natural joins.
     */
    public enum JoinType {
        INNER
    }

    private final From<TFromModel> from;

    private final Class<TModel> table;

    private final JoinType type;

    private final ConditionGroup onGroup = new ConditionGroup();

    public Join(From<TFromModel> from, Class<TModel> table, JoinType type) {
        this.from = from;
        this.table = table;
        this.type = type;
    }

    public From<TFromModel> on(SQLCondition... onConditions) {
        for (SQLCondition condition : onConditions) {
            onGroup.and(condition);
        }
        return from;
    }

    void appendToQuery(StringBuilder query, List<String> args) {
        query.append(' ').append(type.name()).append(" JOIN ").append(FlowManager.getTableName(table));
        if (!onGroup.isEmpty()) {
            query.append(" ON ");
            onGroup.appendConditionToQuery(query, args);
        }
    }
}
