/*
 * Adds a nullable GRADE_NAME text column to BASE_CLASS_INFO; constructing the object runs the
 * change at once.
 */
package com.welbera.cicada.storage.db.update;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库从版本1升级到版本2
 */
public class UpdateFrom1To2 {

    public UpdateFrom1To2(SQLiteDatabase db) {
        update(db);
    }

    public void update(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE BASE_CLASS_INFO ADD COLUMN GRADE_NAME TEXT; ");
    }
}
