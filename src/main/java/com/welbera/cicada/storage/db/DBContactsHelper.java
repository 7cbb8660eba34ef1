/*
 * Keeps a local greenDAO copy of the signed-in user's contact context and serves reads and small
 * edits on it. That context covers the user, their schools and roles, classes, children,
 * relatives' children and attendance cards. insertContactsInfo clears most tables and rebuilds
 * them from a ContextInfo tree, linking rows through id columns such as ccid, crcid, cscid, cicid
 * and cacid. getContextInfo and getContactSchoolList walk those links back into domain objects.
 * The other methods query or patch single rows by school, class, child, user or card number. Every
 * method relies on the static DAO fields, which are filled only by getInstance, so callers must go
 * through getInstance before any other call.
 */
package com.welbera.cicada.storage.db;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.msg.domain.ChatUserInfo;
import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;
import com.welbera.cicada.storage.db.gen.AttendanceCardInfoDao;
import com.welbera.cicada.storage.db.gen.BaseChildInfoDao;
import com.welbera.cicada.storage.db.gen.BaseClassInfoDao;
import com.welbera.cicada.storage.db.gen.BaseContextInfoDao;
import com.welbera.cicada.storage.db.gen.BaseContextSchoolInfoDao;
import com.welbera.cicada.storage.db.gen.BaseContextUserInfoDao;
import com.welbera.cicada.storage.db.gen.BaseRoleInfoDao;
import com.welbera.cicada.storage.db.gen.BaseSchoolInfoDao;
import com.welbera.cicada.storage.db.gen.ChatUserInfoDao;
import com.welbera.cicada.storage.db.model.BaseChildInfo;
import com.welbera.cicada.storage.db.model.BaseClassInfo;
import com.welbera.cicada.storage.db.model.BaseContextInfo;
import com.welbera.cicada.storage.db.model.BaseContextSchoolInfo;
import com.welbera.cicada.storage.db.model.BaseContextUserInfo;
import com.welbera.cicada.storage.db.model.BaseRoleInfo;
import com.welbera.cicada.storage.db.model.BaseSchoolInfo;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.PinYinUtils;
import com.welbera.startup.common.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A single instance wraps the DAOs of one DaoSession. Class rows are shared between school details
 * and children: one class row can carry both a cscid and a cicid link.
 */
public class DBContactsHelper {


    /**
     * All nine DAO fields are static and are reassigned on every getInstance call, so they always
     * point at the session DBManager returns for the most recent context passed in.
     */
    private static BaseClassInfoDao classInfoDao;
    private static BaseRoleInfoDao roleInfoDao;
    private static BaseContextSchoolInfoDao contactSchoolInfoDao;
    private static BaseSchoolInfoDao schoolInfoDao;
    private static BaseContextUserInfoDao contactUserInfoDao;
    private static BaseChildInfoDao childInfoDao;
    private static BaseContextInfoDao contactInfoDao;
    private static ChatUserInfoDao chatUserInfoDao;
    private static AttendanceCardInfoDao cardInfoDao;


    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private volatile static DBContactsHelper instance = null;

    /**
     * The lock guards only the creation of the instance. The DAO assignments that follow run on
     * every call without the lock, and each one fetches the session again from DBManager.
     */
    public static DBContactsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DBContactsHelper.class) {
                if (instance == null) {
                    instance = new DBContactsHelper();
                }
            }
        }

        classInfoDao = DBManager.getInstance(context).getDaoSession().getBaseClassInfoDao();
        roleInfoDao = DBManager.getInstance(context).getDaoSession().getBaseRoleInfoDao();
        contactSchoolInfoDao = DBManager.getInstance(context).getDaoSession().getBaseContextSchoolInfoDao();
        schoolInfoDao = DBManager.getInstance(context).getDaoSession().getBaseSchoolInfoDao();
        contactUserInfoDao = DBManager.getInstance(context).getDaoSession().getBaseContextUserInfoDao();
        childInfoDao = DBManager.getInstance(context).getDaoSession().getBaseChildInfoDao();
        contactInfoDao = DBManager.getInstance(context).getDaoSession().getBaseContextInfoDao();
        chatUserInfoDao = DBManager.getInstance(context).getDaoSession().getChatUserInfoDao();
        cardInfoDao = DBManager.getInstance(context).getDaoSession().getAttendanceCardInfoDao();
        return instance;
    }

    /**
     * synchronized covers only the call that queues the work. The runnable later runs on the async
     * session's own thread, outside this object's monitor.
     */
    public synchronized void insertContactsInfo(final Context context, final ContextInfo contextInfo) {
        // The delete-and-rebuild runs inside one transaction on the async session. The caller
        // returns before the write finishes, and readers see either the old or the new snapshot.
        // Any exception is printed and rethrown, so the transaction rolls back as a whole.
        DBManager.getInstance(context).getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // The six tables cleared here are rebuilt below. The context user, chat user and
                // attendance card tables are not cleared, so their rows are only added or
                // overwritten by key.
                contactInfoDao.deleteAll();
                childInfoDao.deleteAll();
                schoolInfoDao.deleteAll();
                roleInfoDao.deleteAll();
                classInfoDao.deleteAll();
                contactSchoolInfoDao.deleteAll();
                try {
                    // This stays 0 unless the school loop below finds an entry that meets the
                    // condition on its role type. Only the value 8 later changes stored data.
                    int roleType = 0;
                    BaseContextInfo baseContextInfo = new BaseContextInfo(contextInfo.getCustomerType(), contextInfo.getRoleType());
                    baseContextInfo.setCuiid(contextInfo.getUserInfo().getUserId());
                    BaseContextUserInfo baseContextUserInfo = new BaseContextUserInfo(contextInfo.getUserInfo());
                    baseContextInfo.setUserInfo(baseContextUserInfo);
                    // The user row is written at once, but the context row that points to it is
                    // written only at the very end of the transaction.
                    contactUserInfoDao.insertOrReplace(baseContextUserInfo);
                    baseContextInfo.setId(baseContextUserInfo.getUserId());
                    if (ListUtils.isNotEmpty(contextInfo.getSchoolDetailList())) {
                        for (ContextSchoolInfo contextSchoolInfo : contextInfo.getSchoolDetailList()) {
                            // Example: a top-level role type of 1 with school entries of role
                            // types 5 and 8 leaves roleType at 8. A top-level role type of 2 or 3
                            // leaves it at 0 whatever the schools hold.
                            if (2 != contextInfo.getRoleType() && 3 != contextInfo.getRoleType() && 8 == contextSchoolInfo.getRoleType()) {
                                roleType = contextSchoolInfo.getRoleType();
                            }
                            BaseRoleInfo baseRoleInfo = new BaseRoleInfo(contextSchoolInfo.getRoleInfo());
                            roleInfoDao.insertOrReplace(baseRoleInfo);

                            BaseSchoolInfo baseSchoolInfo = new BaseSchoolInfo(contextSchoolInfo.getSchoolInfo());
                            // The school row keeps the role type of the entry that wrote it. A
                            // school listed twice keeps whichever entry was written last.
                            baseSchoolInfo.setRoleType(contextSchoolInfo.getRoleType());
                            schoolInfoDao.insertOrReplace(baseSchoolInfo);

                            // This join row ties the context, one role and one school together.
                            // The class rows below link to it by its id, so it must be inserted
                            // before they are built.
                            BaseContextSchoolInfo baseContextSchoolInfo = new BaseContextSchoolInfo();
                            baseContextSchoolInfo.setRoleType(contextSchoolInfo.getRoleType());
                            baseContextSchoolInfo.setCcsid(baseContextInfo.getId());
                            baseContextSchoolInfo.setRid(baseRoleInfo.getId());
                            baseContextSchoolInfo.setRoleInfo(baseRoleInfo);
                            baseContextSchoolInfo.setSid(baseSchoolInfo.getSchoolId());
                            baseContextSchoolInfo.setSchoolInfo(baseSchoolInfo);
                            contactSchoolInfoDao.insertOrReplace(baseContextSchoolInfo);

                            if (ListUtils.isNotEmpty(contextSchoolInfo.getClassInfoList())) {
                                for (ClassInfo classInfo : contextSchoolInfo.getClassInfoList()) {
                                    BaseClassInfo baseClassInfo = new BaseClassInfo(classInfo);
                                    // The id read here is the join row's id after its
                                    // insertOrReplace. Each class in this school is linked to it
                                    // through cscid.
                                    baseClassInfo.setCscid(baseContextSchoolInfo.getId());
                                    updateSchoolClassInfo(baseClassInfo);
                                }
                            }

                        }
                    }

                    if (ListUtils.isNotEmpty(contextInfo.getFamilyChildren())) {
                        // The nested id lists are stored as one JSON text column. getContextInfo
                        // parses them back. When the list is empty the column stays unset.
                        baseContextInfo.setFamilyChildren(JSON.toJSONString(contextInfo.getFamilyChildren()));
                    }

                    if (ListUtils.isNotEmpty(contextInfo.getChildInfoList())) {
                        List<BaseChildInfo> baseChildInfoList = new ArrayList<>();
                        for (ChildInfo childInfo : contextInfo.getChildInfoList()) {
                            BaseChildInfo baseChildInfo = new BaseChildInfo(childInfo);
                            baseChildInfo.setCcid(baseContextInfo.getId());
                            baseChildInfoList.add(baseChildInfo);

                            if (ListUtils.isNotEmpty(childInfo.getChildClassInfos())) {
                                for (ClassInfo classInfo : childInfo.getChildClassInfos()) {
                                    BaseClassInfo baseClassInfo = new BaseClassInfo(classInfo);
                                    // cicid carries the child id. If the class row already exists,
                                    // updateChildClassInfo keeps that row and overwrites only its
                                    // cicid. A class shared by two children therefore ends up
                                    // linked to the last child processed.
                                    baseClassInfo.setCicid(childInfo.getChildId());
                                    updateChildClassInfo(baseClassInfo);
                                }
                            }

                            if (ListUtils.isNotEmpty(childInfo.getCardInfos())) {
                                for (AttendanceCardInfo cardInfo : childInfo.getCardInfos()) {
                                    // The card itself is updated in place and linked to its child
                                    // by cacid. Because the card table is not cleared, cards from
                                    // earlier syncs remain unless replaced by key.
                                    cardInfo.setCacid(childInfo.getChildId());
                                    cardInfoDao.insertOrReplace(cardInfo);
                                }
                            }
                        }
                        // Child rows are collected during the loop and written in one batch, after
                        // their class and card rows.
                        childInfoDao.insertOrReplaceInTx(baseChildInfoList);
                    }

                    if (ListUtils.isNotEmpty(contextInfo.getRelativeChildInfoList())) {
                        List<BaseChildInfo> baseChildInfoList = new ArrayList<>();
                        for (ChildInfo childInfo : contextInfo.getRelativeChildInfoList()) {
                            BaseChildInfo baseChildInfo = new BaseChildInfo(childInfo);
                            baseChildInfo.setCrcid(baseContextInfo.getId());
                            baseChildInfoList.add(baseChildInfo);

                            if (ListUtils.isNotEmpty(childInfo.getChildClassInfos())) {
                                for (ClassInfo classInfo : childInfo.getChildClassInfos()) {
                                    BaseClassInfo baseClassInfo = new BaseClassInfo(classInfo);
                                    baseClassInfo.setCicid(childInfo.getChildId());
                                    updateChildClassInfo(baseClassInfo);
                                }
                            }

                            if (ListUtils.isNotEmpty(childInfo.getCardInfos())) {
                                for (AttendanceCardInfo cardInfo : childInfo.getCardInfos()) {
                                    cardInfo.setCacid(baseChildInfo.getChildId());
                                    cardInfoDao.insertOrReplace(cardInfo);
                                }
                            }
                        }
                        childInfoDao.insertOrReplaceInTx(baseChildInfoList);
                    }

                    // When the school loop chose 8, the value overrides the context's role type.
                    // It is also written back into the login response stored under "user_info", so
                    // later reads of that preference see the same role.
                    if (8 == roleType) {
                        baseContextInfo.setRoleType(roleType);
                        LoginResponse loginResponse = (LoginResponse) PreferencesUtil.getPreferences(context, "user_info");
                        loginResponse.getLiteUserContext().setRoleType(roleType);
                        PreferencesUtil.setPreferences(context, "user_info", loginResponse);
                    }

                    // The context row is written last, after every row that refers to it by its
                    // id.
                    contactInfoDao.insertOrReplace(baseContextInfo);

                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Merges a class reached through a child. An existing row with the same classId keeps all its
     * fields and takes only the new cicid. Otherwise the freshly built row is inserted as is.
     * unique() throws if more than one row has this classId.
     */
    private void updateChildClassInfo(BaseClassInfo classInfo) {
        BaseClassInfo baseClassInfo = classInfoDao.queryBuilder()
                .where(BaseClassInfoDao.Properties.ClassId.eq(classInfo.getClassId())).unique();
        if (baseClassInfo != null) {
            baseClassInfo.setCicid(classInfo.getCicid());
        } else {
            baseClassInfo = classInfo;
        }
        classInfoDao.insertOrReplace(baseClassInfo);
    }

    /**
     * Same merge as updateChildClassInfo, but for a class reached through a school detail: only
     * cscid is copied onto an existing row.
     */
    private void updateSchoolClassInfo(BaseClassInfo classInfo) {
        BaseClassInfo baseClassInfo = classInfoDao.queryBuilder()
                .where(BaseClassInfoDao.Properties.ClassId.eq(classInfo.getClassId())).unique();
        if (baseClassInfo != null) {
            baseClassInfo.setCscid(classInfo.getCscid());
        } else {
            baseClassInfo = classInfo;
        }
        classInfoDao.insertOrReplace(baseClassInfo);
    }

    /**
     * Rebuilds the domain tree from the single stored context row and returns null when none
     * exists. Nested lists come from the entity's relation getters. Schools and children left
     * empty in the database stay unset on the result, while each school or child that is present
     * always gets a non-null, possibly empty, class list.
     */
    public synchronized ContextInfo getContextInfo() {
        ContextInfo contextInfo = null;
        // unique() expects at most one context row. insertContactsInfo keeps it that way by
        // clearing the table before inserting one.
        BaseContextInfo baseContextInfo = contactInfoDao.queryBuilder().unique();
        if (baseContextInfo != null) {
            contextInfo = new ContextInfo(baseContextInfo);
            contextInfo.setUserInfo(new ContextUserInfo(baseContextInfo.getUserInfo()));

            List<BaseContextSchoolInfo> baseContextSchoolInfoList = baseContextInfo.getSchoolDetailList();
            if (ListUtils.isNotEmpty(baseContextSchoolInfoList)) {
                List<ContextSchoolInfo> contextSchoolInfoList = new ArrayList<>();
                for (BaseContextSchoolInfo baseContextSchoolInfo : baseContextSchoolInfoList) {
                    ContextSchoolInfo contextSchoolInfo = new ContextSchoolInfo();
                    contextSchoolInfo.setRoleInfo(new RoleInfo(baseContextSchoolInfo.getRoleInfo()));
                    contextSchoolInfo.setRoleType(baseContextSchoolInfo.getRoleType());
                    contextSchoolInfo.setSchoolInfo(new SchoolInfo(baseContextSchoolInfo.getSchoolInfo()));
                    List<ClassInfo> classInfoList = new ArrayList<>();
                    if (ListUtils.isNotEmpty(baseContextSchoolInfo.getClassInfoList())) {
                        for (BaseClassInfo baseClassInfo : baseContextSchoolInfo.getClassInfoList()) {
                            classInfoList.add(new ClassInfo(baseClassInfo));
                        }
                    }
                    contextSchoolInfo.setClassInfoList(classInfoList);
                    contextSchoolInfoList.add(contextSchoolInfo);
                }

                contextInfo.setSchoolDetailList(contextSchoolInfoList);
            }
            List<BaseChildInfo> baseChildInfoList = baseContextInfo.getChildInfoList();
            if (ListUtils.isNotEmpty(baseChildInfoList)) {
                List<ChildInfo> childInfoList = new ArrayList<>();
                for (BaseChildInfo baseChildInfo : baseChildInfoList) {
                    ChildInfo childInfo = new ChildInfo(baseChildInfo);
                    List<ClassInfo> classInfoList = new ArrayList<>();
                    if (ListUtils.isNotEmpty(baseChildInfo.getClassInfoList())) {
                        for (BaseClassInfo baseClassInfo : baseChildInfo.getClassInfoList()) {
                            classInfoList.add(new ClassInfo(baseClassInfo));
                        }
                    }
                    childInfo.setChildClassInfos(classInfoList);
                    // Card entities are handed over as loaded from the database, not copied into
                    // new objects.
                    childInfo.setCardInfos(baseChildInfo.getCardInfos());
                    childInfoList.add(childInfo);
                }
                contextInfo.setChildInfoList(childInfoList);
            }

            List<BaseChildInfo> baseRelativeChildInfoList = baseContextInfo.getRelativeChildInfoList();
            if (ListUtils.isNotEmpty(baseRelativeChildInfoList)) {
                List<ChildInfo> childInfoList = new ArrayList<>();
                for (BaseChildInfo baseChildInfo : baseRelativeChildInfoList) {
                    ChildInfo childInfo = new ChildInfo(baseChildInfo);
                    List<ClassInfo> classInfoList = new ArrayList<>();
                    if (ListUtils.isNotEmpty(baseChildInfo.getClassInfoList())) {
                        for (BaseClassInfo baseClassInfo : baseChildInfo.getClassInfoList()) {
                            classInfoList.add(new ClassInfo(baseClassInfo));
                        }
                    }
                    childInfo.setChildClassInfos(classInfoList);
                    childInfo.setCardInfos(baseChildInfo.getCardInfos());
                    childInfoList.add(childInfo);
                }
                contextInfo.setRelativeChildInfoList(childInfoList);
            }

            String familyChildren = baseContextInfo.getFamilyChildren();
            if (!TextUtils.isEmpty(familyChildren)) {
                // JSON.parse returns fastjson's own array types. The raw cast lets them pass as
                // the declared nested list type, so element types are whatever fastjson produced
                // while parsing.
                List<List<Integer>> familyChildrenList = (List) JSON.parse(familyChildren);
                contextInfo.setFamilyChildren(familyChildrenList);
            }
        }
        return contextInfo;
    }

    /**
     * Unlike getContextInfo, this reads every school join row directly, whatever context it links
     * to. It returns null both when the table is empty and when any exception occurs, which is
     * printed and swallowed.
     */
    public List<ContextSchoolInfo> getContactSchoolList() {
        List<ContextSchoolInfo> contextSchoolInfoList = null;
        try {
            List<BaseContextSchoolInfo> baseContextSchoolInfoList = contactSchoolInfoDao.queryBuilder().list();


            if (ListUtils.isNotEmpty(baseContextSchoolInfoList)) {
                contextSchoolInfoList = new ArrayList<>();
                for (BaseContextSchoolInfo baseContextSchoolInfo : baseContextSchoolInfoList) {
                    ContextSchoolInfo contextSchoolInfo = new ContextSchoolInfo();
                    contextSchoolInfo.setRoleInfo(new RoleInfo(baseContextSchoolInfo.getRoleInfo()));
                    contextSchoolInfo.setRoleType(baseContextSchoolInfo.getRoleType());
                    contextSchoolInfo.setSchoolInfo(new SchoolInfo(baseContextSchoolInfo.getSchoolInfo()));
                    List<ClassInfo> classInfoList = new ArrayList<>();
                    if (ListUtils.isNotEmpty(baseContextSchoolInfo.getClassInfoList())) {
                        for (BaseClassInfo baseClassInfo : baseContextSchoolInfo.getClassInfoList()) {
                            classInfoList.add(new ClassInfo(baseClassInfo));
                        }
                    }
                    contextSchoolInfo.setClassInfoList(classInfoList);
                    contextSchoolInfoList.add(contextSchoolInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contextSchoolInfoList;
    }

    /**
     * Replaces the contact user list while keeping the current user's own row. That row is read
     * before deleteAll and written back after the loop, so it survives even if the new list lacks
     * it.
     */
    public synchronized void insertContextUserInfo(final Context context, final List<ContextUserInfo> contextUserInfoList) {
        DBManager.getInstance(context).getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseContextUserInfo baseContextUserInfoMe = contactUserInfoDao.queryBuilder()
                            .where(BaseContextUserInfoDao.Properties.UserId.eq(AppPreferences.getInstance().getUserId())).unique();
                    contactUserInfoDao.deleteAll();
                    if (ListUtils.isNotEmpty(contextUserInfoList)) {
                        for (ContextUserInfo contextUserInfo : contextUserInfoList) {
                            BaseContextUserInfo baseContextUserInfo = new BaseContextUserInfo(contextUserInfo);
                            // Each contact also stores the full pinyin spelling of its user name,
                            // computed once here at insert time.
                            baseContextUserInfo.setUserNamePinyin(PinYinUtils.getPinYinAll(context, baseContextUserInfo.getUserName()));
                            contactUserInfoDao.insertOrReplace(baseContextUserInfo);
                        }
                    }
                    contactUserInfoDao.insertOrReplace(baseContextUserInfoMe);
                } catch (Exception e) {
                    // The exception is printed and not rethrown, so runInTx still commits whatever
                    // writes ran before it.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns every stored contact except the current user, or null when there are none or the
     * query throws.
     */
    public List<ContextUserInfo> getContextUserInfoList() {
        List<ContextUserInfo> contextUserInfoList = null;
        try {
            List<BaseContextUserInfo> baseContextUserInfoList = contactUserInfoDao.queryBuilder()
                    .where(BaseContextUserInfoDao.Properties.UserId.notEq(AppPreferences.getInstance().getUserId())).list();
            if (ListUtils.isNotEmpty(baseContextUserInfoList)) {
                contextUserInfoList = new ArrayList<>();
                for (BaseContextUserInfo baseContextUserInfo : baseContextUserInfoList) {
                    contextUserInfoList.add(new ContextUserInfo(baseContextUserInfo));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contextUserInfoList;
    }

    /**
     * Any query failure, including more than one matching row, is swallowed and reported as null.
     */
    public ContextUserInfo getMyUserInfo() {
        BaseContextUserInfo contextUserInfo = null;
        try {
            contextUserInfo = contactUserInfoDao.queryBuilder()
                    .where(BaseContextUserInfoDao.Properties.UserId.eq(AppPreferences.getInstance().getUserId())).unique();
        } catch (Exception e) {
        }
        return contextUserInfo != null ? new ContextUserInfo(contextUserInfo) : null;
    }

    /**
     * Returns the entity itself rather than a ContextUserInfo copy. A failed or empty lookup
     * yields null.
     */
    public BaseContextUserInfo getUserInfoByUserId(String userId) {
        BaseContextUserInfo contextUserInfo = null;
        try {
            contextUserInfo = contactUserInfoDao.queryBuilder()
                    .where(BaseContextUserInfoDao.Properties.UserId.eq(userId)).unique();
        } catch (Exception e) {
        }
        return contextUserInfo;
    }


    public void insertOrReplaceChatUserInfo(ChatUserInfo userInfo) {
        chatUserInfoDao.insertOrReplace(userInfo);
    }

    /**
     * Looks up by ZlUserId, not by the contact user id. Exceptions are swallowed and give null.
     */
    public ChatUserInfo getChatUserInfoWithUserId(String userId) {
        ChatUserInfo userInfo = null;
        try {
            userInfo = chatUserInfoDao.queryBuilder()
                    .where(ChatUserInfoDao.Properties.ZlUserId.eq(userId)).unique();
        } catch (Exception e) {
        }
        return userInfo;
    }

    /**
     * Upserts one child. An existing row keeps its ccid and crcid links to the context. A child
     * not yet stored gets both links set to the current user id, which is the context id, so it
     * appears in both child lists read by getContextInfo.
     */
    public void updateChildInfo(ChildInfo childInfo) {
        BaseChildInfo baseChildInfo = childInfoDao.queryBuilder()
                .where(BaseChildInfoDao.Properties.ChildId.eq(childInfo.getChildId())).unique();
        BaseChildInfo baseChildInfo1 = new BaseChildInfo(childInfo);
        if (baseChildInfo != null) {
            baseChildInfo1.setCcid(baseChildInfo.getCcid());
            baseChildInfo1.setCrcid(baseChildInfo.getCrcid());
            baseChildInfo1.setChildIcon(childInfo.getChildIcon());
        } else {
            baseChildInfo1.setCcid(AppPreferences.getInstance().getUserId());
            baseChildInfo1.setCrcid(AppPreferences.getInstance().getUserId());
        }
        childInfoDao.insertOrReplace(baseChildInfo1);
    }

    /**
     * Patches the icon, sex and nickname of an existing contact. When no row has this userId
     * nothing is written and nothing is reported.
     */
    public void updateUserInfo(Long userId, String imageUrl, String userSex, String nameZh) {
        BaseContextUserInfo baseContextUserInfo = contactUserInfoDao.queryBuilder()
                .where(BaseContextUserInfoDao.Properties.UserId.eq(userId)).unique();
        if (baseContextUserInfo != null) {
            baseContextUserInfo.setUserIcon(imageUrl);
            baseContextUserInfo.setUserSex(userSex);
            baseContextUserInfo.setUserNickName(nameZh);
            contactUserInfoDao.insertOrReplace(baseContextUserInfo);
        }
    }

    /**
     * Never returns null: no matching class gives an empty list.
     */
    public List<BaseClassInfo> getBaseClassInfoListBySchoolId(long schoolId) {
        List<BaseClassInfo> schoolClassList = classInfoDao.queryBuilder()
                .where(BaseClassInfoDao.Properties.SchoolId.eq(schoolId)).list();
        if (ListUtils.isEmpty(schoolClassList)) {
            schoolClassList = new ArrayList<>();
        }
        return schoolClassList;
    }

    /**
     * Starts from the child list stored in preferences under "child_info_list", adds the
     * relatives' children from the stored context, and keeps each child that has at least one
     * class in the given school. If that preference is absent, the result is empty even when
     * relatives' children exist.
     */
    public List<ChildInfo> getChildInfoListBySchoolId(Context context, Long schoolId) {

        List<ChildInfo> list = new ArrayList<>();

        ContextInfo contextInfo = getContextInfo();

        List<ChildInfo> childInfoList = (List<ChildInfo>) PreferencesUtil.getPreferences(context, "child_info_list");

        if (childInfoList != null) {
            if (contextInfo != null && ListUtils.isNotEmpty(contextInfo.getRelativeChildInfoList())) {
                // addAll appends to the list object returned by the preference read, not to a new
                // copy made here.
                childInfoList.addAll(contextInfo.getRelativeChildInfoList());
            }

            if (ListUtils.isNotEmpty(childInfoList)) {

                List<Long> classIdList = new ArrayList<>();
                List<BaseClassInfo> schoolClassList = classInfoDao.queryBuilder()
                        .where(BaseClassInfoDao.Properties.SchoolId.eq(schoolId)).list();

                if (ListUtils.isNotEmpty(schoolClassList)) {
                    for (BaseClassInfo info : schoolClassList) {
                        classIdList.add(info.getClassId());
                    }
                }

                for (ChildInfo childInfo : childInfoList) {

                    List<ClassInfo> childClassList = childInfo.getChildClassInfos();

                    if (ListUtils.isNotEmpty(childClassList)) {
                        // Example: the school's classes have ids [10, 11] and a child's classes
                        // have ids [12, 11]. The child is added once at class 11, and the break
                        // stops further matches from adding it again.
                        for (ClassInfo classInfo : childClassList) {

                            if (classIdList.contains(classInfo.getClassId())) {
                                list.add(childInfo);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Same query as getBaseClassInfoListBySchoolId, but each row is converted to a ClassInfo. The
     * result is never null.
     */
    public List<ClassInfo> getClassInfoListBySchoolId(long schoolId) {
        List<BaseClassInfo> schoolClassList = classInfoDao.queryBuilder()
                .where(BaseClassInfoDao.Properties.SchoolId.eq(schoolId)).list();
        if (ListUtils.isEmpty(schoolClassList)) {
            schoolClassList = new ArrayList<>();
        }
        List<ClassInfo> classList = new ArrayList<>();
        if (ListUtils.isNotEmpty(schoolClassList)) {
            for (BaseClassInfo classInfo : schoolClassList) {
                classList.add(new ClassInfo(classInfo));
            }
        }
        return classList;
    }

    /**
     * Returns null when no class has this id. unique() throws when more than one does.
     */
    public BaseClassInfo findClassInfoByClassId(long classId) {
        BaseClassInfo baseClassInfo = classInfoDao.queryBuilder()
                .where(BaseClassInfoDao.Properties.ClassId.eq(classId)).unique();
        return baseClassInfo;
    }

    public BaseSchoolInfo getSchoolInfoBySchoolIdId(long schoolId) {
        BaseSchoolInfo baseClassInfo = schoolInfoDao.queryBuilder()
                .where(BaseSchoolInfoDao.Properties.SchoolId.eq(schoolId)).unique();
        return baseClassInfo;
    }

    /**
     * Returns true only when a row was found and deleted. No link in another table is touched.
     */
    public boolean deleteClassByClassId(long classId) {
        boolean isDelete = false;
        BaseClassInfo baseClassInfo = findClassInfoByClassId(classId);
        if (baseClassInfo != null) {
            classInfoDao.delete(baseClassInfo);
            isDelete = true;
        }
        return isDelete;
    }

    /**
     * Overwrites the class and grade names and the grade id with update, which needs the row to
     * exist. The lookup before it ensures that, and the method returns false without writing when
     * the row is missing.
     */
    public boolean updateClassInfo(long classId, String customName, String className, String gradeName, long gradeId) {
        boolean isUpdate = false;
        BaseClassInfo baseClassInfo = findClassInfoByClassId(classId);
        if (baseClassInfo != null) {
            baseClassInfo.setClassName(className);
            baseClassInfo.setCustomName(customName);
            baseClassInfo.setGradeId(gradeId);
            baseClassInfo.setGradeName(gradeName);
            classInfoDao.update(baseClassInfo);
            isUpdate = true;
        }

        return isUpdate;
    }

    /**
     * The new row carries only school and class fields, with no cscid or cicid. It is found by
     * school id queries but not through any school detail or child. insertOrReplace overwrites any
     * row sharing its key.
     */
    public boolean addClassInfo(long schoolId, ClassInfo classInfo) {
        boolean isInsert = false;
        if (classInfo != null) {
            BaseClassInfo baseClassInfo = new BaseClassInfo();
            baseClassInfo.setSchoolId(schoolId);
            baseClassInfo.setClassId(classInfo.getClassId());
            baseClassInfo.setClassName(classInfo.getClassName());
            baseClassInfo.setCustomName(classInfo.getCustomName());
            baseClassInfo.setGradeId(classInfo.getGradeId());
            baseClassInfo.setGradeName(classInfo.getGradeName());
            classInfoDao.insertOrReplace(baseClassInfo);
            isInsert = true;
        }

        return isInsert;
    }

    public void updateOrInsertAttendanceCard(AttendanceCardInfo attendanceCardInfo) {
        // cacid is the column insertContactsInfo fills with the child id. Here it takes the card's
        // userId, so the card is listed under the child whose id equals that value.
        attendanceCardInfo.setCacid(attendanceCardInfo.getUserId());
        cardInfoDao.insertOrReplace(attendanceCardInfo);
    }

    /**
     * Links every card the same way as updateOrInsertAttendanceCard, then writes them all in one
     * transaction. A null list throws before anything is written.
     */
    public void updateOrInsertAttendanceCardList(List<AttendanceCardInfo> attendanceCardInfoList) {
        for (AttendanceCardInfo attendanceCardInfo : attendanceCardInfoList) {
            attendanceCardInfo.setCacid(attendanceCardInfo.getUserId());
        }
        cardInfoDao.insertOrReplaceInTx(attendanceCardInfoList);
    }

    /**
     * Only the child row's own fields are converted. Its classes and cards are not attached,
     * unlike in getContextInfo.
     */
    public ChildInfo getChildInfoByChildId(long childId) {
        BaseChildInfo baseChildInfo = childInfoDao.queryBuilder()
                .where(BaseChildInfoDao.Properties.ChildId.eq(childId)).unique();
        return baseChildInfo != null ? new ChildInfo(baseChildInfo) : null;
    }

    /**
     * Deletes the one card with this number and returns true. unique() throws when more than one
     * card has it.
     */
    public boolean deleteAttendanceCardByCardNum(String cardNum) {
        boolean isDelete = false;
        AttendanceCardInfo attendanceCardInfo = cardInfoDao.queryBuilder()
                .where(AttendanceCardInfoDao.Properties.CardNumber.eq(cardNum)).unique();
        if (attendanceCardInfo != null) {
            cardInfoDao.delete(attendanceCardInfo);
            isDelete = true;
        }
        return isDelete;
    }

    /**
     * loadAll reads every school row. The result is never null.
     */
    public List<BaseSchoolInfo> getSchoolList() {
        List<BaseSchoolInfo> schoolInfoList = schoolInfoDao.loadAll();
        if (ListUtils.isEmpty(schoolInfoList)) {
            schoolInfoList = new ArrayList<>();
        }
        return schoolInfoList;
    }

    /**
     * Returns the raw join entities, so callers reach roles, schools and classes through the
     * entity's relation getters.
     */
    public List<BaseContextSchoolInfo> getContextSchoolList() {
        List<BaseContextSchoolInfo> schoolInfoList = contactSchoolInfoDao.loadAll();
        if (ListUtils.isEmpty(schoolInfoList)) {
            schoolInfoList = new ArrayList<>();
        }
        return schoolInfoList;
    }

    /**
     * Matches any school whose id is in the given list. The result is returned without the
     * empty-list fallback the other school queries use.
     */
    public List<BaseSchoolInfo> getSchoolListByIds(List<Long> schoolId) {
        List<BaseSchoolInfo> schoolInfoList = schoolInfoDao.queryBuilder()
                .where(BaseSchoolInfoDao.Properties.SchoolId.in(schoolId)).list();
        return schoolInfoList;
    }
}
