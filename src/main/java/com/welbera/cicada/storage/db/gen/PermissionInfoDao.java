/*
 * Maps PermissionInfo objects to rows of the BASE_PERMISSIONS table through greenDAO's
 * AbstractDao, which calls these methods for inserts, updates and cursor reads. The Properties
 * ordinals fix one column order. createTable, both bindValues overloads (at ordinal plus one) and
 * both readEntity methods (at offset plus ordinal) must all follow that order. The row key is the
 * entity's moduleId, held in the autoincrement column "id", while the entity's id property lives
 * in column "permission_id". After an insert, updateKeyAfterInsert writes the generated row id
 * back into moduleId.
 */
package com.welbera.cicada.storage.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welbera.cicada.business.appliance.home.domain.PermissionInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PermissionInfoDao extends AbstractDao<PermissionInfo, Long> {

    public static final String TABLENAME = "BASE_PERMISSIONS";

    /**
     * Properties of entity PermissionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Not the key: the entity's id is stored in permission_id, and as a primitive long it can
         * never be bound as NULL.
         */
        public final static Property Id = new Property(0, long.class, "id", false, "permission_id");
        /**
         * The only property flagged as primary key; its Long type lets null mean a row not yet
         * inserted.
         */
        public final static Property ModuleId = new Property(1, Long.class, "moduleId", true, "id");
        public final static Property ModuleUniqueKey = new Property(2, String.class, "moduleUniqueKey", false, "MODULE_UNIQUE_KEY");
        public final static Property ModuleCode = new Property(3, String.class, "moduleCode", false, "MODULE_CODE");
        public final static Property ModuleName = new Property(4, String.class, "moduleName", false, "MODULE_NAME");
        public final static Property SchoolId = new Property(5, long.class, "schoolId", false, "SCHOOL_ID");
    }


    public PermissionInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PermissionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals; MODULE_UNIQUE_KEY is UNIQUE, so
        // inserting a second row with the same non-null key violates the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_PERMISSIONS\" (" + //
                "\"permission_id\" INTEGER NOT NULL ," + // 0: id
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 1: moduleId
                "\"MODULE_UNIQUE_KEY\" TEXT UNIQUE ," + // 2: moduleUniqueKey
                "\"MODULE_CODE\" TEXT," + // 3: moduleCode
                "\"MODULE_NAME\" TEXT," + // 4: moduleName
                "\"SCHOOL_ID\" INTEGER NOT NULL );"); // 5: schoolId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_PERMISSIONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PermissionInfo entity) {
        // Null fields below are skipped rather than bound, so without clearing, a reused statement
        // would keep the previous entity's values in those slots.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Long moduleId = entity.getModuleId();
        // Left unbound, slot 2 becomes NULL and SQLite assigns the next autoincrement value for
        // the id column.
        if (moduleId != null) {
            stmt.bindLong(2, moduleId);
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
        stmt.bindLong(6, entity.getSchoolId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PermissionInfo entity) {
        // Same binding as the DatabaseStatement overload, for a plain Android statement; the two
        // must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Long moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(2, moduleId);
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
        stmt.bindLong(6, entity.getSchoolId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 1 (id), not column 0, which holds permission_id.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);    
    }    

    /** @inheritdoc */
    @Override
    public PermissionInfo readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal; with offset 0, column 1 gives moduleId and
        // column 5 gives schoolId.
        PermissionInfo entity = new PermissionInfo( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // moduleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // moduleUniqueKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // moduleCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // moduleName
            cursor.getLong(offset + 5) // schoolId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PermissionInfo entity, int offset) {
        // Refills an existing entity in the same column order as the constructor-based read.
        entity.setId(cursor.getLong(offset + 0));
        entity.setModuleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setModuleUniqueKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModuleCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModuleName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSchoolId(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PermissionInfo entity, long rowId) {
        // For example, inserting with a null moduleId that SQLite assigns row 7 leaves the entity
        // with moduleId 7.
        entity.setModuleId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PermissionInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getModuleId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PermissionInfo entity) {
        // An entity with null moduleId counts as never stored.
        return entity.getModuleId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
