// Stub server (stand-in for the app's backend, which cannot be had): its in-memory data.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Everything the stub server keeps, in memory only: named tables of JSON-like records (maps), and
 * the sessions that tie access tokens to users. Nothing survives a restart.
 */
public final class StubStore {

    private final Map<String, Table> tables = new ConcurrentHashMap<>();

    private final AtomicLong ids = new AtomicLong(1000);

    /** access token -> user id */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();

    /** The table of that name, created empty on first use. */
    public Table table(String name) {
        Table table = tables.get(name);
        if (table == null) {
            synchronized (tables) {
                table = tables.get(name);
                if (table == null) {
                    table = new Table();
                    tables.put(name, table);
                }
            }
        }
        return table;
    }

    /** A new id, unique across all tables of this store. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Records keyed by their "id" field, kept in insertion order. */
    public final class Table {

        private final Map<String, Map<String, Object>> rows = new LinkedHashMap<>();

        /** Stores the record, giving it a new "id" when it has none; returns the record. */
        public synchronized Map<String, Object> insert(Map<String, Object> row) {
            Object id = row.get("id");
            if (id == null) {
                id = nextId();
                row.put("id", id);
            }
            rows.put(String.valueOf(id), row);
            return row;
        }

        public synchronized Map<String, Object> get(String id) {
            return id == null ? null : rows.get(id);
        }

        public synchronized Map<String, Object> remove(String id) {
            return rows.remove(id);
        }

        /** The first record whose field equals the value (compared as strings), or null. */
        public synchronized Map<String, Object> find(String key, Object value) {
            for (Map<String, Object> row : rows.values()) {
                if (value != null && String.valueOf(value).equals(String.valueOf(row.get(key)))) {
                    return row;
                }
            }
            return null;
        }

        /** All records whose field equals the value (compared as strings). */
        public synchronized List<Map<String, Object>> where(String key, Object value) {
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> row : rows.values()) {
                if (value != null && String.valueOf(value).equals(String.valueOf(row.get(key)))) {
                    result.add(row);
                }
            }
            return result;
        }

        public synchronized List<Map<String, Object>> all() {
            return new ArrayList<>(rows.values());
        }

        public synchronized int size() {
            return rows.size();
        }
    }
}
