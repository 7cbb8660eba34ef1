package com.welbera.cicada.storage.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 7): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Version 7 is reached from older databases through the steps in storage.db.update
     * (UpdateFrom1To2 ... UpdateFrom6To7), which DaoOpenHelper runs on upgrade.
     */
    public static final int SCHEMA_VERSION = 7;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        PermissionInfoDao.createTable(db, ifNotExists);
        ApplianceInfoDao.createTable(db, ifNotExists);
        ChatUserInfoDao.createTable(db, ifNotExists);
        AttendanceCardInfoDao.createTable(db, ifNotExists);
        BaseClassInfoDao.createTable(db, ifNotExists);
        BaseSchoolInfoDao.createTable(db, ifNotExists);
        BaseChildInfoDao.createTable(db, ifNotExists);
        BaseContextSchoolInfoDao.createTable(db, ifNotExists);
        BaseContextUserInfoDao.createTable(db, ifNotExists);
        BaseRoleInfoDao.createTable(db, ifNotExists);
        BaseContextInfoDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registers every DAO class; DaoSession looks their configs up in the map built here.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(PermissionInfoDao.class);
        registerDaoClass(ApplianceInfoDao.class);
        registerDaoClass(ChatUserInfoDao.class);
        registerDaoClass(AttendanceCardInfoDao.class);
        registerDaoClass(BaseClassInfoDao.class);
        registerDaoClass(BaseSchoolInfoDao.class);
        registerDaoClass(BaseChildInfoDao.class);
        registerDaoClass(BaseContextSchoolInfoDao.class);
        registerDaoClass(BaseContextUserInfoDao.class);
        registerDaoClass(BaseRoleInfoDao.class);
        registerDaoClass(BaseContextInfoDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

}
