package com.welbera.cicada.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welbera.cicada.storage.db.gen.ApplianceInfoDao;
import com.welbera.cicada.storage.db.gen.DaoMaster;
import com.welbera.cicada.storage.db.gen.PermissionInfoDao;
import com.welbera.cicada.storage.db.update.UpdateFrom1To2;
import com.welbera.cicada.storage.db.update.UpdateFrom2To3;
import com.welbera.cicada.storage.db.update.UpdateFrom3To4;
import com.welbera.cicada.storage.db.update.UpdateFrom4To5;
import com.welbera.cicada.storage.db.update.UpdateFrom5To6;
import com.welbera.cicada.storage.db.update.UpdateFrom6To7;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Opens the user's database: a new database gets every table of the current schema
 * (DaoMaster.createAllTables); an older one is brought up one version at a time, keeping its data,
 * except for the apps and permissions tables, which are made anew (see {@link #onUpgrade}).
 */
public class DaoOpenHelper extends DaoMaster.OpenHelper {

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Runs each step from oldVersion up to newVersion in order; for example a version 3 database
     * goes through UpdateFrom3To4, then UpdateFrom4To5, UpdateFrom5To6 and UpdateFrom6To7. SQLite
     * calls this inside one transaction, so a failing step leaves the database at its old version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int version = oldVersion; version < newVersion; version++) {
            switch (version) {
                case 1:
                    new UpdateFrom1To2(db);
                    break;
                case 2:
                    new UpdateFrom2To3(db);
                    break;
                case 3:
                    new UpdateFrom3To4(db);
                    break;
                case 4:
                    new UpdateFrom4To5(db);
                    break;
                case 5:
                    new UpdateFrom5To6(db);
                    break;
                case 6:
                    new UpdateFrom6To7(db);
                    break;
                default:
                    break;
            }
        }
        // The steps leave BASE_MODULES without the module_id, MODULE_UNIQUE_KEY and MODULE_TYPE
        // columns that ApplianceInfoDao reads and writes, and create BASE_PERMISSIONS with RES_ID
        // and module_id where PermissionInfoDao has permission_id. Both tables are emptied and
        // refilled from the server on every load of the permissions (DBPermissionHelper), so they
        // are dropped and created again in the current layout.
        Database database = new StandardDatabase(db);
        ApplianceInfoDao.dropTable(database, true);
        ApplianceInfoDao.createTable(database, false);
        PermissionInfoDao.dropTable(database, true);
        PermissionInfoDao.createTable(database, false);
    }
}
