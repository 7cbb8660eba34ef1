/*
 * Adds CHILD_CUSTOM_NAME and CHILD_GRADE_NAME text columns to BASE_CHILD_INFO, run straight from
 * the constructor.
 */
package com.welbera.cicada.storage.db.update;

import android.database.sqlite.SQLiteDatabase;

public class UpdateFrom2To3 {

    public UpdateFrom2To3(SQLiteDatabase db) {
        update(db);
    }

    public void update(SQLiteDatabase db) {
        // Existing rows read NULL in each new column.
        db.execSQL("ALTER TABLE BASE_CHILD_INFO ADD COLUMN CHILD_CUSTOM_NAME TEXT; ");
        db.execSQL("ALTER TABLE BASE_CHILD_INFO ADD COLUMN CHILD_GRADE_NAME TEXT; ");
    }
}
