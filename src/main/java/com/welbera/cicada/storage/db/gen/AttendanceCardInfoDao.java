package com.welbera.cicada.storage.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "BASE_ATTENDANCE_CARD" (the layout UpdateFrom3To4 creates). Cards are found by
 * their unique CARD_NUMBER, so storing a card again replaces the row of the same number; the
 * "_id" key is a local row number. CAC_ID links a card to the child row it belongs to.
 */
public class AttendanceCardInfoDao extends AbstractDao<AttendanceCardInfo, Long> {

    public static final String TABLENAME = "BASE_ATTENDANCE_CARD";

    /**
     * Properties of entity AttendanceCardInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SchoolName = new Property(1, String.class, "schoolName", false, "SCHOOL_NAME");
        public final static Property SchoolAddress = new Property(2, String.class, "schoolAddress", false, "SCHOOL_ADDRESS");
        public final static Property CardNumber = new Property(3, String.class, "cardNumber", false, "CARD_NUMBER");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property Cacid = new Property(6, Long.class, "cacid", false, "CAC_ID");
    }

    private Query<AttendanceCardInfo> baseChildInfo_CardInfosQuery;


    public AttendanceCardInfoDao(DaoConfig config) {
        super(config);
    }

    public AttendanceCardInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_ATTENDANCE_CARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"SCHOOL_NAME\" TEXT," + // 1: schoolName
                "\"SCHOOL_ADDRESS\" TEXT," + // 2: schoolAddress
                "\"CARD_NUMBER\" TEXT UNIQUE ," + // 3: cardNumber
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: userId
                "\"USER_NAME\" TEXT," + // 5: userName
                "\"CAC_ID\" INTEGER);"); // 6: cacid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_ATTENDANCE_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AttendanceCardInfo entity) {
        stmt.clearBindings();
        // A card not stored yet has no id; "_id" is SQLite's row id, so leaving it unbound lets
        // SQLite assign the next number despite the NOT NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(2, schoolName);
        }

        String schoolAddress = entity.getSchoolAddress();
        if (schoolAddress != null) {
            stmt.bindString(3, schoolAddress);
        }

        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(4, cardNumber);
        }
        // USER_ID is NOT NULL: every card has an owner, and a card without one fails here.
        stmt.bindLong(5, entity.getUserId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }

        Long cacid = entity.getCacid();
        if (cacid != null) {
            stmt.bindLong(7, cacid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AttendanceCardInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(2, schoolName);
        }

        String schoolAddress = entity.getSchoolAddress();
        if (schoolAddress != null) {
            stmt.bindString(3, schoolAddress);
        }

        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(4, cardNumber);
        }
        stmt.bindLong(5, entity.getUserId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }

        Long cacid = entity.getCacid();
        if (cacid != null) {
            stmt.bindLong(7, cacid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AttendanceCardInfo readEntity(Cursor cursor, int offset) {
        AttendanceCardInfo entity = new AttendanceCardInfo(
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // schoolName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // schoolAddress
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cardNumber
                cursor.getLong(offset + 4), // userId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // cacid
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AttendanceCardInfo entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setSchoolName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSchoolAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCardNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCacid(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(AttendanceCardInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AttendanceCardInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AttendanceCardInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query to resolve the "cardInfos" to-many relationship of BaseChildInfo.
     */
    public List<AttendanceCardInfo> _queryBaseChildInfo_CardInfos(Long cacid) {
        synchronized (this) {
            if (baseChildInfo_CardInfosQuery == null) {
                QueryBuilder<AttendanceCardInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Cacid.eq(null));
                baseChildInfo_CardInfosQuery = queryBuilder.build();
            }
        }
        Query<AttendanceCardInfo> query = baseChildInfo_CardInfosQuery.forCurrentThread();
        query.setParameter(0, cacid);
        return query.list();
    }

}
