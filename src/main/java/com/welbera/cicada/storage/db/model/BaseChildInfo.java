package com.welbera.cicada.storage.db.model;

import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;
import com.welbera.cicada.storage.db.gen.AttendanceCardInfoDao;
import com.welbera.cicada.storage.db.gen.BaseClassInfoDao;
import com.welbera.cicada.storage.db.gen.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * Stored copy of a child of the user's context (table BASE_CHILD_INFO, see BaseChildInfoDao),
 * keyed by the child id. The child's classes (BaseClassInfo.cicid) and attendance cards
 * (AttendanceCardInfo.cacid) point back to that id and are loaded on first access.
 */
public class BaseChildInfo {

    /**
     * 幼儿id
     */
    private Long childId;

    /**
     * 幼儿姓名
     */
    private String childName;

    /**
     * 头像
     */
    private String childIcon;

    /**
     * 年龄
     */
    private Integer childAge;

    /**
     * 性别
     */
    private String childSex;

    /**
     * 二维码
     */
    private String qrCode;

    /**
     * 生日
     */
    private Long childBirth;

    /**
     * 体重
     */
    private Float weight;

    /**
     * 身高
     */
    private Float height;

    /**
     * 姓名拼音
     */
    private String childNamePinyin;

    /**
     * 与当前用户的关系
     */
    private String relation;

    /**
     * 住址
     */
    private String address;

    /**
     * Key of the context (BaseContextInfo) whose own child this is.
     */
    private Long ccid;

    /**
     * Key of the context (BaseContextInfo) whose relative's child this is.
     */
    private Long crcid;

    /**
     * 班级自定义名称
     */
    private String childCustomName;

    /**
     * 年级名称
     */
    private String childGradeName;

    private List<BaseClassInfo> classInfoList;

    private List<AttendanceCardInfo> cardInfos;

    /**
     * Set by the DAO when the entity is loaded or inserted; the relation getters need it.
     */
    private transient DaoSession daoSession;

    public BaseChildInfo(Long childId, String childName, String childIcon, Integer childAge, String childSex, String qrCode, Long childBirth, Float weight, Float height, String childNamePinyin, String relation, String address, Long ccid, Long crcid, String childCustomName, String childGradeName) {
        this.childId = childId;
        this.childName = childName;
        this.childIcon = childIcon;
        this.childAge = childAge;
        this.childSex = childSex;
        this.qrCode = qrCode;
        this.childBirth = childBirth;
        this.weight = weight;
        this.height = height;
        this.childNamePinyin = childNamePinyin;
        this.relation = relation;
        this.address = address;
        this.ccid = ccid;
        this.crcid = crcid;
        this.childCustomName = childCustomName;
        this.childGradeName = childGradeName;
    }

    /**
     * Copies the child's own fields; the context links (ccid, crcid) are set by the caller, and the
     * classes and cards are stored in their own tables.
     */
    public BaseChildInfo(ChildInfo childInfo) {
        this.childId = childInfo.getChildId();
        this.childName = childInfo.getChildName();
        this.childIcon = childInfo.getChildIcon();
        this.childAge = childInfo.getChildAge();
        this.childSex = childInfo.getChildSex();
        this.qrCode = childInfo.getQrCode();
        this.childBirth = childInfo.getChildBirth();
        this.weight = childInfo.getWeight();
        this.height = childInfo.getHeight();
        this.childNamePinyin = childInfo.getChildNamePinyin();
        this.relation = childInfo.getRelation();
        this.address = childInfo.getAddress();
    }

    public BaseChildInfo() {
    }

    public Long getChildId() {
        return childId;
    }

    public void setChildId(Long childId) {
        this.childId = childId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildIcon() {
        return childIcon;
    }

    public void setChildIcon(String childIcon) {
        this.childIcon = childIcon;
    }

    public Integer getChildAge() {
        return childAge;
    }

    public void setChildAge(Integer childAge) {
        this.childAge = childAge;
    }

    public String getChildSex() {
        return childSex;
    }

    public void setChildSex(String childSex) {
        this.childSex = childSex;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Long getChildBirth() {
        return childBirth;
    }

    public void setChildBirth(Long childBirth) {
        this.childBirth = childBirth;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public String getChildNamePinyin() {
        return childNamePinyin;
    }

    public void setChildNamePinyin(String childNamePinyin) {
        this.childNamePinyin = childNamePinyin;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getCcid() {
        return ccid;
    }

    public void setCcid(Long ccid) {
        this.ccid = ccid;
    }

    public Long getCrcid() {
        return crcid;
    }

    public void setCrcid(Long crcid) {
        this.crcid = crcid;
    }

    public String getChildCustomName() {
        return childCustomName;
    }

    public void setChildCustomName(String childCustomName) {
        this.childCustomName = childCustomName;
    }

    public String getChildGradeName() {
        return childGradeName;
    }

    public void setChildGradeName(String childGradeName) {
        this.childGradeName = childGradeName;
    }

    /**
     * To-many relationship, resolved on first access (requires an active entity, i.e. one loaded
     * through the DAO). Changes to the classes stored later are not seen by this entity.
     */
    public List<BaseClassInfo> getClassInfoList() {
        if (classInfoList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BaseClassInfoDao targetDao = daoSession.getBaseClassInfoDao();
            List<BaseClassInfo> classInfoListNew = targetDao._queryBaseChildInfo_ClassInfoList(childId);
            synchronized (this) {
                if (classInfoList == null) {
                    classInfoList = classInfoListNew;
                }
            }
        }
        return classInfoList;
    }

    /**
     * To-many relationship, resolved on first access (requires an active entity).
     */
    public List<AttendanceCardInfo> getCardInfos() {
        if (cardInfos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AttendanceCardInfoDao targetDao = daoSession.getAttendanceCardInfoDao();
            List<AttendanceCardInfo> cardInfosNew = targetDao._queryBaseChildInfo_CardInfos(childId);
            synchronized (this) {
                if (cardInfos == null) {
                    cardInfos = cardInfosNew;
                }
            }
        }
        return cardInfos;
    }

    /**
     * Called by the DAO when the entity is attached.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
