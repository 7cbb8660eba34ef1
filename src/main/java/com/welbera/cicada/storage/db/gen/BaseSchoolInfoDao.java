/*
 * Maps BaseSchoolInfo objects to rows of the BASE_SCHOOL_INFO table through greenDAO, keyed by a
 * Long stored in the auto-incremented "id" column. Writes go through the two bindValues overloads,
 * which fill statement parameters 1 to 5 in Properties order. Reads go through readKey and the
 * readEntity pair, which take the same columns from a cursor starting at a given offset. After an
 * insert, the new row id is passed to updateKeyAfterInsert, which writes it back into the entity,
 * so createTable, Properties, binding and reading must keep one column order.
 */
package com.welbera.cicada.storage.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welbera.cicada.storage.db.model.BaseSchoolInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BaseSchoolInfoDao extends AbstractDao<BaseSchoolInfo, Long> {

    public static final String TABLENAME = "BASE_SCHOOL_INFO";

    /**
     * Properties of entity BaseSchoolInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 fix each column's position: binding uses ordinal + 1 as the parameter
         * index and reading uses offset + ordinal. Id maps to the lower-case "id" column, unlike
         * the upper-case names of the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property SchoolId = new Property(1, Long.class, "schoolId", false, "SCHOOL_ID");
        public final static Property SchoolName = new Property(2, String.class, "schoolName", false, "SCHOOL_NAME");
        public final static Property SchoolIcon = new Property(3, String.class, "schoolIcon", false, "SCHOOL_ICON");
        public final static Property RoleType = new Property(4, int.class, "roleType", false, "ROLE_TYPE");
    }


    public BaseSchoolInfoDao(DaoConfig config) {
        super(config);
    }

    public BaseSchoolInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SCHOOL_ID is UNIQUE, so a plain insert of a second row with the same school id fails
        // with a constraint error. ROLE_TYPE is NOT NULL, matching the primitive int that is
        // always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_SCHOOL_INFO\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCHOOL_ID\" INTEGER UNIQUE ," + // 1: schoolId
                "\"SCHOOL_NAME\" TEXT," + // 2: schoolName
                "\"SCHOOL_ICON\" TEXT," + // 3: schoolIcon
                "\"ROLE_TYPE\" INTEGER NOT NULL );"); // 4: roleType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_SCHOOL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseSchoolInfo entity) {
        // The statement may be reused between entities, so old values are cleared first. Any
        // parameter skipped by the null checks below then stays NULL instead of keeping the
        // previous entity's value. A null id thus lets SQLite choose the next autoincrement value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long schoolId = entity.getSchoolId();
        if (schoolId != null) {
            stmt.bindLong(2, schoolId);
        }

        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(3, schoolName);
        }

        String schoolIcon = entity.getSchoolIcon();
        if (schoolIcon != null) {
            stmt.bindString(4, schoolIcon);
        }
        // roleType is a primitive int and is bound with no null check, so 0 is stored as 0, not
        // NULL.
        stmt.bindLong(5, entity.getRoleType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseSchoolInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long schoolId = entity.getSchoolId();
        if (schoolId != null) {
            stmt.bindLong(2, schoolId);
        }

        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(3, schoolName);
        }

        String schoolIcon = entity.getSchoolIcon();
        if (schoolIcon != null) {
            stmt.bindString(4, schoolIcon);
        }
        stmt.bindLong(5, entity.getRoleType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column is NULL; offset is the cursor index of this entity's
        // first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BaseSchoolInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity; with offset 3, for example, schoolName comes from cursor column 5.
        // roleType needs no null check because its column is NOT NULL.
        BaseSchoolInfo entity = new BaseSchoolInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // schoolId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // schoolName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // schoolIcon
                cursor.getInt(offset + 4) // roleType
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BaseSchoolInfo entity, int offset) {
        // Overwrites every field of an existing instance, setting nullable fields back to null
        // when their columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSchoolId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSchoolName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSchoolIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoleType(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(BaseSchoolInfo entity, long rowId) {
        // With an INTEGER PRIMARY KEY the SQLite row id equals the id column, so the entity
        // receives the key its row was stored under.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BaseSchoolInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BaseSchoolInfo entity) {
        // An entity whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
