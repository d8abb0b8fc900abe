/*
 * Runs DBFlow on Robolectric's SQLite: each test initializes it and empties the profile table
 * first, then destroys it afterwards, so row counts start from zero. The tests save a profile and
 * read its date, statistic and badge list back, and show that a second save with the same userId
 * replaces the row. They also save two profiles through ModelListSaver, delete one by condition,
 * and reopen the cookie store over a database in the one-row-per-host layout.
 */
package com.privira.app.database;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.ProfileEntity_Table;
import com.privira.app.entity.StatisticEntity;
import com.privira.app.service.misc.PersistentCookieStore;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A profile saved, read back, changed, listed and deleted through DBFlow on SQLite, and the cookie
 * store's rows read back after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class DbFlowRoundTripTest {

    @Before
    public void openDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        FlowManager.init(new FlowConfig(new FlowConfig.Builder(app)));
        // Clears rows a previous test left, which the size asserts below would otherwise count.
        new Delete().from(ProfileEntity.class).execute();
    }

    @After
    public void closeDatabase() {
        FlowManager.destroy();
    }

    /**
     * Only userId, name and followers vary; followers goes to the statistic's hasArticle, and the
     * creation time is fixed at 1500000000000 ms so it can be compared exactly.
     */
    private static ProfileEntity profile(String userId, String name, int followers) {
        StatisticEntity statistic = new StatisticEntity();
        statistic.setHasArticle(followers);
        return new ProfileEntity(61, 172, new Date(1500000000000L), null, null, null, name, "1", "male", userId,
                "a.png", "acc", "Beijing", "1990-01-01", null, "hi", null, null, statistic, Arrays.asList("ace"));
    }

    private static ProfileEntity load(String userId) {
        // querySingle gives null when no row matches, which the delete checks rely on.
        return SQLite.select().from(ProfileEntity.class).where(ProfileEntity_Table.userId.eq(userId)).querySingle();
    }

    @Test
    public void saveLoadUpdateAndDelete() {
        profile("u1", "Ann", 3).save();

        ProfileEntity loaded = load("u1");
        assertEquals("Ann", loaded.getName());
        assertEquals(new Date(1500000000000L), loaded.getCreateTime());
        assertNull(loaded.getUpdateTime());
        assertEquals(3, loaded.getStatistic().hasArticle());
        assertEquals(Arrays.asList("ace"), loaded.getBadge());

        // Saving the same key again updates the row instead of adding one.
        profile("u1", "Anna", 4).save();
        // Listing every row, not just loading u1, proves the second save did not add a row.
        List<ProfileEntity> all = SQLite.select().from(ProfileEntity.class).queryList();
        assertEquals(1, all.size());
        assertEquals("Anna", all.get(0).getName());

        load("u1").delete();
        assertNull(load("u1"));
    }

    @Test
    public void aListIsSavedInOneTransactionAndDeletedByCondition() {
        new ModelListSaver().saveAll(Arrays.asList(profile("u1", "Ann", 1), profile("u2", "Bob", 2)));
        assertEquals(2, SQLite.select().from(ProfileEntity.class).queryList().size());

        new Delete().from(ProfileEntity.class).where(ProfileEntity_Table.userId.eq("u2")).execute();
        assertFalse(load("u1") == null);
        assertNull(load("u2"));
        // A null userId condition finds no profile, since both saved rows carry ids.
        assertTrue(SQLite.select().from(ProfileEntity.class).where(ProfileEntity_Table.userId.eq(null)).queryList().isEmpty());
    }

    @Test
    public void everyCookieOfAHostIsKeptAcrossARestartAndOldRowsAreRead() {
        Application app = RuntimeEnvironment.getApplication();
        // A cookie database as the first version of the store left it: one row per host.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("cookies.db"), null);
        // With uri as the primary key, this table can hold only one value per host, and the store
        // opened below must still read that value.
        old.execSQL("CREATE TABLE `cookie` (`value` VARCHAR NOT NULL , `uri` VARCHAR , PRIMARY KEY (`uri`) )");
        old.execSQL("INSERT INTO cookie (uri, value) VALUES ('http://api.example/', 'old=1')");
        old.setVersion(1);
        old.close();

        URI host = URI.create("http://api.example/");
        PersistentCookieStore store = new PersistentCookieStore(app, "cookies.db");
        store.add(host, new HttpCookie("session", "s1"));
        store.add(host, new HttpCookie("token", "t1"));
        // The second store built below reads the same file anew, acting as an app restart.
        store.release();

        List<String> kept = new ArrayList<>();
        for (HttpCookie cookie : new PersistentCookieStore(app, "cookies.db").get(host)) {
            kept.add(cookie.toString());
        }
        // The old row comes first, followed by the two added cookies in the order they were added.
        assertEquals(Arrays.asList("old=1", "session=s1", "token=t1"), kept);
    }
}
