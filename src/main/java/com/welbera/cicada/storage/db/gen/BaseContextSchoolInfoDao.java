/*
 * Maps BaseContextSchoolInfo objects to the five-column BASE_CONTEXT_SCHOOL_INFO table and keeps
 * the DaoSession, giving it to each entity it attaches. It also reaches the school and role DAOs
 * through that session. The deep methods run a single SELECT that LEFT JOINs BASE_SCHOOL_INFO on
 * SID and BASE_ROLE_INFO on RID. loadCurrentDeep then splits each result row by column counts into
 * the entity, its school and its role. A cached query selects rows by ccsid to fill the
 * schoolDetailList of another entity.
 */
package com.welbera.cicada.storage.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welbera.cicada.storage.db.model.BaseContextSchoolInfo;
import com.welbera.cicada.storage.db.model.BaseRoleInfo;
import com.welbera.cicada.storage.db.model.BaseSchoolInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "BASE_CONTEXT_SCHOOL_INFO".
*/
public class BaseContextSchoolInfoDao extends AbstractDao<BaseContextSchoolInfo, Long> {

    public static final String TABLENAME = "BASE_CONTEXT_SCHOOL_INFO";

    /**
     * Properties of entity BaseContextSchoolInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Ccsid = new Property(1, Long.class, "ccsid", false, "CCSID");
        public final static Property Sid = new Property(2, Long.class, "sid", false, "SID");
        /**
         * roleType is a primitive int and NOT NULL, so bind slot 4 is always filled, while the
         * nullable slots around it may be skipped.
         */
        public final static Property RoleType = new Property(3, int.class, "roleType", false, "ROLE_TYPE");
        public final static Property Rid = new Property(4, Long.class, "rid", false, "RID");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * so attachEntity passes null, and the deep queries throw NullPointerException when they reach
     * the other DAOs.
     */
    private DaoSession daoSession;

    private Query<BaseContextSchoolInfo> baseContextInfo_SchoolDetailListQuery;


    public BaseContextSchoolInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BaseContextSchoolInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties positions and the bind slots 1 to 5.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_CONTEXT_SCHOOL_INFO\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CCSID\" INTEGER," + // 1: ccsid
                "\"SID\" INTEGER," + // 2: sid
                "\"ROLE_TYPE\" INTEGER NOT NULL ," + // 3: roleType
                "\"RID\" INTEGER);"); // 4: rid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_CONTEXT_SCHOOL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseContextSchoolInfo entity) {
        // Clearing first leaves skipped slots NULL instead of keeping the previous row's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long ccsid = entity.getCcsid();
        if (ccsid != null) {
            stmt.bindLong(2, ccsid);
        }
 
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(3, sid);
        }
        stmt.bindLong(4, entity.getRoleType());
 
        Long rid = entity.getRid();
        if (rid != null) {
            stmt.bindLong(5, rid);
        }
    }

    /**
     * Same binding as above, for Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseContextSchoolInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long ccsid = entity.getCcsid();
        if (ccsid != null) {
            stmt.bindLong(2, ccsid);
        }
 
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(3, sid);
        }
        stmt.bindLong(4, entity.getRoleType());
 
        Long rid = entity.getRid();
        if (rid != null) {
            stmt.bindLong(5, rid);
        }
    }

    @Override
    protected final void attachEntity(BaseContextSchoolInfo entity) {
        super.attachEntity(entity);
        // The base class calls this when an entity is attached. After calling super, it gives the
        // entity this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BaseContextSchoolInfo readEntity(Cursor cursor, int offset) {
        // Only roleType is read without a null check, because its column cannot be NULL.
        BaseContextSchoolInfo entity = new BaseContextSchoolInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ccsid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // sid
            cursor.getInt(offset + 3), // roleType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // rid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaseContextSchoolInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCcsid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRoleType(cursor.getInt(offset + 3));
        entity.setRid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BaseContextSchoolInfo entity, long rowId) {
        // ID is INTEGER PRIMARY KEY, so SQLite uses it as the row id. The insert's rowId is
        // therefore the new id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BaseContextSchoolInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BaseContextSchoolInfo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "schoolDetailList" to-many relationship of BaseContextInfo. */
    public List<BaseContextSchoolInfo> _queryBaseContextInfo_SchoolDetailList(Long ccsid) {
        // The query is built once under the lock with a null placeholder, and each call then binds
        // its own ccsid.
        synchronized (this) {
            if (baseContextInfo_SchoolDetailListQuery == null) {
                QueryBuilder<BaseContextSchoolInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Ccsid.eq(null));
                baseContextInfo_SchoolDetailListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread copy, so setting parameter 0 here does not affect
        // other threads. A null ccsid matches no rows.
        Query<BaseContextSchoolInfo> query = baseContextInfo_SchoolDetailListQuery.forCurrentThread();
        query.setParameter(0, ccsid);
        return query.list();
    }

    /**
     * Cached SELECT prefix shared by every deep query; it is built on first use.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The column order decides the offsets in loadCurrentDeep: this table's columns under
            // alias T, then the school columns under T0, then the role columns under T1. With this
            // table's five columns, the school columns start at index 5.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getBaseSchoolInfoDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getBaseRoleInfoDao().getAllColumns());
            builder.append(" FROM BASE_CONTEXT_SCHOOL_INFO T");
            // LEFT JOIN keeps a row even when no school or role matches; the joined columns are
            // then NULL.
            builder.append(" LEFT JOIN BASE_SCHOOL_INFO T0 ON T.\"SID\"=T0.\"id\"");
            builder.append(" LEFT JOIN BASE_ROLE_INFO T1 ON T.\"RID\"=T1.\"ROLE_ID\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected BaseContextSchoolInfo loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this table's columns from position 0; lock tells the base class whether to lock
        // the identity scope itself.
        BaseContextSchoolInfo entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        BaseSchoolInfo schoolInfo = loadCurrentOther(daoSession.getBaseSchoolInfoDao(), cursor, offset);
        entity.setSchoolInfo(schoolInfo);

        // Moves past the school columns to the first role column. For example, 5 plus the school
        // column count.
        offset += daoSession.getBaseSchoolInfoDao().getAllColumns().length;
        BaseRoleInfo roleInfo = loadCurrentOther(daoSession.getBaseRoleInfoDao(), cursor, offset);
        entity.setRoleInfo(roleInfo);

        return entity;    
    }

    public BaseContextSchoolInfo loadDeep(Long key) {
        // Throws unless the key is a single column; a null key then returns null before any SQL
        // runs.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a ? placeholder for each key column, under alias T.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument that binds to that placeholder.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row, which can happen only if a join matches
            // several rows, throws with the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // true because no outer code holds the identity scope lock for this single read.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed even when the method returns early or throws.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new BaseContextSchoolInfo objects. */
    public List<BaseContextSchoolInfo> loadAllDeepFromCursor(Cursor cursor) {
        // The cursor's row count sizes the list and, when an identity scope exists, reserves room
        // for that many entries in it.
        int count = cursor.getCount();
        List<BaseContextSchoolInfo> list = new ArrayList<BaseContextSchoolInfo>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop, which is why each row is read with
                // lock set to false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<BaseContextSchoolInfo> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Delegates to loadAllDeepFromCursor and closes the cursor afterwards, even if reading
            // throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<BaseContextSchoolInfo> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim to the deep SELECT, so it must start with WHERE (or another
        // clause) and may use the aliases T, T0 and T1. selectionArg fills its ? placeholders in
        // order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
