/*
 * Adds linkUrl and iconUrl text columns to BASE_MODULES, which the 5-to-6 step creates, so this
 * step must run after that one.
 */
package com.welbera.cicada.storage.db.update;

import android.database.sqlite.SQLiteDatabase;

public class UpdateFrom6To7 {

    public UpdateFrom6To7(SQLiteDatabase db) {
        update(db);
    }

    public void update(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE BASE_MODULES ADD COLUMN linkUrl TEXT; ");
        db.execSQL("ALTER TABLE BASE_MODULES ADD COLUMN iconUrl TEXT; ");
    }
}
