/*
 * Maps ChatUserInfo objects to the CHAT_USER_INFO table through greenDAO, keyed by a String user
 * id in the "user_id" column rather than by the SQLite row id. The bindValues overloads fill
 * parameters 1 to 5 in Properties order, and the readEntity pair reads the same columns back from
 * a cursor offset. The key column is never NULL, so it is bound and read without null checks,
 * while the other four text columns may be NULL. Because the key comes from the entity itself, an
 * insert never changes it.
 */
package com.welbera.cicada.storage.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welbera.cicada.business.msg.domain.ChatUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChatUserInfoDao extends AbstractDao<ChatUserInfo, String> {

    public static final String TABLENAME = "CHAT_USER_INFO";

    /**
     * Properties of entity ChatUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property maps to the lower-case "user_id" column, so queries on ZlUserId use
         * that name, not ZL_USER_ID.
         */
        public final static Property ZlUserId = new Property(0, String.class, "zlUserId", true, "user_id");
        public final static Property ZlUserName = new Property(1, String.class, "zlUserName", false, "ZL_USER_NAME");
        public final static Property ZlUserNickName = new Property(2, String.class, "zlUserNickName", false, "ZL_USER_NICK_NAME");
        public final static Property ZlUserIcon = new Property(3, String.class, "zlUserIcon", false, "ZL_USER_ICON");
        public final static Property ClassId = new Property(4, String.class, "classId", false, "CLASS_ID");
    }


    public ChatUserInfoDao(DaoConfig config) {
        super(config);
    }

    public ChatUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // user_id is TEXT PRIMARY KEY NOT NULL, so a second plain insert with the same id fails
        // with a constraint error, and a row without an id cannot be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_USER_INFO\" (" +
                "\"user_id\" TEXT PRIMARY KEY NOT NULL ," + // 0: zlUserId
                "\"ZL_USER_NAME\" TEXT," + // 1: zlUserName
                "\"ZL_USER_NICK_NAME\" TEXT," + // 2: zlUserNickName
                "\"ZL_USER_ICON\" TEXT," + // 3: zlUserIcon
                "\"CLASS_ID\" TEXT);"); // 4: classId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatUserInfo entity) {
        stmt.clearBindings();
        // The user id is bound without a null check, so every entity must have its id set before
        // it is written.
        stmt.bindString(1, entity.getZlUserId());

        // Optional fields that are null are skipped and stay NULL, because clearBindings above
        // removed the previous entity's values.
        String zlUserName = entity.getZlUserName();
        if (zlUserName != null) {
            stmt.bindString(2, zlUserName);
        }

        String zlUserNickName = entity.getZlUserNickName();
        if (zlUserNickName != null) {
            stmt.bindString(3, zlUserNickName);
        }

        String zlUserIcon = entity.getZlUserIcon();
        if (zlUserIcon != null) {
            stmt.bindString(4, zlUserIcon);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(5, classId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatUserInfo entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getZlUserId());

        String zlUserName = entity.getZlUserName();
        if (zlUserName != null) {
            stmt.bindString(2, zlUserName);
        }

        String zlUserNickName = entity.getZlUserNickName();
        if (zlUserNickName != null) {
            stmt.bindString(3, zlUserNickName);
        }

        String zlUserIcon = entity.getZlUserIcon();
        if (zlUserIcon != null) {
            stmt.bindString(4, zlUserIcon);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(5, classId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Read without a null check because the key column is NOT NULL.
        return cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ChatUserInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row; offset is the cursor index of user_id, so with offset
        // 0 classId comes from column 4.
        ChatUserInfo entity = new ChatUserInfo(
                cursor.getString(offset + 0), // zlUserId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // zlUserName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // zlUserNickName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // zlUserIcon
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // classId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ChatUserInfo entity, int offset) {
        // Overwrites every field of an existing instance, the key included, with the row's values.
        entity.setZlUserId(cursor.getString(offset + 0));
        entity.setZlUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setZlUserNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setZlUserIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClassId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(ChatUserInfo entity, long rowId) {
        // rowId is ignored because the key is the text id the entity already holds, and the insert
        // does not alter it.
        return entity.getZlUserId();
    }

    @Override
    public String getKey(ChatUserInfo entity) {
        if (entity != null) {
            return entity.getZlUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatUserInfo entity) {
        // Always throws, so any greenDAO path that calls hasKey fails for this DAO. Choose insert,
        // insertOrReplace or update explicitly.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
