/*
 * Part of the backend stand-in (see StubServer): an in-memory table of JSON rows with an auto id.
 */
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public final class Table {

    private final String idKey;
    private final List<JSONObject> rows = new ArrayList<>();
    private long lastId;

    Table(String idKey) {
        this.idKey = idKey;
    }

    /** The id column's name. */
    public String idKey() {
        return idKey;
    }

    /**
     * Adds the row (the object itself is kept). A row without an id gets the next number;
     * a row with a numeric id moves the counter past it. Returns the row.
     */
    public synchronized JSONObject insert(JSONObject row) {
        try {
            if (!row.has(idKey) || row.isNull(idKey) || row.optString(idKey).isEmpty()) {
                row.put(idKey, ++lastId);
            } else {
                try {
                    lastId = Math.max(lastId, Long.parseLong(row.getString(idKey)));
                } catch (NumberFormatException e) {
                    // a text id: the counter stays
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        rows.add(row);
        return row;
    }

    /** The row whose id, as text, equals id; or null. */
    public synchronized JSONObject find(Object id) {
        return first(row -> String.valueOf(id).equals(row.optString(idKey)));
    }

    /** The first row that matches, or null. */
    public synchronized JSONObject first(Predicate<JSONObject> condition) {
        for (JSONObject row : rows) {
            if (condition.test(row)) {
                return row;
            }
        }
        return null;
    }

    /** The first row whose key, as text, equals value; or null. */
    public synchronized JSONObject first(String key, Object value) {
        return first(matches(key, value));
    }

    /** Every row that matches, oldest first. */
    public synchronized List<JSONObject> where(Predicate<JSONObject> condition) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject row : rows) {
            if (condition.test(row)) {
                result.add(row);
            }
        }
        return result;
    }

    /** Every row whose key, as text, equals value; oldest first. */
    public synchronized List<JSONObject> where(String key, Object value) {
        return where(matches(key, value));
    }

    /** Every row, oldest first (a copy of the list; the rows themselves are live). */
    public synchronized List<JSONObject> all() {
        return new ArrayList<>(rows);
    }

    /** Puts each key of changes into the row with that id; returns the row, or null if none. */
    public synchronized JSONObject update(Object id, JSONObject changes) {
        JSONObject row = find(id);
        if (row != null) {
            try {
                for (Iterator<String> keys = changes.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!key.equals(idKey)) {
                        row.put(key, changes.get(key));
                    }
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return row;
    }

    /** Removes the row with that id; true if there was one. */
    public synchronized boolean delete(Object id) {
        JSONObject row = find(id);
        return row != null && rows.remove(row);
    }

    /** Removes every row that matches; returns how many. */
    public synchronized int deleteWhere(Predicate<JSONObject> condition) {
        int before = rows.size();
        rows.removeIf(condition);
        return before - rows.size();
    }

    public synchronized int size() {
        return rows.size();
    }

    /** A condition: the row's key, as text, equals value. */
    public static Predicate<JSONObject> matches(String key, Object value) {
        return row -> row.has(key) && String.valueOf(value).equals(row.optString(key));
    }
}
