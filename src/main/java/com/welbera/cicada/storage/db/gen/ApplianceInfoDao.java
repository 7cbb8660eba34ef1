package com.welbera.cicada.storage.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welbera.cicada.business.appliance.home.domain.ApplianceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BASE_MODULES": the applications of each school. The key is moduleId, a local
 * number stored in the "id" column and assigned on insert; the server's id of the application is
 * the entity's id, stored in "module_id". The same application appears once per school, told apart
 * by the unique MODULE_UNIQUE_KEY (school id followed by application id), so storing it again for
 * the same school replaces the row.
 */
public class ApplianceInfoDao extends AbstractDao<ApplianceInfo, Long> {

    public static final String TABLENAME = "BASE_MODULES";

    /**
     * Properties of entity ApplianceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ModuleId = new Property(0, Long.class, "moduleId", true, "id");
        public final static Property Id = new Property(1, Long.class, "id", false, "module_id");
        public final static Property ModuleUniqueKey = new Property(2, String.class, "moduleUniqueKey", false, "MODULE_UNIQUE_KEY");
        public final static Property ModuleCode = new Property(3, String.class, "moduleCode", false, "MODULE_CODE");
        public final static Property ModuleName = new Property(4, String.class, "moduleName", false, "MODULE_NAME");
        public final static Property SortNum = new Property(5, int.class, "sortNum", false, "SORT_NUM");
        public final static Property SchoolId = new Property(6, long.class, "schoolId", false, "SCHOOL_ID");
        public final static Property Frequently = new Property(7, int.class, "frequently", false, "FREQUENTLY");
        /**
         * linkUrl and iconUrl keep the camel-case column names that UpdateFrom6To7 added.
         */
        public final static Property LinkUrl = new Property(8, String.class, "linkUrl", false, "linkUrl");
        public final static Property IconUrl = new Property(9, String.class, "iconUrl", false, "iconUrl");
        public final static Property ModuleType = new Property(10, int.class, "moduleType", false, "MODULE_TYPE");
    }


    public ApplianceInfoDao(DaoConfig config) {
        super(config);
    }

    public ApplianceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_MODULES\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: moduleId
                "\"module_id\" INTEGER," + // 1: id
                "\"MODULE_UNIQUE_KEY\" TEXT UNIQUE ," + // 2: moduleUniqueKey
                "\"MODULE_CODE\" TEXT," + // 3: moduleCode
                "\"MODULE_NAME\" TEXT," + // 4: moduleName
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 5: sortNum
                "\"SCHOOL_ID\" INTEGER NOT NULL ," + // 6: schoolId
                "\"FREQUENTLY\" INTEGER NOT NULL ," + // 7: frequently
                "\"linkUrl\" TEXT," + // 8: linkUrl
                "\"iconUrl\" TEXT," + // 9: iconUrl
                "\"MODULE_TYPE\" INTEGER NOT NULL );"); // 10: moduleType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_MODULES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApplianceInfo entity) {
        stmt.clearBindings();
        Long moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(1, moduleId);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String moduleUniqueKey = entity.getModuleUniqueKey();
        if (moduleUniqueKey != null) {
            stmt.bindString(3, moduleUniqueKey);
        }

        String moduleCode = entity.getModuleCode();
        if (moduleCode != null) {
            stmt.bindString(4, moduleCode);
        }

        String moduleName = entity.getModuleName();
        if (moduleName != null) {
            stmt.bindString(5, moduleName);
        }
        stmt.bindLong(6, entity.getSortNum());
        stmt.bindLong(7, entity.getSchoolId());
        stmt.bindLong(8, entity.getFrequently());

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(9, linkUrl);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(10, iconUrl);
        }
        stmt.bindLong(11, entity.getModuleType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ApplianceInfo entity) {
        stmt.clearBindings();
        Long moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(1, moduleId);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String moduleUniqueKey = entity.getModuleUniqueKey();
        if (moduleUniqueKey != null) {
            stmt.bindString(3, moduleUniqueKey);
        }

        String moduleCode = entity.getModuleCode();
        if (moduleCode != null) {
            stmt.bindString(4, moduleCode);
        }

        String moduleName = entity.getModuleName();
        if (moduleName != null) {
            stmt.bindString(5, moduleName);
        }
        stmt.bindLong(6, entity.getSortNum());
        stmt.bindLong(7, entity.getSchoolId());
        stmt.bindLong(8, entity.getFrequently());

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(9, linkUrl);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(10, iconUrl);
        }
        stmt.bindLong(11, entity.getModuleType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ApplianceInfo readEntity(Cursor cursor, int offset) {
        ApplianceInfo entity = new ApplianceInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // moduleId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // moduleUniqueKey
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // moduleCode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // moduleName
                cursor.getInt(offset + 5), // sortNum
                cursor.getLong(offset + 6), // schoolId
                cursor.getInt(offset + 7), // frequently
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // linkUrl
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // iconUrl
                cursor.getInt(offset + 10) // moduleType
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ApplianceInfo entity, int offset) {
        entity.setModuleId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setModuleUniqueKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModuleCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModuleName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSortNum(cursor.getInt(offset + 5));
        entity.setSchoolId(cursor.getLong(offset + 6));
        entity.setFrequently(cursor.getInt(offset + 7));
        entity.setLinkUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIconUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setModuleType(cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(ApplianceInfo entity, long rowId) {
        entity.setModuleId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ApplianceInfo entity) {
        if (entity != null) {
            return entity.getModuleId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ApplianceInfo entity) {
        return entity.getModuleId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
