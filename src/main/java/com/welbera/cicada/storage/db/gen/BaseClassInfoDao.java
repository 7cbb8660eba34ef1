/*
 * Maps BaseClassInfo objects to rows of the BASE_CLASS_INFO table through greenDAO's AbstractDao.
 * Properties fixes each field's column position (0 to 14), and createTable, both bindValues
 * methods and both readEntity methods follow that same order, so a column added or moved must
 * change in all of them together. The Long id is the key, and updateKeyAfterInsert copies the row
 * id returned by an insert into it. Two cached queries select rows by cicid or by cscid to build
 * the classInfoList lists of two other entities.
 */
package com.welbera.cicada.storage.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welbera.cicada.storage.db.model.BaseClassInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "BASE_CLASS_INFO".
*/
public class BaseClassInfoDao extends AbstractDao<BaseClassInfo, Long> {

    /**
     * Table name used by greenDAO when it builds its own SQL; the SQL in this class writes the
     * same name out in full.
     */
    public static final String TABLENAME = "BASE_CLASS_INFO";

    /**
     * Properties of entity BaseClassInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position, and the fourth marks the primary
         * key; the column name "id" is lower case here, unlike the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property SchoolId = new Property(1, Long.class, "schoolId", false, "SCHOOL_ID");
        public final static Property SchoolName = new Property(2, String.class, "schoolName", false, "SCHOOL_NAME");
        public final static Property ClassId = new Property(3, Long.class, "classId", false, "CLASS_ID");
        public final static Property Cscid = new Property(4, Long.class, "cscid", false, "CSCID");
        /**
         * The property is named cicid but the column is CIC_ID, and queries built from this
         * Property use the column name.
         */
        public final static Property Cicid = new Property(5, Long.class, "cicid", false, "CIC_ID");
        public final static Property ClassName = new Property(6, String.class, "className", false, "CLASS_NAME");
        public final static Property CustomName = new Property(7, String.class, "customName", false, "CUSTOM_NAME");
        public final static Property ClassType = new Property(8, Integer.class, "classType", false, "CLASS_TYPE");
        public final static Property ClassCode = new Property(9, String.class, "classCode", false, "CLASS_CODE");
        public final static Property ClassIcon = new Property(10, String.class, "classIcon", false, "CLASS_ICON");
        public final static Property GradeId = new Property(11, Long.class, "gradeId", false, "GRADE_ID");
        public final static Property GradeName = new Property(12, String.class, "gradeName", false, "GRADE_NAME");
        public final static Property GroupId = new Property(13, String.class, "groupId", false, "GROUP_ID");
        /**
         * roleType is a primitive int, so its column is NOT NULL and it is bound and read without
         * a null check.
         */
        public final static Property RoleType = new Property(14, int.class, "roleType", false, "ROLE_TYPE");
    };

    /**
     * Built once by _queryBaseChildInfo_ClassInfoList and reused by later calls; the other field
     * serves _queryBaseContextSchoolInfo_ClassInfoList in the same way.
     */
    private Query<BaseClassInfo> baseChildInfo_ClassInfoListQuery;
    private Query<BaseClassInfo> baseContextSchoolInfo_ClassInfoListQuery;

    public BaseClassInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed only to the superclass; this DAO keeps no field for it.
     */
    public BaseClassInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, the plain CREATE TABLE makes SQLite report an error if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because CLASS_ID is UNIQUE, inserting a second row with the same classId violates a
        // constraint. AUTOINCREMENT means SQLite does not reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_CLASS_INFO\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCHOOL_ID\" INTEGER," + // 1: schoolId
                "\"SCHOOL_NAME\" TEXT," + // 2: schoolName
                "\"CLASS_ID\" INTEGER UNIQUE ," + // 3: classId
                "\"CSCID\" INTEGER," + // 4: cscid
                "\"CIC_ID\" INTEGER," + // 5: cicid
                "\"CLASS_NAME\" TEXT," + // 6: className
                "\"CUSTOM_NAME\" TEXT," + // 7: customName
                "\"CLASS_TYPE\" INTEGER," + // 8: classType
                "\"CLASS_CODE\" TEXT," + // 9: classCode
                "\"CLASS_ICON\" TEXT," + // 10: classIcon
                "\"GRADE_ID\" INTEGER," + // 11: gradeId
                "\"GRADE_NAME\" TEXT," + // 12: gradeName
                "\"GROUP_ID\" TEXT," + // 13: groupId
                "\"ROLE_TYPE\" INTEGER NOT NULL );"); // 14: roleType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_CLASS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseClassInfo entity) {
        // The statement is reused from row to row, and null fields below are skipped. Clearing
        // first leaves skipped slots NULL; without it a slot would keep the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind slots are 1-based, so slot = Property position + 1 (classId, position 3, goes
            // to slot 4). A null id leaves slot 1 NULL, and SQLite then assigns a new row id.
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
 
        Long classId = entity.getClassId();
        if (classId != null) {
            stmt.bindLong(4, classId);
        }
 
        Long cscid = entity.getCscid();
        if (cscid != null) {
            stmt.bindLong(5, cscid);
        }
 
        Long cicid = entity.getCicid();
        if (cicid != null) {
            stmt.bindLong(6, cicid);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(7, className);
        }
 
        String customName = entity.getCustomName();
        if (customName != null) {
            stmt.bindString(8, customName);
        }
 
        Integer classType = entity.getClassType();
        if (classType != null) {
            // The Integer is widened to long, because SQLite stores all integer columns through
            // the same long binding.
            stmt.bindLong(9, classType);
        }
 
        String classCode = entity.getClassCode();
        if (classCode != null) {
            stmt.bindString(10, classCode);
        }
 
        String classIcon = entity.getClassIcon();
        if (classIcon != null) {
            stmt.bindString(11, classIcon);
        }
 
        Long gradeId = entity.getGradeId();
        if (gradeId != null) {
            stmt.bindLong(12, gradeId);
        }
 
        String gradeName = entity.getGradeName();
        if (gradeName != null) {
            stmt.bindString(13, gradeName);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(14, groupId);
        }
        // roleType is bound even when it is 0, which satisfies the NOT NULL column.
        stmt.bindLong(15, entity.getRoleType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseClassInfo entity) {
        // This does the same work as the DatabaseStatement variant, but on Android's
        // SQLiteStatement. Both must bind the same slots.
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
 
        Long classId = entity.getClassId();
        if (classId != null) {
            stmt.bindLong(4, classId);
        }
 
        Long cscid = entity.getCscid();
        if (cscid != null) {
            stmt.bindLong(5, cscid);
        }
 
        Long cicid = entity.getCicid();
        if (cicid != null) {
            stmt.bindLong(6, cicid);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(7, className);
        }
 
        String customName = entity.getCustomName();
        if (customName != null) {
            stmt.bindString(8, customName);
        }
 
        Integer classType = entity.getClassType();
        if (classType != null) {
            stmt.bindLong(9, classType);
        }
 
        String classCode = entity.getClassCode();
        if (classCode != null) {
            stmt.bindString(10, classCode);
        }
 
        String classIcon = entity.getClassIcon();
        if (classIcon != null) {
            stmt.bindString(11, classIcon);
        }
 
        Long gradeId = entity.getGradeId();
        if (gradeId != null) {
            stmt.bindLong(12, gradeId);
        }
 
        String gradeName = entity.getGradeName();
        if (gradeName != null) {
            stmt.bindString(13, gradeName);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(14, groupId);
        }
        stmt.bindLong(15, entity.getRoleType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, which lets its columns
        // follow other columns in a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BaseClassInfo readEntity(Cursor cursor, int offset) {
        // Each isNull check maps SQL NULL to Java null, because the cursor getters would not
        // return null for a NULL column. Arguments follow column positions 0 to 14.
        BaseClassInfo entity = new BaseClassInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // schoolId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // schoolName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // classId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // cscid
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // cicid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // className
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customName
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // classType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // classCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // classIcon
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // gradeId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // gradeName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // groupId
            cursor.getInt(offset + 14) // roleType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaseClassInfo entity, int offset) {
        // Refreshes an existing object in place instead of creating one, reading the same columns
        // in the same order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSchoolId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSchoolName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCscid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCicid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setClassName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClassType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setClassCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setClassIcon(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGradeId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setGradeName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGroupId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRoleType(cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BaseClassInfo entity, long rowId) {
        // The id column is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id. The
        // rowId from the insert is therefore the new id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BaseClassInfo entity) {
        // A null entity yields a null key here, while hasKey below dereferences its argument and
        // throws for null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BaseClassInfo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write the loaded column values back into existing
        // objects through readEntity.
        return true;
    }
    
    /** Internal query to resolve the "classInfoList" to-many relationship of BaseChildInfo. */
    public List<BaseClassInfo> _queryBaseChildInfo_ClassInfoList(Long cicid) {
        // The lock makes sure only one thread builds the shared query. It is built with a
        // placeholder value of null, which each call replaces.
        synchronized (this) {
            if (baseChildInfo_ClassInfoListQuery == null) {
                QueryBuilder<BaseClassInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Cicid.eq(null));
                baseChildInfo_ClassInfoListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread copy, so setting the parameter here does not
        // disturb a call running on another thread.
        Query<BaseClassInfo> query = baseChildInfo_ClassInfoListQuery.forCurrentThread();
        // Parameter 0 is the only placeholder, CIC_ID = ?. A null cicid binds NULL, and because "=
        // NULL" is never true in SQL, the list comes back empty.
        query.setParameter(0, cicid);
        // No order is set, so rows come back in whatever order SQLite returns them.
        return query.list();
    }

    /** Internal query to resolve the "classInfoList" to-many relationship of BaseContextSchoolInfo. */
    public List<BaseClassInfo> _queryBaseContextSchoolInfo_ClassInfoList(Long cscid) {
        synchronized (this) {
            if (baseContextSchoolInfo_ClassInfoListQuery == null) {
                // Same lazy build as above, but filtered on CSCID; a null cscid also yields an
                // empty list.
                QueryBuilder<BaseClassInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Cscid.eq(null));
                baseContextSchoolInfo_ClassInfoListQuery = queryBuilder.build();
            }
        }
        Query<BaseClassInfo> query = baseContextSchoolInfo_ClassInfoListQuery.forCurrentThread();
        query.setParameter(0, cscid);
        return query.list();
    }

}
