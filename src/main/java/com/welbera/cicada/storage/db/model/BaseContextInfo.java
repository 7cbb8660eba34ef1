package com.welbera.cicada.storage.db.model;

import com.welbera.cicada.storage.db.gen.BaseChildInfoDao;
import com.welbera.cicada.storage.db.gen.BaseContextSchoolInfoDao;
import com.welbera.cicada.storage.db.gen.BaseContextUserInfoDao;
import com.welbera.cicada.storage.db.gen.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * Stored copy of the user's context (table BASE_CONTEXT_INFO, see BaseContextInfoDao); there is
 * one row, keyed by the user id. The user (cuiid), the school entries (BaseContextSchoolInfo.ccsid),
 * the own children (BaseChildInfo.ccid) and the relatives' children (BaseChildInfo.crcid) are
 * stored in their own tables and loaded on first access.
 */
public class BaseContextInfo {

    private Long id;

    /**
     * 客户类型
     */
    private int customerType;

    /**
     * 角色类型
     */
    private int roleType;

    /**
     * Key of the user row (BaseContextUserInfo.userId).
     */
    private Long cuiid;

    /**
     * The family grouping of the children, as a JSON array of child id arrays.
     */
    private String familyChildren;

    private BaseContextUserInfo userInfo;

    private transient Long userInfo__resolvedKey;

    private List<BaseContextSchoolInfo> schoolDetailList;

    private List<BaseChildInfo> childInfoList;

    private List<BaseChildInfo> relativeChildInfoList;

    /**
     * Set by the DAO when the entity is loaded or inserted; the relation getters need it.
     */
    private transient DaoSession daoSession;

    public BaseContextInfo(Long id, int customerType, int roleType, Long cuiid, String familyChildren) {
        this.id = id;
        this.customerType = customerType;
        this.roleType = roleType;
        this.cuiid = cuiid;
        this.familyChildren = familyChildren;
    }

    public BaseContextInfo(int customerType, int roleType) {
        this.customerType = customerType;
        this.roleType = roleType;
    }

    public BaseContextInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public Long getCuiid() {
        return cuiid;
    }

    public void setCuiid(Long cuiid) {
        this.cuiid = cuiid;
    }

    public String getFamilyChildren() {
        return familyChildren;
    }

    public void setFamilyChildren(String familyChildren) {
        this.familyChildren = familyChildren;
    }

    /**
     * To-one relationship, resolved on first access and again whenever cuiid changes.
     */
    public BaseContextUserInfo getUserInfo() {
        Long __key = this.cuiid;
        if (userInfo__resolvedKey == null || !userInfo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BaseContextUserInfoDao targetDao = daoSession.getBaseContextUserInfoDao();
            BaseContextUserInfo userInfoNew = targetDao.load(__key);
            synchronized (this) {
                userInfo = userInfoNew;
                userInfo__resolvedKey = __key;
            }
        }
        return userInfo;
    }

    /**
     * Also sets cuiid to the user's id.
     */
    public void setUserInfo(BaseContextUserInfo userInfo) {
        synchronized (this) {
            this.userInfo = userInfo;
            cuiid = userInfo == null ? null : userInfo.getUserId();
            userInfo__resolvedKey = cuiid;
        }
    }

    /**
     * To-many relationship, resolved on first access (requires an active entity).
     */
    public List<BaseContextSchoolInfo> getSchoolDetailList() {
        if (schoolDetailList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BaseContextSchoolInfoDao targetDao = daoSession.getBaseContextSchoolInfoDao();
            List<BaseContextSchoolInfo> schoolDetailListNew = targetDao._queryBaseContextInfo_SchoolDetailList(id);
            synchronized (this) {
                if (schoolDetailList == null) {
                    schoolDetailList = schoolDetailListNew;
                }
            }
        }
        return schoolDetailList;
    }

    /**
     * To-many relationship, resolved on first access (requires an active entity).
     */
    public List<BaseChildInfo> getChildInfoList() {
        if (childInfoList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BaseChildInfoDao targetDao = daoSession.getBaseChildInfoDao();
            List<BaseChildInfo> childInfoListNew = targetDao._queryBaseContextInfo_ChildInfoList(id);
            synchronized (this) {
                if (childInfoList == null) {
                    childInfoList = childInfoListNew;
                }
            }
        }
        return childInfoList;
    }

    /**
     * To-many relationship, resolved on first access (requires an active entity).
     */
    public List<BaseChildInfo> getRelativeChildInfoList() {
        if (relativeChildInfoList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BaseChildInfoDao targetDao = daoSession.getBaseChildInfoDao();
            List<BaseChildInfo> relativeChildInfoListNew = targetDao._queryBaseContextInfo_RelativeChildInfoList(id);
            synchronized (this) {
                if (relativeChildInfoList == null) {
                    relativeChildInfoList = relativeChildInfoListNew;
                }
            }
        }
        return relativeChildInfoList;
    }

    /**
     * Called by the DAO when the entity is attached.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
