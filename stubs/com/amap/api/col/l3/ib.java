/* STAND-IN for the map SDK's internal database-creator interface com.amap.api.col.l3.ib (implemented by ll.java). */
package com.amap.api.col.l3;

import android.database.sqlite.SQLiteDatabase;

public interface ib {
    /** The database file's name. */
    String b();

    /** The database's version. */
    int c();

    /** Upgrades the database from the given version. */
    void a(SQLiteDatabase database, int oldVersion);

    /** Creates the tables. */
    void a(SQLiteDatabase database);
}
