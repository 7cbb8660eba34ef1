package com.welbera.cicada.storage.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welbera.cicada.storage.db.model.BaseChildInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "BASE_CHILD_INFO", keyed by the child id. A child is listed under the context as
 * an own child (CCID) or as a relative's child (CRCID). CHILD_CUSTOM_NAME and CHILD_GRADE_NAME are
 * the columns UpdateFrom2To3 added.
 */
public class BaseChildInfoDao extends AbstractDao<BaseChildInfo, Long> {

    public static final String TABLENAME = "BASE_CHILD_INFO";

    /**
     * Properties of entity BaseChildInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ChildId = new Property(0, Long.class, "childId", true, "CHILD_ID");
        public final static Property ChildName = new Property(1, String.class, "childName", false, "CHILD_NAME");
        public final static Property ChildIcon = new Property(2, String.class, "childIcon", false, "CHILD_ICON");
        public final static Property ChildAge = new Property(3, Integer.class, "childAge", false, "CHILD_AGE");
        public final static Property ChildSex = new Property(4, String.class, "childSex", false, "CHILD_SEX");
        public final static Property QrCode = new Property(5, String.class, "qrCode", false, "QR_CODE");
        public final static Property ChildBirth = new Property(6, Long.class, "childBirth", false, "CHILD_BIRTH");
        public final static Property Weight = new Property(7, Float.class, "weight", false, "WEIGHT");
        public final static Property Height = new Property(8, Float.class, "height", false, "HEIGHT");
        public final static Property ChildNamePinyin = new Property(9, String.class, "childNamePinyin", false, "CHILD_NAME_PINYIN");
        public final static Property Relation = new Property(10, String.class, "relation", false, "RELATION");
        public final static Property Address = new Property(11, String.class, "address", false, "ADDRESS");
        public final static Property Ccid = new Property(12, Long.class, "ccid", false, "CCID");
        public final static Property Crcid = new Property(13, Long.class, "crcid", false, "CRCID");
        public final static Property ChildCustomName = new Property(14, String.class, "childCustomName", false, "CHILD_CUSTOM_NAME");
        public final static Property ChildGradeName = new Property(15, String.class, "childGradeName", false, "CHILD_GRADE_NAME");
    }

    private DaoSession daoSession;

    private Query<BaseChildInfo> baseContextInfo_ChildInfoListQuery;
    private Query<BaseChildInfo> baseContextInfo_RelativeChildInfoListQuery;


    public BaseChildInfoDao(DaoConfig config) {
        super(config);
    }

    public BaseChildInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_CHILD_INFO\" (" +
                "\"CHILD_ID\" INTEGER PRIMARY KEY ," + // 0: childId
                "\"CHILD_NAME\" TEXT," + // 1: childName
                "\"CHILD_ICON\" TEXT," + // 2: childIcon
                "\"CHILD_AGE\" INTEGER," + // 3: childAge
                "\"CHILD_SEX\" TEXT," + // 4: childSex
                "\"QR_CODE\" TEXT," + // 5: qrCode
                "\"CHILD_BIRTH\" INTEGER," + // 6: childBirth
                "\"WEIGHT\" REAL," + // 7: weight
                "\"HEIGHT\" REAL," + // 8: height
                "\"CHILD_NAME_PINYIN\" TEXT," + // 9: childNamePinyin
                "\"RELATION\" TEXT," + // 10: relation
                "\"ADDRESS\" TEXT," + // 11: address
                "\"CCID\" INTEGER," + // 12: ccid
                "\"CRCID\" INTEGER," + // 13: crcid
                "\"CHILD_CUSTOM_NAME\" TEXT," + // 14: childCustomName
                "\"CHILD_GRADE_NAME\" TEXT);"); // 15: childGradeName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_CHILD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseChildInfo entity) {
        stmt.clearBindings();
        Long childId = entity.getChildId();
        if (childId != null) {
            stmt.bindLong(1, childId);
        }

        String childName = entity.getChildName();
        if (childName != null) {
            stmt.bindString(2, childName);
        }

        String childIcon = entity.getChildIcon();
        if (childIcon != null) {
            stmt.bindString(3, childIcon);
        }

        Integer childAge = entity.getChildAge();
        if (childAge != null) {
            stmt.bindLong(4, childAge);
        }

        String childSex = entity.getChildSex();
        if (childSex != null) {
            stmt.bindString(5, childSex);
        }

        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(6, qrCode);
        }

        Long childBirth = entity.getChildBirth();
        if (childBirth != null) {
            stmt.bindLong(7, childBirth);
        }

        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(8, weight);
        }

        Float height = entity.getHeight();
        if (height != null) {
            stmt.bindDouble(9, height);
        }

        String childNamePinyin = entity.getChildNamePinyin();
        if (childNamePinyin != null) {
            stmt.bindString(10, childNamePinyin);
        }

        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(11, relation);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }

        Long ccid = entity.getCcid();
        if (ccid != null) {
            stmt.bindLong(13, ccid);
        }

        Long crcid = entity.getCrcid();
        if (crcid != null) {
            stmt.bindLong(14, crcid);
        }

        String childCustomName = entity.getChildCustomName();
        if (childCustomName != null) {
            stmt.bindString(15, childCustomName);
        }

        String childGradeName = entity.getChildGradeName();
        if (childGradeName != null) {
            stmt.bindString(16, childGradeName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseChildInfo entity) {
        stmt.clearBindings();
        Long childId = entity.getChildId();
        if (childId != null) {
            stmt.bindLong(1, childId);
        }

        String childName = entity.getChildName();
        if (childName != null) {
            stmt.bindString(2, childName);
        }

        String childIcon = entity.getChildIcon();
        if (childIcon != null) {
            stmt.bindString(3, childIcon);
        }

        Integer childAge = entity.getChildAge();
        if (childAge != null) {
            stmt.bindLong(4, childAge);
        }

        String childSex = entity.getChildSex();
        if (childSex != null) {
            stmt.bindString(5, childSex);
        }

        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(6, qrCode);
        }

        Long childBirth = entity.getChildBirth();
        if (childBirth != null) {
            stmt.bindLong(7, childBirth);
        }

        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(8, weight);
        }

        Float height = entity.getHeight();
        if (height != null) {
            stmt.bindDouble(9, height);
        }

        String childNamePinyin = entity.getChildNamePinyin();
        if (childNamePinyin != null) {
            stmt.bindString(10, childNamePinyin);
        }

        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(11, relation);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }

        Long ccid = entity.getCcid();
        if (ccid != null) {
            stmt.bindLong(13, ccid);
        }

        Long crcid = entity.getCrcid();
        if (crcid != null) {
            stmt.bindLong(14, crcid);
        }

        String childCustomName = entity.getChildCustomName();
        if (childCustomName != null) {
            stmt.bindString(15, childCustomName);
        }

        String childGradeName = entity.getChildGradeName();
        if (childGradeName != null) {
            stmt.bindString(16, childGradeName);
        }
    }

    @Override
    protected final void attachEntity(BaseChildInfo entity) {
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
    public BaseChildInfo readEntity(Cursor cursor, int offset) {
        BaseChildInfo entity = new BaseChildInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // childId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // childName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // childIcon
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // childAge
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // childSex
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // qrCode
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // childBirth
                cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // weight
                cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // height
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // childNamePinyin
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // relation
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // address
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // ccid
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // crcid
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // childCustomName
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // childGradeName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BaseChildInfo entity, int offset) {
        entity.setChildId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChildName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChildIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChildAge(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setChildSex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQrCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChildBirth(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setWeight(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setHeight(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setChildNamePinyin(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRelation(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCcid(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setCrcid(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setChildCustomName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setChildGradeName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(BaseChildInfo entity, long rowId) {
        entity.setChildId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BaseChildInfo entity) {
        if (entity != null) {
            return entity.getChildId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BaseChildInfo entity) {
        return entity.getChildId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query to resolve the "childInfoList" to-many relationship of BaseContextInfo.
     */
    public List<BaseChildInfo> _queryBaseContextInfo_ChildInfoList(Long ccid) {
        synchronized (this) {
            if (baseContextInfo_ChildInfoListQuery == null) {
                QueryBuilder<BaseChildInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Ccid.eq(null));
                baseContextInfo_ChildInfoListQuery = queryBuilder.build();
            }
        }
        Query<BaseChildInfo> query = baseContextInfo_ChildInfoListQuery.forCurrentThread();
        query.setParameter(0, ccid);
        return query.list();
    }

    /**
     * Internal query to resolve the "relativeChildInfoList" to-many relationship of BaseContextInfo.
     */
    public List<BaseChildInfo> _queryBaseContextInfo_RelativeChildInfoList(Long crcid) {
        synchronized (this) {
            if (baseContextInfo_RelativeChildInfoListQuery == null) {
                QueryBuilder<BaseChildInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Crcid.eq(null));
                baseContextInfo_RelativeChildInfoListQuery = queryBuilder.build();
            }
        }
        Query<BaseChildInfo> query = baseContextInfo_RelativeChildInfoListQuery.forCurrentThread();
        query.setParameter(0, crcid);
        return query.list();
    }

}
