package com.welbera.cicada.storage.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welbera.cicada.storage.db.model.BaseContextInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BASE_CONTEXT_INFO": the user's context, one row keyed by the user id. CUIID
 * points to the user's row in BASE_CONTEXT_USER_INFO.
 */
public class BaseContextInfoDao extends AbstractDao<BaseContextInfo, Long> {

    public static final String TABLENAME = "BASE_CONTEXT_INFO";

    /**
     * Properties of entity BaseContextInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property CustomerType = new Property(1, int.class, "customerType", false, "CUSTOMER_TYPE");
        public final static Property RoleType = new Property(2, int.class, "roleType", false, "ROLE_TYPE");
        public final static Property Cuiid = new Property(3, Long.class, "cuiid", false, "CUIID");
        public final static Property FamilyChildren = new Property(4, String.class, "familyChildren", false, "FAMILY_CHILDREN");
    }

    private DaoSession daoSession;


    public BaseContextInfoDao(DaoConfig config) {
        super(config);
    }

    public BaseContextInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_CONTEXT_INFO\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CUSTOMER_TYPE\" INTEGER NOT NULL ," + // 1: customerType
                "\"ROLE_TYPE\" INTEGER NOT NULL ," + // 2: roleType
                "\"CUIID\" INTEGER," + // 3: cuiid
                "\"FAMILY_CHILDREN\" TEXT);"); // 4: familyChildren
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_CONTEXT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseContextInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCustomerType());
        stmt.bindLong(3, entity.getRoleType());

        Long cuiid = entity.getCuiid();
        if (cuiid != null) {
            stmt.bindLong(4, cuiid);
        }

        String familyChildren = entity.getFamilyChildren();
        if (familyChildren != null) {
            stmt.bindString(5, familyChildren);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseContextInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCustomerType());
        stmt.bindLong(3, entity.getRoleType());

        Long cuiid = entity.getCuiid();
        if (cuiid != null) {
            stmt.bindLong(4, cuiid);
        }

        String familyChildren = entity.getFamilyChildren();
        if (familyChildren != null) {
            stmt.bindString(5, familyChildren);
        }
    }

    @Override
    protected final void attachEntity(BaseContextInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BaseContextInfo readEntity(Cursor cursor, int offset) {
        BaseContextInfo entity = new BaseContextInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // customerType
                cursor.getInt(offset + 2), // roleType
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // cuiid
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // familyChildren
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BaseContextInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomerType(cursor.getInt(offset + 1));
        entity.setRoleType(cursor.getInt(offset + 2));
        entity.setCuiid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFamilyChildren(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(BaseContextInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BaseContextInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BaseContextInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
