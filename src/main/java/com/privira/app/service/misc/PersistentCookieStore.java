/*
 * Keeps cookies in a map keyed by root URI and mirrors them to an ORMLite table, one row per
 * cookie holding its string form. The constructor loads all rows once. After that, get, getCookies
 * and getURIs read only the map, while add, remove and removeAll change the map first and then the
 * database. Database failures are logged or swallowed rather than thrown, and the in-memory change
 * stands either way.
 */
package com.privira.app.service.misc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * CookieStore implementation that persists cookies to a sqlite database.
 *
 */
public class PersistentCookieStore
    implements CookieStore {

    public static final String TAG = PersistentCookieStore.class.getSimpleName();

    private final OrmLiteSqliteOpenHelper mDatabaseHelper;

    /**
     * One row per cookie, under its root URI; value holds the cookie's string form.
     */
    @DatabaseTable(tableName = "cookie")
    public static class CookieRecord {

        /**
         * Assigned by the database, so rows with equal uri and value can coexist.
         */
        @DatabaseField(generatedId = true)
        public int id;

        @DatabaseField(canBeNull = false)
        public String value;

        @DatabaseField(canBeNull = false)
        public String uri;

    }

    /**
     * Keys are root URIs (path "/"), as produced by resolve in add, get and remove. A root can
     * stay as a key with an empty list after its last cookie is dropped.
     */
    private Map<URI, List<HttpCookie>> mapCookies = new HashMap<URI, List<HttpCookie>>();

    public class CookieOpenHelper
            extends OrmLiteSqliteOpenHelper {

        public CookieOpenHelper(Context context, String db) {
            // Schema version 2: one row per cookie. Version 1 kept one row per root URI.
            super(context, db, null, 2);
        }

        /**
         * Creates the table from CookieRecord's annotations. SQLException is rethrown unchecked
         * because the override cannot declare it.
         */
        @Override public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
            try {
                TableUtils.createTable(connectionSource, CookieRecord.class);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Runs the same steps whatever oldVersion is. The rename comes first so createTable can
         * make a fresh cookie table, and the drop comes last, after the rows are copied.
         */
        @Override public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion,
                int newVersion) {
            // The version 1 rows, keyed by uri, are copied into the table that has one row per cookie.
            sqLiteDatabase.execSQL("ALTER TABLE cookie RENAME TO cookie_v1");
            onCreate(sqLiteDatabase, connectionSource);
            sqLiteDatabase.execSQL("INSERT INTO cookie (uri, value) SELECT uri, value FROM cookie_v1");
            sqLiteDatabase.execSQL("DROP TABLE cookie_v1");
        }

    }

    public PersistentCookieStore(Context context, String db) {
        // The helper keeps this context, so the application context is used instead of the
        // caller's.
        Context applicationcontext = context.getApplicationContext();
        mDatabaseHelper = new CookieOpenHelper(applicationcontext, db);
        try {
            // Each stored value is parsed back with HttpCookie.parse and appended to its URI's
            // list. A failure on any row ends the loop, and the rows already read stay in the map.
            Dao<CookieRecord, Integer> dao = mDatabaseHelper.getDao(CookieRecord.class);
            for (CookieRecord cookieRecord : dao.queryForAll()) {
                URI uri = URI.create(cookieRecord.uri);
                if (!mapCookies.containsKey(uri)) {
                    List<HttpCookie> lstCookie = new ArrayList<>();
                    lstCookie.addAll(HttpCookie.parse(cookieRecord.value));
                    mapCookies.put(uri, lstCookie);
                } else {
                    List<HttpCookie> lstCookies = mapCookies.get(uri);
                    lstCookies.addAll(HttpCookie.parse(cookieRecord.value));
                    mapCookies.put(uri, lstCookies);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "exception creating database connection", ex);
        }
    }

    @Override public void add(URI uri, HttpCookie cookie) {
        // Normalises to the root, so URIs with paths /a/b and / on the same scheme and host share
        // one list.
        uri = uri.resolve("/");
        List<HttpCookie> cookies = mapCookies.get(uri);
        if (cookies == null) {
            cookies = new ArrayList<HttpCookie>();
            mapCookies.put(uri, cookies);
        }
        // Every cookie with the same name is dropped, regardless of domain or path. Example:
        // adding an expired cookie named sid removes the stored sid and adds nothing, so an
        // expired cookie acts as a deletion.
        for (Iterator<HttpCookie> iterator = cookies.iterator(); iterator.hasNext(); ) {
            HttpCookie c = iterator.next();
            if (c.getName().equals(cookie.getName())) {
                iterator.remove();
            }
        }
        if (!cookie.hasExpired()) {
            cookies.add(cookie);
        }
        // Without setTransactionSuccessful, endTransaction rolls back. The URI's rows are
        // therefore either fully rewritten or left as they were, while the map already holds the
        // new state.
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            Dao<CookieRecord, Integer> dao = mDatabaseHelper.getDao(CookieRecord.class);
            // The URI's rows are replaced by one row for each of its cookies.
            DeleteBuilder<CookieRecord, Integer> d = dao.deleteBuilder();
            d.where().eq("uri", uri.toString());
            d.delete();
            for (Iterator<HttpCookie> iterator = cookies.iterator(); iterator.hasNext(); ) {
                HttpCookie c = iterator.next();
                CookieRecord cr = new CookieRecord();
                cr.uri = uri.toString();
                cr.value = c.toString();
                dao.create(cr);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "exception creating cookie", e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns a copy, so callers can change the list without touching the store; an unknown root
     * gives an empty list.
     */
    @Override public List<HttpCookie> get(URI uri) {
        uri = uri.resolve("/");
        ArrayList<HttpCookie> list = new ArrayList<HttpCookie>();
        if (mapCookies.containsKey(uri)) {
            list.addAll(mapCookies.get(uri));
        }
        return list;
    }

    @Override public boolean removeAll() {
        // The delete has no where clause, so every row goes. Returns true even when nothing was
        // stored or the delete failed.
        mapCookies.clear();
        try {
            Dao<CookieRecord, Integer> dao = mDatabaseHelper.getDao(CookieRecord.class);
            DeleteBuilder<CookieRecord, Integer> d = dao.deleteBuilder();
            d.delete();
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Flattens all lists into one new list; expiry is not checked here or in get.
     */
    @Override public List<HttpCookie> getCookies() {
        Collection<List<HttpCookie>> values = mapCookies.values();
        List<HttpCookie> result = new ArrayList<HttpCookie>();
        for (List<HttpCookie> vl : values) {
            result.addAll(vl);
        }
        return result;
    }

    @Override public List<URI> getURIs() {
        return new ArrayList<>(mapCookies.keySet());
    }

    @Override public boolean remove(URI uri, HttpCookie cookie) {
        uri = uri.resolve("/");
        // Only a cookie actually found in memory counts as removed and goes on to the delete.
        boolean removed = false;
        List<HttpCookie> lstCookies = mapCookies.get(uri);
        // List.remove relies on HttpCookie.equals, which compares name, domain and path. A null
        // cookie or an unknown root returns false.
        if (lstCookies != null && cookie != null) {
            if (lstCookies.remove(cookie)) {
                removed = true;
            }
        }
        if (removed) {
            try {
                Dao<CookieRecord, Integer> dao = mDatabaseHelper.getDao(CookieRecord.class);
                DeleteBuilder<CookieRecord, Integer> d = dao.deleteBuilder();
                // Matches on the stored string form.
                d.where().eq("uri", uri.toString()).and().eq("value", cookie.toString());
                d.delete();
            } catch (Exception ex) {
                Log.e(TAG, "exception removing cookie", ex);
            }
        }
        return removed;
    }

    /**
     * Closes the database helper; get, getCookies and getURIs still work afterwards because they
     * read only the map.
     */
    public void release() {
        mDatabaseHelper.close();
    }

}
