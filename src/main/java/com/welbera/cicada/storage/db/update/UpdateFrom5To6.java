/*
 * Creates BASE_MODULES and BASE_PERMISSIONS, then drops app_module, all from the constructor. No
 * rows are copied out of app_module before it is dropped, so its contents are lost.
 */
package com.welbera.cicada.storage.db.update;

import android.database.sqlite.SQLiteDatabase;

public class UpdateFrom5To6 {

    public UpdateFrom5To6(SQLiteDatabase db) {
        update(db);
    }

    public void update(SQLiteDatabase db) {
        db.execSQL(
    "CREATE TABLE  IF NOT EXISTS \"BASE_MODULES\" " +
        "(\"id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," +
        "\"MODULE_CODE\" TEXT,\"MODULE_NAME\" TEXT,\"SORT_NUM\" INTEGER NOT NULL ,\"SCHOOL_ID\" INTEGER NOT " +
        "NULL ,\"FREQUENTLY\" INTEGER NOT NULL );");

        db.execSQL("CREATE TABLE  IF NOT EXISTS" +
        " \"BASE_PERMISSIONS\" " + "" +
        "(\"RES_ID\" INTEGER NOT NULL ,\"module_id\" INTEGER NOT NULL ,\"id\" INTEGER PRIMARY KEY " +
        "AUTOINCREMENT UNIQUE ,\"MODULE_UNIQUE_KEY\" TEXT UNIQUE ,\"MODULE_CODE\" TEXT,\"MODULE_NAME\" " +
        "TEXT,\"SCHOOL_ID\" INTEGER NOT NULL );");
        // Without IF EXISTS this throws when app_module is absent, so the 4-to-5 step must have
        // run first.
        db.execSQL("DROP TABLE  app_module ");
    }
}
