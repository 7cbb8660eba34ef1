/*
 * Opens one writable SQLite database per user, named "cicada_db_" plus the user id from
 * AppPreferences (user 7 gives "cicada_db_7"), and hands out DAO sessions over it. The shared
 * instance is built with double-checked locking on a volatile field.
 */
package com.welbera.cicada.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welbera.cicada.storage.db.gen.DaoMaster;
import com.welbera.cicada.storage.db.gen.DaoSession;
import com.welbera.cicada.storage.preference.AppPreferences;

public class DBManager {

    private DaoOpenHelper openHelper;
    private SQLiteDatabase db;
    private static volatile DBManager mInstance;

    public DBManager(Context context) {
        openHelper = new DaoOpenHelper(context, "cicada_db_" + AppPreferences.getInstance().getUserId(), null);
        db = openHelper.getWritableDatabase();
    }

    public static DBManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Each call wraps the same open database in a new DaoMaster and returns a new session from it.
     */
    public DaoSession getDaoSession() {
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * The shared instance is cleared first, so the next getInstance opens a database named after
     * whatever user id AppPreferences holds then.
     */
    public void closeDb() {
        mInstance = null;
        if (openHelper != null) {
            openHelper.close();
        }
        if (db != null && db.isOpen()) {
            db.close();
        }
        openHelper = null;
        db = null;
    }

}
