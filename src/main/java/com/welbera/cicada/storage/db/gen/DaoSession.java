/*
 * Builds one greenDAO session over a database. For each of the eleven entity DAOs it copies the
 * shared DaoConfig, gives the copy an identity scope of the requested type, creates the DAO on
 * that copy and registers it under its entity class. Registration lets AbstractDaoSession's
 * generic entity methods find the right DAO from an entity's class, while the getters hand out the
 * same DAO instances for typed use. clear() empties every identity scope, so entities cached by
 * this session are dropped and later loads read from the database again.
 */
package com.welbera.cicada.storage.db.gen;

import com.welbera.cicada.business.appliance.home.domain.ApplianceInfo;
import com.welbera.cicada.business.appliance.home.domain.PermissionInfo;
import com.welbera.cicada.business.msg.domain.ChatUserInfo;
import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;
import com.welbera.cicada.storage.db.model.BaseChildInfo;
import com.welbera.cicada.storage.db.model.BaseClassInfo;
import com.welbera.cicada.storage.db.model.BaseContextInfo;
import com.welbera.cicada.storage.db.model.BaseContextSchoolInfo;
import com.welbera.cicada.storage.db.model.BaseContextUserInfo;
import com.welbera.cicada.storage.db.model.BaseRoleInfo;
import com.welbera.cicada.storage.db.model.BaseSchoolInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config belongs to this session alone and holds the identity scope that clear() empties.
     */
    private final DaoConfig permissionInfoDaoConfig;
    private final DaoConfig applianceInfoDaoConfig;
    private final DaoConfig chatUserInfoDaoConfig;
    private final DaoConfig attendanceCardInfoDaoConfig;
    private final DaoConfig baseClassInfoDaoConfig;
    private final DaoConfig baseSchoolInfoDaoConfig;
    private final DaoConfig baseChildInfoDaoConfig;
    private final DaoConfig baseContextSchoolInfoDaoConfig;
    private final DaoConfig baseContextUserInfoDaoConfig;
    private final DaoConfig baseRoleInfoDaoConfig;
    private final DaoConfig baseContextInfoDaoConfig;

    /**
     * Created once in the constructor and bound to this session; the getters return these same
     * instances for the session's whole life.
     */
    private final PermissionInfoDao permissionInfoDao;
    private final ApplianceInfoDao applianceInfoDao;
    private final ChatUserInfoDao chatUserInfoDao;
    private final AttendanceCardInfoDao attendanceCardInfoDao;
    private final BaseClassInfoDao baseClassInfoDao;
    private final BaseSchoolInfoDao baseSchoolInfoDao;
    private final BaseChildInfoDao baseChildInfoDao;
    private final BaseContextSchoolInfoDao baseContextSchoolInfoDao;
    private final BaseContextUserInfoDao baseContextUserInfoDao;
    private final BaseRoleInfoDao baseRoleInfoDao;
    private final BaseContextInfoDao baseContextInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for each of the eleven DAO classes; a missing entry
        // makes get return null, and clone then throws a NullPointerException. Cloning leaves the
        // map's entry untouched, so sessions built from the same map each start with their own
        // scope.
        permissionInfoDaoConfig = daoConfigMap.get(PermissionInfoDao.class).clone();
        // The type decides whether loaded entities are cached by key; with IdentityScopeType.None
        // no cache is kept.
        permissionInfoDaoConfig.initIdentityScope(type);

        applianceInfoDaoConfig = daoConfigMap.get(ApplianceInfoDao.class).clone();
        applianceInfoDaoConfig.initIdentityScope(type);

        chatUserInfoDaoConfig = daoConfigMap.get(ChatUserInfoDao.class).clone();
        chatUserInfoDaoConfig.initIdentityScope(type);

        attendanceCardInfoDaoConfig = daoConfigMap.get(AttendanceCardInfoDao.class).clone();
        attendanceCardInfoDaoConfig.initIdentityScope(type);

        baseClassInfoDaoConfig = daoConfigMap.get(BaseClassInfoDao.class).clone();
        baseClassInfoDaoConfig.initIdentityScope(type);

        baseSchoolInfoDaoConfig = daoConfigMap.get(BaseSchoolInfoDao.class).clone();
        baseSchoolInfoDaoConfig.initIdentityScope(type);

        baseChildInfoDaoConfig = daoConfigMap.get(BaseChildInfoDao.class).clone();
        baseChildInfoDaoConfig.initIdentityScope(type);

        baseContextSchoolInfoDaoConfig = daoConfigMap.get(BaseContextSchoolInfoDao.class).clone();
        baseContextSchoolInfoDaoConfig.initIdentityScope(type);

        baseContextUserInfoDaoConfig = daoConfigMap.get(BaseContextUserInfoDao.class).clone();
        baseContextUserInfoDaoConfig.initIdentityScope(type);

        baseRoleInfoDaoConfig = daoConfigMap.get(BaseRoleInfoDao.class).clone();
        baseRoleInfoDaoConfig.initIdentityScope(type);

        baseContextInfoDaoConfig = daoConfigMap.get(BaseContextInfoDao.class).clone();
        baseContextInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because a DAO takes
        // the scope from its config when it is constructed. Passing this gives each DAO a
        // reference back to the session.
        permissionInfoDao = new PermissionInfoDao(permissionInfoDaoConfig, this);
        applianceInfoDao = new ApplianceInfoDao(applianceInfoDaoConfig, this);
        chatUserInfoDao = new ChatUserInfoDao(chatUserInfoDaoConfig, this);
        attendanceCardInfoDao = new AttendanceCardInfoDao(attendanceCardInfoDaoConfig, this);
        baseClassInfoDao = new BaseClassInfoDao(baseClassInfoDaoConfig, this);
        baseSchoolInfoDao = new BaseSchoolInfoDao(baseSchoolInfoDaoConfig, this);
        baseChildInfoDao = new BaseChildInfoDao(baseChildInfoDaoConfig, this);
        baseContextSchoolInfoDao = new BaseContextSchoolInfoDao(baseContextSchoolInfoDaoConfig, this);
        baseContextUserInfoDao = new BaseContextUserInfoDao(baseContextUserInfoDaoConfig, this);
        baseRoleInfoDao = new BaseRoleInfoDao(baseRoleInfoDaoConfig, this);
        baseContextInfoDao = new BaseContextInfoDao(baseContextInfoDaoConfig, this);

        // Keys each DAO by its entity class for AbstractDaoSession, so that, for example,
        // inserting a ChatUserInfo through the session is routed to chatUserInfoDao.
        registerDao(PermissionInfo.class, permissionInfoDao);
        registerDao(ApplianceInfo.class, applianceInfoDao);
        registerDao(ChatUserInfo.class, chatUserInfoDao);
        registerDao(AttendanceCardInfo.class, attendanceCardInfoDao);
        registerDao(BaseClassInfo.class, baseClassInfoDao);
        registerDao(BaseSchoolInfo.class, baseSchoolInfoDao);
        registerDao(BaseChildInfo.class, baseChildInfoDao);
        registerDao(BaseContextSchoolInfo.class, baseContextSchoolInfoDao);
        registerDao(BaseContextUserInfo.class, baseContextUserInfoDao);
        registerDao(BaseRoleInfo.class, baseRoleInfoDao);
        registerDao(BaseContextInfo.class, baseContextInfoDao);
    }

    /**
     * Drops the cached entities in all eleven identity scopes. Instances already held by callers
     * are unaffected, but the next load of the same key builds a new instance from the database.
     */
    public void clear() {
        permissionInfoDaoConfig.clearIdentityScope();
        applianceInfoDaoConfig.clearIdentityScope();
        chatUserInfoDaoConfig.clearIdentityScope();
        attendanceCardInfoDaoConfig.clearIdentityScope();
        baseClassInfoDaoConfig.clearIdentityScope();
        baseSchoolInfoDaoConfig.clearIdentityScope();
        baseChildInfoDaoConfig.clearIdentityScope();
        baseContextSchoolInfoDaoConfig.clearIdentityScope();
        baseContextUserInfoDaoConfig.clearIdentityScope();
        baseRoleInfoDaoConfig.clearIdentityScope();
        baseContextInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance created in the constructor, never a new one.
     */
    public PermissionInfoDao getPermissionInfoDao() {
        return permissionInfoDao;
    }

    public ApplianceInfoDao getApplianceInfoDao() {
        return applianceInfoDao;
    }

    public ChatUserInfoDao getChatUserInfoDao() {
        return chatUserInfoDao;
    }

    public AttendanceCardInfoDao getAttendanceCardInfoDao() {
        return attendanceCardInfoDao;
    }

    public BaseClassInfoDao getBaseClassInfoDao() {
        return baseClassInfoDao;
    }

    public BaseSchoolInfoDao getBaseSchoolInfoDao() {
        return baseSchoolInfoDao;
    }

    public BaseChildInfoDao getBaseChildInfoDao() {
        return baseChildInfoDao;
    }

    public BaseContextSchoolInfoDao getBaseContextSchoolInfoDao() {
        return baseContextSchoolInfoDao;
    }

    public BaseContextUserInfoDao getBaseContextUserInfoDao() {
        return baseContextUserInfoDao;
    }

    public BaseRoleInfoDao getBaseRoleInfoDao() {
        return baseRoleInfoDao;
    }

    public BaseContextInfoDao getBaseContextInfoDao() {
        return baseContextInfoDao;
    }

}
