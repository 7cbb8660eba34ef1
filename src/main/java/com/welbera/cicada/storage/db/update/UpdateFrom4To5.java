/*
 * Creates the app_module table when the constructor runs; the later 5-to-6 step drops it again.
 */
package com.welbera.cicada.storage.db.update;

import android.database.sqlite.SQLiteDatabase;

public class UpdateFrom4To5 {

    public UpdateFrom4To5(SQLiteDatabase db) {
        update(db);
    }

    public void update(SQLiteDatabase db) {
        // Its key is the autoincrement id column, kept apart from the NOT NULL module_id and
        // RES_ID columns; MODULE_UNIQUE_KEY is UNIQUE.
        db.execSQL("CREATE TABLE  IF NOT EXISTS \"app_module\" (\"RES_ID\" INTEGER NOT NULL" +
        " ,\"module_id\" INTEGER NOT NULL ,\"id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," +
        "\"MODULE_UNIQUE_KEY\" TEXT UNIQUE ,\"MODULE_CODE\" TEXT,\"MODULE_NAME\" TEXT,\"PARENT_ID\" INTEGER NOT NULL" +
        " ,\"SORT_NUM\" INTEGER NOT NULL ,\"SCHOOL_ID\" INTEGER NOT NULL ,\"ICON\" TEXT,\"TARGET_URL\" TEXT);");
    }
}
