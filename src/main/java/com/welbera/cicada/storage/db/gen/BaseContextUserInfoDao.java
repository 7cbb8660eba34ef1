package com.welbera.cicada.storage.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welbera.cicada.storage.db.model.BaseContextUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BASE_CONTEXT_USER_INFO": the user and the contacts, keyed by the user id. The key
 * is the sixth column, so readKey reads offset + 5.
 */
public class BaseContextUserInfoDao extends AbstractDao<BaseContextUserInfo, Long> {

    public static final String TABLENAME = "BASE_CONTEXT_USER_INFO";

    /**
     * Properties of entity BaseContextUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CustomerType = new Property(0, int.class, "customerType", false, "CUSTOMER_TYPE");
        public final static Property IsHeader = new Property(1, int.class, "isHeader", false, "IS_HEADER");
        public final static Property UserType = new Property(2, int.class, "userType", false, "USER_TYPE");
        public final static Property SubjectId = new Property(3, int.class, "subjectId", false, "SUBJECT_ID");
        public final static Property UserIcon = new Property(4, String.class, "userIcon", false, "USER_ICON");
        public final static Property UserId = new Property(5, Long.class, "userId", true, "USER_ID");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property UserNickName = new Property(7, String.class, "userNickName", false, "USER_NICK_NAME");
        public final static Property Relation = new Property(8, String.class, "relation", false, "RELATION");
        public final static Property UserNamePinyin = new Property(9, String.class, "userNamePinyin", false, "USER_NAME_PINYIN");
        public final static Property Teach = new Property(10, String.class, "teach", false, "TEACH");
        public final static Property ClassId = new Property(11, int.class, "classId", false, "CLASS_ID");
        public final static Property IsBindCard = new Property(12, int.class, "isBindCard", false, "IS_BIND_CARD");
        public final static Property UserSex = new Property(13, String.class, "userSex", false, "USER_SEX");
        public final static Property PhoneNum = new Property(14, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property Sections = new Property(15, String.class, "sections", false, "SECTIONS");
    }


    public BaseContextUserInfoDao(DaoConfig config) {
        super(config);
    }

    public BaseContextUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_CONTEXT_USER_INFO\" (" +
                "\"CUSTOMER_TYPE\" INTEGER NOT NULL ," + // 0: customerType
                "\"IS_HEADER\" INTEGER NOT NULL ," + // 1: isHeader
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 2: userType
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 3: subjectId
                "\"USER_ICON\" TEXT," + // 4: userIcon
                "\"USER_ID\" INTEGER PRIMARY KEY ," + // 5: userId
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"USER_NICK_NAME\" TEXT," + // 7: userNickName
                "\"RELATION\" TEXT," + // 8: relation
                "\"USER_NAME_PINYIN\" TEXT," + // 9: userNamePinyin
                "\"TEACH\" TEXT," + // 10: teach
                "\"CLASS_ID\" INTEGER NOT NULL ," + // 11: classId
                "\"IS_BIND_CARD\" INTEGER NOT NULL ," + // 12: isBindCard
                "\"USER_SEX\" TEXT," + // 13: userSex
                "\"PHONE_NUM\" TEXT," + // 14: phoneNum
                "\"SECTIONS\" TEXT);"); // 15: sections
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_CONTEXT_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseContextUserInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCustomerType());
        stmt.bindLong(2, entity.getIsHeader());
        stmt.bindLong(3, entity.getUserType());
        stmt.bindLong(4, entity.getSubjectId());

        String userIcon = entity.getUserIcon();
        if (userIcon != null) {
            stmt.bindString(5, userIcon);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }

        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(8, userNickName);
        }

        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(9, relation);
        }

        String userNamePinyin = entity.getUserNamePinyin();
        if (userNamePinyin != null) {
            stmt.bindString(10, userNamePinyin);
        }

        String teach = entity.getTeach();
        if (teach != null) {
            stmt.bindString(11, teach);
        }
        stmt.bindLong(12, entity.getClassId());
        stmt.bindLong(13, entity.getIsBindCard());

        String userSex = entity.getUserSex();
        if (userSex != null) {
            stmt.bindString(14, userSex);
        }

        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(15, phoneNum);
        }

        String sections = entity.getSections();
        if (sections != null) {
            stmt.bindString(16, sections);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseContextUserInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCustomerType());
        stmt.bindLong(2, entity.getIsHeader());
        stmt.bindLong(3, entity.getUserType());
        stmt.bindLong(4, entity.getSubjectId());

        String userIcon = entity.getUserIcon();
        if (userIcon != null) {
            stmt.bindString(5, userIcon);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }

        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(8, userNickName);
        }

        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(9, relation);
        }

        String userNamePinyin = entity.getUserNamePinyin();
        if (userNamePinyin != null) {
            stmt.bindString(10, userNamePinyin);
        }

        String teach = entity.getTeach();
        if (teach != null) {
            stmt.bindString(11, teach);
        }
        stmt.bindLong(12, entity.getClassId());
        stmt.bindLong(13, entity.getIsBindCard());

        String userSex = entity.getUserSex();
        if (userSex != null) {
            stmt.bindString(14, userSex);
        }

        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(15, phoneNum);
        }

        String sections = entity.getSections();
        if (sections != null) {
            stmt.bindString(16, sections);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BaseContextUserInfo readEntity(Cursor cursor, int offset) {
        BaseContextUserInfo entity = new BaseContextUserInfo(
                cursor.getInt(offset + 0), // customerType
                cursor.getInt(offset + 1), // isHeader
                cursor.getInt(offset + 2), // userType
                cursor.getInt(offset + 3), // subjectId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userIcon
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // userId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userNickName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // relation
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userNamePinyin
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // teach
                cursor.getInt(offset + 11), // classId
                cursor.getInt(offset + 12), // isBindCard
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userSex
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // phoneNum
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // sections
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BaseContextUserInfo entity, int offset) {
        entity.setCustomerType(cursor.getInt(offset + 0));
        entity.setIsHeader(cursor.getInt(offset + 1));
        entity.setUserType(cursor.getInt(offset + 2));
        entity.setSubjectId(cursor.getInt(offset + 3));
        entity.setUserIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserNickName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRelation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserNamePinyin(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTeach(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClassId(cursor.getInt(offset + 11));
        entity.setIsBindCard(cursor.getInt(offset + 12));
        entity.setUserSex(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPhoneNum(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSections(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(BaseContextUserInfo entity, long rowId) {
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BaseContextUserInfo entity) {
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BaseContextUserInfo entity) {
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
