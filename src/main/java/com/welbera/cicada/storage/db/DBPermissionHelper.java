/*
 * Keeps a local cache of each school's apps and module permissions and answers questions about it.
 * getInstance fetches two static DAOs from DBManager's current database on every call, and all
 * query methods use the DAOs set by the latest such call. insertPermissionAndAppInfoList replaces
 * both tables in one transaction run through an async session. The app and permission list queries
 * filter by school id, module code, the frequently flag and module type, and return an empty list
 * instead of an empty query result. School lists come from DBContactsHelper, and the publish
 * checks also read the stored login response, where customer type 1 grants access.
 */
package com.welbera.cicada.storage.db;

import android.content.Context;

import com.welbera.cicada.business.appliance.home.domain.ApplianceInfo;
import com.welbera.cicada.business.appliance.home.domain.PermissionAndAppInfo;
import com.welbera.cicada.business.appliance.home.domain.PermissionInfo;
import com.welbera.cicada.storage.db.gen.ApplianceInfoDao;
import com.welbera.cicada.storage.db.gen.PermissionInfoDao;
import com.welbera.cicada.storage.db.model.BaseSchoolInfo;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class DBPermissionHelper {

    private static volatile DBPermissionHelper instance = null;
    /**
     * Static and reassigned by every getInstance call, so after DBManager.closeDb() the next
     * getInstance points them at the newly opened database.
     */
    private static ApplianceInfoDao applianceInfoDao;
    private static PermissionInfoDao permissionInfoDao;

    /**
     * 单例对象
     *
     * @param context
     * @return
     */
    public static DBPermissionHelper getInstance(Context context) {
        // The instance is created lazily without locking; the DAO fetch below still runs on every
        // call, not only the first.
        if (instance == null) {
            instance = new DBPermissionHelper();
        }

        // Fetching the DAOs again each time ties them to the database DBManager holds at this
        // moment, which changes once closeDb() has run.
        applianceInfoDao = DBManager.getInstance(context).getDaoSession().getApplianceInfoDao();
        permissionInfoDao = DBManager.getInstance(context).getDaoSession().getPermissionInfoDao();
        return instance;
    }

    /**
     * 删除所有应用和权限表记录,插入新的记录
     *
     * @param context
     * @param permissionAndAppInfoList
     */
    public synchronized void insertPermissionAndAppInfoList(Context context, final List<PermissionAndAppInfo> permissionAndAppInfoList) {
        // The work goes to an async session, so this method can return before the tables change;
        // synchronized only orders the queueing of transactions.
        DBManager.getInstance(context).getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // Both tables are cleared even when the list is null or empty, so an empty
                // response leaves no apps and no permissions cached.
                applianceInfoDao.deleteAll();
                if (ListUtils.isNotEmpty(permissionAndAppInfoList)) {
                    for (PermissionAndAppInfo permissionAndAppInfo : permissionAndAppInfoList) {
                        if (ListUtils.isNotEmpty(permissionAndAppInfo.getMyApps())) {
                            for (ApplianceInfo applianceInfo : permissionAndAppInfo.getMyApps()) {
                                // Each app takes the school id of its enclosing entry, which the
                                // school-scoped queries below filter on.
                                applianceInfo.setSchoolId(permissionAndAppInfo.getSchoolId());
                                // The key joins the school id and the app id as text, e.g. school
                                // 12 with app 5 gives "125".
                                applianceInfo.setModuleUniqueKey("" + applianceInfo.getSchoolId() + applianceInfo.getId());
                                applianceInfoDao.insertOrReplace(applianceInfo);
                            }
                        }
                    }
                }

                permissionInfoDao.deleteAll();
                if (ListUtils.isNotEmpty(permissionAndAppInfoList)) {
                    for (PermissionAndAppInfo permissionAndAppInfo : permissionAndAppInfoList) {
                        if (ListUtils.isNotEmpty(permissionAndAppInfo.getModules())) {
                            for (PermissionInfo permissionInfo : permissionAndAppInfo.getModules()) {
                                // Each permission is stamped with its entry's school id so that
                                // the per-school permission checks can find it.
                                permissionInfo.setSchoolId(permissionAndAppInfo.getSchoolId());
                                permissionInfoDao.insertOrReplace(permissionInfo);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * 根据schoolId查询到对应的数据
     *
     * @return
     */
    public List<ApplianceInfo> getApplianceInfoListBySchoolId(long schoolId) {
        // Keeps rows of this school, drops the "analysis" module code and sorts by SortNum
        // ascending.
        List<ApplianceInfo> applianceInfoList = applianceInfoDao.queryBuilder().where(ApplianceInfoDao.Properties.SchoolId.eq(schoolId), ApplianceInfoDao.Properties.ModuleCode.notEq("analysis")).orderAsc(ApplianceInfoDao.Properties.SortNum).list();
        // Substitutes a new list when the query yields none, so callers can iterate without a null
        // check.
        if (ListUtils.isEmpty(applianceInfoList)) {
            applianceInfoList = new ArrayList<>();
        }
        return applianceInfoList;
    }

    /**
     * 根据schoolId查询到对应的数据  非经常使用
     *
     * @return
     */
    public List<ApplianceInfo> getUnfrequentlyApplianceInfoListBySchoolId(long schoolId) {
        // Same filter as the full list plus Frequently = 0, i.e. apps not marked as frequent.
        List<ApplianceInfo> applianceInfoList = applianceInfoDao.queryBuilder().where(ApplianceInfoDao.Properties.SchoolId.eq(schoolId), ApplianceInfoDao.Properties.ModuleCode.notEq("analysis"), ApplianceInfoDao.Properties.Frequently.eq(0)).orderAsc(ApplianceInfoDao.Properties.SortNum).list();
        if (ListUtils.isEmpty(applianceInfoList)) {
            applianceInfoList = new ArrayList<>();
        }
        return applianceInfoList;
    }

    /**
     * 根据schoolId和模块类型查询到对应的非经常使用数据
     *
     * @return
     */
    public List<ApplianceInfo> getApplianceInfoListBySchoolIdWithType(long schoolId, int moduleType) {
        // Adds a ModuleType match to the non-frequent filter, so it returns a subset of
        // getUnfrequentlyApplianceInfoListBySchoolId.
        List<ApplianceInfo> applianceInfoList = applianceInfoDao.queryBuilder().where(ApplianceInfoDao.Properties.SchoolId.eq(schoolId), ApplianceInfoDao.Properties.ModuleCode.notEq("analysis"), ApplianceInfoDao.Properties.Frequently.eq(0), ApplianceInfoDao.Properties.ModuleType.eq(moduleType)).orderAsc(ApplianceInfoDao.Properties.SortNum).list();
        if (ListUtils.isEmpty(applianceInfoList)) {
            applianceInfoList = new ArrayList<>();
        }
        return applianceInfoList;
    }

    /**
     * 根据schoolId查询到对应的经常使用的应用(最多3个)
     *
     * @return
     */
    public List<ApplianceInfo> getFrequentlyApplianceInfoListBySchoolId(long schoolId) {
        // Frequently = 1 selects the frequent apps, again in SortNum order and without the
        // "analysis" code.
        List<ApplianceInfo> applianceInfoList = applianceInfoDao.queryBuilder().where(ApplianceInfoDao.Properties.SchoolId.eq(schoolId), ApplianceInfoDao.Properties.ModuleCode.notEq("analysis"), ApplianceInfoDao.Properties.Frequently.eq(1)).orderAsc(ApplianceInfoDao.Properties.SortNum).list();
        if (ListUtils.isEmpty(applianceInfoList)) {
            applianceInfoList = new ArrayList<>();
        }
        // Keeps the first three by SortNum, e.g. five matches give items 0 to 2; subList returns a
        // view of the query result, not a copy.
        if (applianceInfoList.size() > 3) {
            applianceInfoList = applianceInfoList.subList(0, 3);
        }
        return applianceInfoList;
    }

    /**
     * 判断当前学校是否有经常使用应用
     *
     * @return
     */
    public boolean hasFrequentlyApp(long schoolId) {
        // The capped list is empty exactly when no frequent app exists, so the cap does not change
        // this answer.
        List<ApplianceInfo> applianceInfoList = getFrequentlyApplianceInfoListBySchoolId(schoolId);
        return ListUtils.isNotEmpty(applianceInfoList);
    }

    /**
     * 根据schoolId查询到对应的数据
     *
     * @return
     */
    public List<PermissionInfo> getPermissionListBySchoolId(String schoolId) {
        // Takes the school id as a String, unlike the long used elsewhere, and applies no sort
        // order.
        List<PermissionInfo> permissionList = permissionInfoDao.queryBuilder().where(PermissionInfoDao.Properties.SchoolId.eq(schoolId)).list();
        if (ListUtils.isEmpty(permissionList)) {
            permissionList = new ArrayList<>();
        }
        return permissionList;
    }

    /**
     * 获取到有数据统计模块权限的学校
     *
     * @param context
     * @return
     */
    public List<BaseSchoolInfo> getAnalysisPermissionSchoolList(Context context) {
        List<BaseSchoolInfo> schoolInfoList = new ArrayList<>();
        // Looks across every cached school for the "analysis" code; school ids are collected in
        // row order without removing duplicates.
        List<PermissionInfo> permissionList = permissionInfoDao.queryBuilder().where(PermissionInfoDao.Properties.ModuleCode.eq("analysis")).list();
        // With no match the empty list made above is returned and DBContactsHelper is not called.
        if (ListUtils.isNotEmpty(permissionList)) {
            List<Long> schoolIds = new ArrayList<>();
            for (PermissionInfo permissionInfo : permissionList) {
                schoolIds.add(Long.valueOf(permissionInfo.getSchoolId()));
            }
            // DBContactsHelper turns the collected ids into school records; the result is returned
            // as it comes back.
            schoolInfoList = DBContactsHelper.getInstance(context).getSchoolListByIds(schoolIds);
        }
        return schoolInfoList;
    }

    /**
     * 判断当前学校是否有幼儿模块权限
     *
     * @param schoolId
     * @return
     */
    public boolean hasChildPermissionForSchool(long schoolId) {
        // The school id and the "childManage" code must both match.
        List<PermissionInfo> permissionList = permissionInfoDao.queryBuilder().where(PermissionInfoDao.Properties.SchoolId.eq(schoolId), PermissionInfoDao.Properties.ModuleCode.eq("childManage")).list();
        return ListUtils.isNotEmpty(permissionList);
    }

    /**
     * 判断当前学校是否有教师模块权限
     *
     * @param schoolId
     * @return
     */
    public boolean hasTeacherPermissionForSchool(long schoolId) {
        // The school id and the "teacherManage" code must both match.
        List<PermissionInfo> permissionList = permissionInfoDao.queryBuilder().where(PermissionInfoDao.Properties.SchoolId.eq(schoolId), PermissionInfoDao.Properties.ModuleCode.eq("teacherManage")).list();
        return ListUtils.isNotEmpty(permissionList);
    }

    /**
     * 获取到有幼儿权限的学校
     *
     * @param context
     * @return
     */
    public List<BaseSchoolInfo> getChildPermissionSchoolList(Context context) {
        List<BaseSchoolInfo> schoolInfoList = new ArrayList<>();
        // The same collect-and-resolve pattern as the analysis list, using the "childManage" code.
        List<PermissionInfo> applianceInfoList = permissionInfoDao.queryBuilder().where(PermissionInfoDao.Properties.ModuleCode.eq("childManage")).list();
        if (ListUtils.isNotEmpty(applianceInfoList)) {
            List<Long> schoolIds = new ArrayList<>();
            for (PermissionInfo applianceInfo : applianceInfoList) {
                schoolIds.add(Long.valueOf(applianceInfo.getSchoolId()));
            }
            schoolInfoList = DBContactsHelper.getInstance(context).getSchoolListByIds(schoolIds);
        }
        return schoolInfoList;
    }

    /**
     * 获取到有教师权限的学校
     *
     * @param context
     * @return
     */
    public List<BaseSchoolInfo> getTeacherPermissionSchoolList(Context context) {
        List<BaseSchoolInfo> schoolInfoList = new ArrayList<>();
        // The same pattern using the "teacherManage" code.
        List<PermissionInfo> permissionList = permissionInfoDao.queryBuilder().where(PermissionInfoDao.Properties.ModuleCode.eq("teacherManage")).list();
        if (ListUtils.isNotEmpty(permissionList)) {
            List<Long> schoolIds = new ArrayList<>();
            for (PermissionInfo applianceInfo : permissionList) {
                schoolIds.add(Long.valueOf(applianceInfo.getSchoolId()));
            }
            schoolInfoList = DBContactsHelper.getInstance(context).getSchoolListByIds(schoolIds);
        }
        return schoolInfoList;
    }

    /**
     * 判断是否有某个模块的权限
     *
     * @param moduleCode
     * @return
     */
    public boolean hasPermission(String moduleCode) {
        // No school filter: true when any cached school grants the module code.
        List<PermissionInfo> permissionList = permissionInfoDao.queryBuilder().where(PermissionInfoDao.Properties.ModuleCode.eq(moduleCode)).list();
        return ListUtils.isNotEmpty(permissionList);
    }

    /**
     * 判断在某个学校是否有某个模块的权限
     *
     * @param moduleCode
     * @return
     */
    public boolean hasPermission(String moduleCode, long schoolId) {
        // The school-scoped form: the row must match both the school id and the module code.
        List<PermissionInfo> permissionList = permissionInfoDao.queryBuilder().where(PermissionInfoDao.Properties.SchoolId.eq(schoolId), PermissionInfoDao.Properties.ModuleCode.eq(moduleCode)).list();
        return ListUtils.isNotEmpty(permissionList);
    }

    /**
     * 判断是否显示发布入口
     *
     * @return
     */
    public boolean msgFragmentShowPublish() {
        // Reads the login response stored under "user_info" and casts it to LoginResponse.
        LoginResponse loginResponse = (LoginResponse) PreferencesUtil.getPreferences(AppContext.getContext(), "user_info");
        // Each link is null-checked, so a missing login record or user context falls through to
        // the permission lookup.
        if (loginResponse != null && loginResponse.getLiteUserContext() != null && 1 == loginResponse.getLiteUserContext().getCustomerType()) {
            //customerType为1时直接显示发布入口
            return true;
        } else {
            //否则有以下3个权限的任意1个就显示发布入口
            List<PermissionInfo> permissionList = permissionInfoDao.queryBuilder().where(PermissionInfoDao.Properties.ModuleCode.in("rHomework", "rMessageNotice", "rSchoolNotice")).list();
            // The lookup is not scoped to a school: any school holding one of the three codes
            // turns on the publish entry.
            return ListUtils.isNotEmpty(permissionList);
        }
    }

    /**
     * 是否有发送请假申请的权限
     *
     * @return
     */
    public boolean hasSendLeaveRequestPermission() {
        // Decided by customer type alone with no permission table read: type 1 gives true, and any
        // other type or missing login data gives false.
        LoginResponse loginResponse = (LoginResponse) PreferencesUtil.getPreferences(AppContext.getContext(), "user_info");
        if (loginResponse != null && loginResponse.getLiteUserContext() != null && 1 == loginResponse.getLiteUserContext().getCustomerType()) {
            return true;
        }
        return false;
    }

    /**
     * 是否有发送预警申请的权限
     *
     * @return
     */
    public boolean hasSendWarnRequestPermission() {
        // Same customer-type rule as the leave-request check.
        LoginResponse loginResponse = (LoginResponse) PreferencesUtil.getPreferences(AppContext.getContext(), "user_info");
        if (loginResponse != null && loginResponse.getLiteUserContext() != null && 1 == loginResponse.getLiteUserContext().getCustomerType()) {
            return true;
        }
        return false;
    }

    /**
     * 是否有发送家长信的权限
     *
     * @return
     */
    public boolean hasSendMasterLetterPermission() {
        // Same customer-type rule again; only customer type 1 returns true.
        LoginResponse loginResponse = (LoginResponse) PreferencesUtil.getPreferences(AppContext.getContext(), "user_info");
        if (loginResponse != null && loginResponse.getLiteUserContext() != null && 1 == loginResponse.getLiteUserContext().getCustomerType()) {
            return true;
        }
        return false;
    }

}
