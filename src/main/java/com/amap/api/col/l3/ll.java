/*
 * Supplies a SQLite database file name, schema version 1 and a create step that builds table c,
 * with an autoincrement _id and three data columns.
 */
package com.amap.api.col.l3;

import android.database.sqlite.SQLiteDatabase;

public class ll implements ib {

    /**
     * 获取数据库文件名
     *
     * @return 返回数据库文件名
     */
    @Override
    public final String b() {
        return "alsn20170807.db";
    }

    /**
     * 获取数据库的版本号
     *
     * @return 返回数据库版本号
     */
    @Override
    public final int c() {
        return 1;
    }

    /**
     * 更新数据库
     *
     * @param database db
     */
    @Override
    public final void a(SQLiteDatabase database, int oldVersion) {

    }

    /**
     * 创建数据表
     *
     * @param database db
     */
    @Override
    public final void a(SQLiteDatabase database) {
        try {
            // IF NOT EXISTS lets this run again on an existing database without failing.
            database.execSQL("CREATE TABLE IF NOT EXISTS c (_id integer primary key autoincrement, a2 " +
                    "varchar(100), a4 varchar(2000), a3 LONG );");
        } catch (Throwable th) {
            // Any Throwable is caught and not rethrown, so callers carry on even if the table was
            // not created.
            lt.a(th, "SdCardDbCreator", "onCreate");
        }
    }
}
