package com.welbera.cicada.storage.db.model;

import com.welbera.cicada.storage.db.gen.BaseClassInfoDao;
import com.welbera.cicada.storage.db.gen.BaseRoleInfoDao;
import com.welbera.cicada.storage.db.gen.BaseSchoolInfoDao;
import com.welbera.cicada.storage.db.gen.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * Stored copy of one school entry of the user's context (table BASE_CONTEXT_SCHOOL_INFO, see
 * BaseContextSchoolInfoDao): the school (sid), the user's role there (roleType, rid) and the
 * classes listed under it (BaseClassInfo.cscid). ccsid is the key of the context it belongs to.
 */
public class BaseContextSchoolInfo {

    private Long id;

    /**
     * Key of the context (BaseContextInfo) the entry belongs to.
     */
    private Long ccsid;

    /**
     * Key of the school row (BaseSchoolInfo.id).
     */
    private Long sid;

    /**
     * 角色类型
     */
    private int roleType;

    /**
     * Key of the role row (BaseRoleInfo.id).
     */
    private Long rid;

    private BaseSchoolInfo schoolInfo;

    private transient Long schoolInfo__resolvedKey;

    private BaseRoleInfo roleInfo;

    private transient Long roleInfo__resolvedKey;

    private List<BaseClassInfo> classInfoList;

    /**
     * Set by the DAO when the entity is loaded or inserted; the relation getters need it.
     */
    private transient DaoSession daoSession;

    public BaseContextSchoolInfo(Long id, Long ccsid, Long sid, int roleType, Long rid) {
        this.id = id;
        this.ccsid = ccsid;
        this.sid = sid;
        this.roleType = roleType;
        this.rid = rid;
    }

    public BaseContextSchoolInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCcsid() {
        return ccsid;
    }

    public void setCcsid(Long ccsid) {
        this.ccsid = ccsid;
    }

    public Long getSid() {
        return sid;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public Long getRid() {
        return rid;
    }

    public void setRid(Long rid) {
        this.rid = rid;
    }

    /**
     * To-one relationship, resolved on first access and again whenever sid changes.
     */
    public BaseSchoolInfo getSchoolInfo() {
        Long __key = this.sid;
        if (schoolInfo__resolvedKey == null || !schoolInfo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BaseSchoolInfoDao targetDao = daoSession.getBaseSchoolInfoDao();
            BaseSchoolInfo schoolInfoNew = targetDao.load(__key);
            synchronized (this) {
                schoolInfo = schoolInfoNew;
                schoolInfo__resolvedKey = __key;
            }
        }
        return schoolInfo;
    }

    /**
     * Also sets sid to the school row's key.
     */
    public void setSchoolInfo(BaseSchoolInfo schoolInfo) {
        synchronized (this) {
            this.schoolInfo = schoolInfo;
            sid = schoolInfo == null ? null : schoolInfo.getId();
            schoolInfo__resolvedKey = sid;
        }
    }

    /**
     * To-one relationship, resolved on first access and again whenever rid changes.
     */
    public BaseRoleInfo getRoleInfo() {
        Long __key = this.rid;
        if (roleInfo__resolvedKey == null || !roleInfo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BaseRoleInfoDao targetDao = daoSession.getBaseRoleInfoDao();
            BaseRoleInfo roleInfoNew = targetDao.load(__key);
            synchronized (this) {
                roleInfo = roleInfoNew;
                roleInfo__resolvedKey = __key;
            }
        }
        return roleInfo;
    }

    /**
     * Also sets rid to the role row's key.
     */
    public void setRoleInfo(BaseRoleInfo roleInfo) {
        synchronized (this) {
            this.roleInfo = roleInfo;
            rid = roleInfo == null ? null : roleInfo.getId();
            roleInfo__resolvedKey = rid;
        }
    }

    /**
     * To-many relationship, resolved on first access (requires an active entity).
     */
    public List<BaseClassInfo> getClassInfoList() {
        if (classInfoList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BaseClassInfoDao targetDao = daoSession.getBaseClassInfoDao();
            List<BaseClassInfo> classInfoListNew = targetDao._queryBaseContextSchoolInfo_ClassInfoList(id);
            synchronized (this) {
                if (classInfoList == null) {
                    classInfoList = classInfoListNew;
                }
            }
        }
        return classInfoList;
    }

    /**
     * Called by the DAO when the entity is attached.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
