package com.amap.api.col.l3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The location cache's database: its file, version and table. */
@RunWith(RobolectricTestRunner.class)
public class llTest {
    @Test
    public void namesItsDatabaseAndCreatesItsTable() {
        ll creator = new ll();
        assertEquals("alsn20170807.db", creator.b());
        assertEquals(1, creator.c());
        SQLiteDatabase db = SQLiteDatabase.create(null);
        creator.a(db);
        creator.a(db); // a second run finds the table and leaves it
        db.execSQL("INSERT INTO c (a2, a4, a3) VALUES (?, ?, ?)", new Object[]{"wifi", "31.24,121.44", 1700000000000L});
        try (Cursor row = db.rawQuery("SELECT _id, a2, a4, a3 FROM c", null)) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getLong(0));
            assertEquals("31.24,121.44", row.getString(2));
            assertEquals(1700000000000L, row.getLong(3));
        }
        db.close();
        creator.a(db); // a failure is only logged
    }
}
