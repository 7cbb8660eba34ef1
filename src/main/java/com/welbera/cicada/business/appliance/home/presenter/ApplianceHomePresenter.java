/*
 * Drives an app home screen that lists a school's modules and opens the page for whichever module
 * the user taps. Requests run through RxJava on the io scheduler and report back on the main
 * thread to ApplianceHomeView, or to ICheckPermissionView for permission checks. Each subscription
 * is handed to the base presenter through addSubscription. Module sections come from locally
 * stored permission data: myPermission refreshes that data from the server and setApplianceData
 * turns it into titled sections. getUserInfo stores the user's context, then initPopData turns the
 * stored schools into the school-switch popup that showPopWin displays. onItemClick maps a module
 * code to a router target, records a statistics event and sometimes asks the server first whether
 * the school has the module.
 */
package com.welbera.cicada.business.appliance.home.presenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.home.domain.ApplianceInfo;
import com.welbera.cicada.business.appliance.home.domain.BizAppliance;
import com.welbera.cicada.business.appliance.home.domain.EMsgGetPermissionSuccess;
import com.welbera.cicada.business.appliance.home.domain.PermissionAndAppInfo;
import com.welbera.cicada.business.appliance.home.model.ApplianceHomeModel;
import com.welbera.cicada.business.appliance.home.view.ApplianceHomeView;
import com.welbera.cicada.business.appliance.home.view.ICheckPermissionView;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.main.model.MainModel;
import com.welbera.cicada.business.msg.domain.EMsgRefreshPublishMsg;
import com.welbera.cicada.business.paymentRemind.domain.NotifyStatus;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.cicada.storage.db.model.BaseClassInfo;
import com.welbera.cicada.storage.db.model.BaseSchoolInfo;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.Banner;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.http.BaseURL;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.CustomPopWindow;
import com.welbera.startup.common.utils.AnimationsUtils;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.StringUtil;
import com.welbera.startup.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the popup, the school list and the section list between calls, so the order of calls
 * matters. initPopData must fill strPop before showPopWin can show anything. onItemClick reads
 * freshStatus, which is last set by getFreshPublishStatus or setFreshStatus.
 */
public class ApplianceHomePresenter extends BasePresenter
{
    /**
     * Context from the constructor, used for database helpers and preferences where no context is
     * passed in.
     */
    private Context mContext;
    /**
     * Popup built lazily by showPopWin from strPop; initPopData dismisses it and sets it to null
     * so the next showPopWin builds it from fresh names.
     */
    private CustomPopWindow pop;
    /**
     * School names in the same order as schoolInfoList, so a popup position indexes both arrays
     * alike; null until initPopData finds at least one school.
     */
    private String[] strPop;
    /**
     * Retrofit service made by the home-view constructor; getBanner, getUserInfo and myPermission
     * go through it.
     */
    private ApplianceHomeModel applianceHomeModel;
    /**
     * Home screen callback target; null when the permission-view constructor was used.
     */
    private ApplianceHomeView applianceHomeView;
    /**
     * 信息发布状态 默认为 1
     */
    private int freshStatus = 1;
    /**
     * Callback target for checkPermission; only the second two-argument constructor sets it.
     */
    private ICheckPermissionView checkPermissionView;
    /**
     * Schools of the current user, refilled by getSchoolClass from the stored context; index i
     * matches strPop[i].
     */
    private List<SchoolInfo> schoolInfoList;
    /**
     * Sections handed to the view, cleared and rebuilt on every setApplianceData call.
     */
    private List<BizAppliance> bizApplianceList;
    /**
     * Main-looper handler, so the delayed agreement-button runnable touches views on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Leaves every field except freshStatus and handler unset, so nothing that reads the lists,
     * the model or a view can run on an instance built this way.
     */
    public ApplianceHomePresenter()
    {
    }
    /**
     * Home-screen setup: creates both lists and the Retrofit service that the banner, user-context
     * and permission requests rely on.
     */
    public ApplianceHomePresenter(Context context, ApplianceHomeView applianceHomeView)
    {
        this.applianceHomeView = applianceHomeView;
        mContext = context;
        schoolInfoList = new ArrayList<>();
        bizApplianceList = new ArrayList<>();
        applianceHomeModel = RetrofitUtils.createService(ApplianceHomeModel.class);
    }

    /**
     * Permission-check setup: lists, the Retrofit service and applianceHomeView stay null.
     * checkPermission builds its own service instead of using applianceHomeModel, so it works on
     * an instance made here.
     */
    public ApplianceHomePresenter(Context context, ICheckPermissionView checkPermissionView)
    {
        mContext = context;
        this.checkPermissionView = checkPermissionView;
    }

    /**
     * Overrides the status that onItemClick passes to the fresh page as schoolFeedStatus.
     */
    public void setFreshStatus(int freshStatus)
    {
        this.freshStatus = freshStatus;
    }

    /**
     * 获取轮播数据
     */
    public void getBanner(Object schoolId)
    {
        // Sends the school ID as the request parameter, runs the call on the io scheduler and
        // delivers the banner list on the main thread; the view is skipped if it is null.
        Subscription subscription = applianceHomeModel.getBanner(new Request.Builder().withParam("schoolId", schoolId).build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new DefaultSubscriber<List<Banner>>()
        {

            @Override
            public void onSuccess(List<Banner> mList)
            {
                if (applianceHomeView != null)
                {
                    applianceHomeView.getBannerSuccess(mList);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage)
            {
                if (applianceHomeView != null)
                {
                    // The view gets the error code and an empty message, while ExceptionProcessor
                    // receives the server's message.
                    applianceHomeView.getBannerFaild(errorCode, "");
                    ExceptionProcessor.handleException(errorCode, errorMessage);
                }
            }
        });
        // Registers the subscription with the base presenter.
        addSubscription(subscription);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo()
    {
        // Shows the loading indicator before the request; the success path hides it again.
        applianceHomeView.showOrHideLoadingIndicator(true);
        Subscription subscription = applianceHomeModel.getUserContext(new Request.Builder().build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                DefaultSubscriber<ContextInfo>()
                {
                    public void onSuccess(ContextInfo user)
                    {
                        // The context is stored before initPopData runs because getSchoolClass
                        // reads the school list back out of DBContactsHelper. Reversing the order
                        // would build the popup from the previous user's data.
                        DBContactsHelper.getInstance(mContext).insertContactsInfo(mContext, user);
                        // Saves the customer type that the BaseURL builders in onItemClick later
                        // read from UserPreferences.
                        UserPreferences.getInstance().setCustomType(user.getCustomerType());
                        applianceHomeView.showOrHideLoadingIndicator(false);
                        initPopData();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage)
                    {
                        if (applianceHomeView != null)
                        {
                            applianceHomeView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 查询学校是否开通该模块，已开通则进入模块，否则进入未开通页
     */
    public void getSchoolOpenMenu(final Context context, final SchoolInfo schoolInfo, final String moduleCode, final boolean isShow)
    {
        // The indicator is shown only when the caller asks for it and a home view exists; both
        // result paths hide it whenever the view is present.
        if (isShow && applianceHomeView != null)
        {
            applianceHomeView.showOrHideLoadingIndicator(true);
        }

        // The server receives the school and module as appended URL parameters; for school 12 and
        // module "diet" the string is "&schoolId=12&moduleCode=diet".
        String paramUrl = "&schoolId=" + schoolInfo.getSchoolId() + "&moduleCode=" + moduleCode;

        // Uses a service built from the parameter string rather than a Request body.
        Subscription subscription = RetrofitUtils.createUrlParamsService(ApplianceHomeModel.class,paramUrl).getSchoolOpenMenu().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new DefaultSubscriber<NotifyStatus>()
        {
            @Override
            public void onSuccess(NotifyStatus status)
            {
                if (null != applianceHomeView)
                {
                    applianceHomeView.showOrHideLoadingIndicator(false);
                }
                if (status != null)
                {
                    Bundle bd = new Bundle();
                    // Only "diet", "cash" and "wage" are handled. When isB() is true the module
                    // page opens. Otherwise the not_vip page opens with a per-module from value
                    // (2, 4 or 5), a title and the school. Any other code, or a null status, only
                    // hides the indicator.
                    switch (moduleCode)
                    {
                        case "diet":
                            if (status.isB())
                            {
                                // The teacher recipe page receives ID and name separately, and the
                                // same event is logged with both.
                                bd.putLong("schoolId", schoolInfo.getSchoolId());
                                bd.putString("schoolName", schoolInfo.getSchoolName());
                                StatisticsManager.getInstance().event(context, "B端应用首页·今日食谱", "B端应用首页·今日食谱", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                                Router.sharedRouter().open("yxb://recipe_teacher", bd);
                            }
                            else
                            {
                                bd.putInt("from", 2);
                                bd.putString("title", "每日食谱");
                                bd.putParcelable("school_info",schoolInfo);
                                Router.sharedRouter().open("yxb://not_vip", bd);
                            }
                            break;
                        case "cash":
                            if (status.isB())
                            {
                                // The cash page receives the whole SchoolInfo as a Parcelable
                                // rather than its fields.
                                bd.putParcelable("school_info",schoolInfo);
                                Router.sharedRouter().open("yxb://module_enchashment", bd);
                            }
                            else
                            {
                                bd.putInt("from", 4);
                                bd.putString("title", "在线缴费3.0");
                                bd.putParcelable("school_info",schoolInfo);
                                Router.sharedRouter().open("yxb://not_vip", bd);
                            }
                            break;
                        case "wage":
                            if (status.isB())
                            {
                                bd.putLong("schoolId", schoolInfo.getSchoolId());
                                // The salary page also gets the logged-in user's ID from
                                // AppPreferences.
                                bd.putLong("userid", AppPreferences.getInstance().getUserId());
                                Router.sharedRouter().open("yxb://salary", bd);
                            }
                            else
                            {
                                bd.putInt("from", 5);
                                bd.putString("title", "工资条");
                                bd.putParcelable("school_info",schoolInfo);
                                Router.sharedRouter().open("yxb://not_vip", bd);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage)
            {
                if (null != applianceHomeView)
                {
                    applianceHomeView.showOrHideLoadingIndicator(false);
                }
                // Errors go to ExceptionProcessor even when no view is attached, and nothing is
                // opened.
                ExceptionProcessor.handleException(errorCode, errorMessage);
            }
        });
        addSubscription(subscription);
    }

    /**
     * 获取权限及应用列表
     */
    public void myPermission(final long schoolId)
    {
        // Builds sections from the locally stored permissions right away, so the screen fills
        // before the request returns. Both outcomes then rebuild, which gives two setApplianceData
        // calls per myPermission call.
        setApplianceData(schoolId);
        Subscription subscription = applianceHomeModel.myPermission(new Request.Builder().build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                                                                                   DefaultSubscriber<List<PermissionAndAppInfo>>()
                                                                                                                                                                   {
                                                                                                                                                                       @Override
                                                                                                                                                                       public void
                                                                                                                                                                       onSuccess(List<PermissionAndAppInfo> user)
                                                                                                                                                                       {
                                                                                                                                                                           // Stores the fresh permission and module list first,
                                                                                                                                                                           // because the next setApplianceData reads only from
                                                                                                                                                                           // DBPermissionHelper and would otherwise show stale
                                                                                                                                                                           // data.
                                                                                                                                                                           DBPermissionHelper
                                                                                                                                                                                   .getInstance(mContext).insertPermissionAndAppInfoList(mContext,
                                                                                                                                                                                                                                         user);
                                                                                                                                                                           setApplianceData
                                                                                                                                                                                   (schoolId);
                                                                                                                                                                           // Subscribers learn of new permissions only after
                                                                                                                                                                           // the sections have been rebuilt from them.
                                                                                                                                                                           EventBus.getDefault()
                                                                                                                                                                                   .post(new EMsgGetPermissionSuccess());
                                                                                                                                                                       }

                                                                                                                                                                       @Override
                                                                                                                                                                       public void
                                                                                                                                                                       onFailure(String errorCode, String errorMessage)
                                                                                                                                                                       {
                                                                                                                                                                           // On failure the sections are rebuilt from whatever
                                                                                                                                                                           // the database already holds.
                                                                                                                                                                           setApplianceData(schoolId);
                                                                                                                                                                       }
                                                                                                                                                                   });
        addSubscription(subscription);
    }

    /**
     * Single-section list containing only the built-in more-apps section for the given school;
     * curSchoolInfo must not be null because its ID is read directly.
     */
    public List<BizAppliance> getDefaultAppliance(SchoolInfo curSchoolInfo)
    {
        List<BizAppliance> mList = new ArrayList<>();
        mList.add(getOtherAppliance(curSchoolInfo.getSchoolId()));
        return mList;
    }

    /**
     * 默认的更多应用
     */
    private BizAppliance getOtherAppliance(long schoolId)
    {
        // Builds the fallback more-apps section with two hard-coded entries. The first carries the
        // module code zhiliaoClassroom, which onItemClick handles. The second carries only a name,
        // an icon URL and a link URL.
        BizAppliance otherAppliance = new BizAppliance();
        otherAppliance.setTitle("更多应用");
        List<ApplianceInfo> otherApplianceList = new ArrayList<>();
        ApplianceInfo info1 = new ApplianceInfo();
        // This code selects the zhiliaoClassroom branch of onItemClick, which builds its URL
        // through BaseURL.getNewsUrl.
        info1.setModuleCode("zhiliaoClassroom");
        info1.setModuleName("学习社区");
        info1.setSchoolId(schoolId);
        otherApplianceList.add(info1);
        ApplianceInfo info2 = new ApplianceInfo();
        info2.setModuleName("名师课堂");
        info2.setSchoolId(schoolId);
        info2.setIconUrl("http://cdn.example/applecture/icon.jpg");
        info2.setLinkUrl("https://lecture.example/msktapp/index.html");
        otherApplianceList.add(info2);
        otherAppliance.setmList(otherApplianceList);
        return otherAppliance;
    }

    /**
     * 检测权限
     */
    public void checkPermission(boolean showDialog, final String permissionCode, long userId, JSONArray schoolIds)
    {
        // The wait dialog appears only on request, but both result paths dismiss it while the view
        // is alive.
        if (showDialog)
        {
            checkPermissionView.showWaitDialog();
        }
        // The permission code, user ID and school-ID array go in one Request body.
        Subscription subscription = RetrofitUtils.createService(ApplianceHomeModel.class)
                .checkPermission(new Request.Builder().withParam("permission", permissionCode).withParam("userId", userId).withParam("schoolIds", schoolIds).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Map<Long, Boolean>>()
                {

                    @Override
                    public void onSuccess(Map<Long, Boolean> result)
                    {
                        // Skips all view calls once the view reports it is destroyed, so a late
                        // response doesn't touch a dead screen.
                        if (!checkPermissionView.isDestroy())
                        {
                            checkPermissionView.dismissWaitDialog();
                            // Passes the code back with the result map, keyed by Long and holding
                            // a Boolean for each key, so one view can tell concurrent checks
                            // apart.
                            checkPermissionView.checkPermissionResult(permissionCode, result);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage)
                    {
                        if (!checkPermissionView.isDestroy())
                        {
                            // Failure only closes the dialog; the view gets no result call.
                            checkPermissionView.dismissWaitDialog();
                        }
                    }
                });
        addSubscription(subscription);

    }

    /**
     * 获取信息发布最新状态
     */
    public void getFreshPublishStatus(Context context, final Long schoolId)
    {
        // Uses a MainModel service created per call; the school ID is the only request parameter.
        Subscription subscription = RetrofitUtils.createService(MainModel.class).schoolFeedStatus(new Request.Builder().withParam("schoolId", schoolId).build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new DefaultSubscriber<NotifyStatus>()
        {


            @Override
            public void onSuccess(NotifyStatus status)
            {
                // Dismisses the wait dialog and applies the status only while the home view is
                // alive.
                if (!applianceHomeView.isDestroy())
                {
                    applianceHomeView.dismissWaitDialog();
                    if (status != null)
                    {
                        // The status is cached for the messageNotice branch of onItemClick and
                        // broadcast through EventBus; a null status leaves the cached value
                        // unchanged.
                        freshStatus = status.getStatus();
                        EventBus.getDefault().post(new EMsgRefreshPublishMsg(status.getStatus()));
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage)
            {
                if (!applianceHomeView.isDestroy())
                {
                    applianceHomeView.dismissWaitDialog();
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * 初始化学校切换弹框数据
     */
    public void initPopData()
    {
        // Called for its side effect: getSchoolClass refills schoolInfoList from the stored
        // context. If no context is stored, it returns before clearing and the list keeps its old
        // entries.
        getSchoolClass(AppContext.getContext());
        // With no schools, strPop and the popup are left as they were.
        if (schoolInfoList != null && !schoolInfoList.isEmpty())
        {
            // Names come out in list order, keeping strPop[i] aligned with schoolInfoList.get(i)
            // for the click handler in showPopWin.
            strPop = initStrArray(schoolInfoList);
            // A popup still showing the old names is closed, and the next showPopWin builds one
            // from the new names.
            if (pop != null)
            {
                pop.dismiss();
            }
            pop = null;
        }
    }

    /**
     * 设置应用
     */
    public void setApplianceData(final long schoolId)
    {
        // Clears first so repeated calls, such as the two from myPermission, replace sections
        // instead of appending duplicates.
        bizApplianceList.clear();
        // Queries the stored modules of this school once for each type 1 to 4. Each non-empty
        // result becomes a section, in the order base, frequent, home interaction, more.
        List<ApplianceInfo> baseApplianceList = DBPermissionHelper.getInstance(mContext).
                getApplianceInfoListBySchoolIdWithType(schoolId, 1);
        List<ApplianceInfo> frequentlyApplianceList = DBPermissionHelper.getInstance(mContext).
                getApplianceInfoListBySchoolIdWithType(schoolId, 2);
        List<ApplianceInfo> interactionApplianceList = DBPermissionHelper.getInstance(mContext).
                getApplianceInfoListBySchoolIdWithType(schoolId, 3);
        List<ApplianceInfo> otherApplianceList = DBPermissionHelper.getInstance(mContext).
                getApplianceInfoListBySchoolIdWithType(schoolId, 4);
        //常用应用
        List<ApplianceInfo> applianceInfoListFrequently = DBPermissionHelper.getInstance(mContext).
                getFrequentlyApplianceInfoListBySchoolId(schoolId);
        // Empty or missing lists add no section, so a school with only type-3 modules shows one
        // section followed by the more-apps section.
        if (ListUtils.isNotEmpty(baseApplianceList))
        {
            BizAppliance baseAppliance = new BizAppliance();
            baseAppliance.setTitle("基础应用");
            baseAppliance.setmList(baseApplianceList);
            bizApplianceList.add(baseAppliance);
        }
        if (ListUtils.isNotEmpty(frequentlyApplianceList))
        {
            BizAppliance frequentlyAppliance = new BizAppliance();
            frequentlyAppliance.setTitle("常用应用");
            frequentlyAppliance.setmList(frequentlyApplianceList);
            bizApplianceList.add(frequentlyAppliance);
        }
        if (ListUtils.isNotEmpty(interactionApplianceList))
        {
            BizAppliance interactionAppliance = new BizAppliance();
            interactionAppliance.setTitle("家园互动");
            interactionAppliance.setmList(interactionApplianceList);
            bizApplianceList.add(interactionAppliance);
        }
        // Exactly one more-apps section ends the list on every call: the stored one when the
        // school has type-4 modules, otherwise the built-in fallback.
        if (ListUtils.isNotEmpty(otherApplianceList))
        {
            BizAppliance otherAppliance = new BizAppliance();
            otherAppliance.setTitle("更多应用");
                // Renames the first entry called "知了讲堂" to "学习社区", the name the fallback uses.
                // This changes the objects returned by the database query in place, and the break
                // stops after the first match.
                for (ApplianceInfo info : otherApplianceList)
                {
                    if (TextUtils.equals("知了讲堂", info.getModuleName()))
                    {
                        info.setModuleName("学习社区");
                        break;
                    }
                }
                otherAppliance.setmList(otherApplianceList);
            bizApplianceList.add(otherAppliance);
        }
        else
        {
            bizApplianceList.add(getOtherAppliance(schoolId));
        }

        // The frequent-app list is passed beside the sections, not as one of them.
        applianceHomeView.setRecyclerViewData(bizApplianceList,applianceInfoListFrequently);

    }

    /**
     * Does nothing until initPopData has produced names. The arrow rotates 0 to 180 degrees on
     * open and 180 to 360 on dismiss, so it ends one full turn from where it began.
     */
    public void showPopWin(final Context context, final TextView parentTv, final ImageView arrowDown, View parentView)
    {
        if (strPop != null)
        {
            // The popup is built from the strPop present at that moment and reused on later calls
            // until initPopData builds a new strPop.
            if (pop == null)
            {
                // The popup is built from the names at this moment and reused on later calls.
                pop = new CustomPopWindow(context, null, strPop);
            }
            // 箭头旋转
            AnimationsUtils.setRotateAnimation(arrowDown, 0, 180, 0.5f, 0.5f, 0, 1, true);
            // A new click listener replaces the previous one on each call, so it always captures
            // the latest TextView and arrow arguments.
            pop.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Dismissing here also fires the dismiss listener below, which turns the arrow
                    // back.
                    pop.dismiss();
                    parentTv.setText(strPop[position]);
                    if (applianceHomeView != null)
                    {
                        // Maps the tapped position to a school through schoolInfoList, then looks
                        // for that ID among the stored school details. The IDs are compared as
                        // strings, for example "12" against "12". If no school matches, schoolId
                        // stays 0, no school is reported to the view, and the event still fires
                        // with 0.
                        long schoolId = 0;
                        ContextInfo userContextInfo = DBContactsHelper.getInstance(context).getContextInfo();
                        List<ContextSchoolInfo> schoolDetailList = userContextInfo.getSchoolDetailList();
                        if (schoolDetailList != null && !schoolDetailList.isEmpty())
                        {
                            for (int i = 0; i < schoolDetailList.size(); i++)
                            {
                                if (TextUtils.equals("" + schoolInfoList.get(position).getSchoolId(), "" + schoolDetailList.get(i).getSchoolInfo().getSchoolId()))
                                {
                                    schoolId = schoolDetailList.get(i).getSchoolInfo().getSchoolId();
                                    applianceHomeView.showSelectedSchool(schoolDetailList.get(i).getSchoolInfo());
                                    break;
                                }
                            }
                        }
                        // Login response saved under "user_info". Customer types 0 and 1 log the
                        // event with labels beginning "C端", and every other type with labels
                        // beginning "B端"; without a saved response, no event is logged.
                        LoginResponse response = (LoginResponse) PreferencesUtil.getPreferences(mContext, "user_info");
                        if(response != null){
                            int userType = response.getLiteUserContext().getCustomerType();
                            if(userType == 0||userType ==1){
                                StatisticsManager.getInstance().event(context,"C端应用首页·Nav切换学校","C端应用首页·Nav切换学校",strPop[position],schoolId);
                            }else{
                                StatisticsManager.getInstance().event(context,"B端应用首页·Nav切换学校","B端应用首页·Nav切换学校",strPop[position],schoolId);
                            }
                        }
                    }
                }
            });
            // Registered on every show, replacing the previous listener.
            pop.setOnDismissListener(new PopupWindow.OnDismissListener()
            {

                @Override
                public void onDismiss()
                {
                    AnimationsUtils.setRotateAnimation(arrowDown, 180, 360, 0.5f, 0.5f, 0, 1, true);
                }
            });
            // Shows the popup centred over the supplied parent view.
            pop.showPopwindowAtCenter(parentView);
        }
    }

    /**
     * Reads the stored user context, refills schoolInfoList with one school per detail entry, and
     * gathers the class lists of all schools. Passing the classes through a HashSet removes
     * duplicates according to ClassInfo's equality and loses their order; two schools both listing
     * class 7 give one entry. Returns null, without clearing schoolInfoList, when no context is
     * stored.
     */
    private ArrayList<ClassInfo> getSchoolClass(Context context)
    {
        ContextInfo userContextInfo = DBContactsHelper.getInstance(context).getContextInfo();
        if (userContextInfo == null)
            return null;
        ArrayList<ClassInfo> mList = new ArrayList<>();
        schoolInfoList.clear();
        if (ListUtils.isNotEmpty(userContextInfo.getSchoolDetailList()))
        {
            List<ContextSchoolInfo> schoolDetailList = userContextInfo.getSchoolDetailList();
            for (int i = 0; i < schoolDetailList.size(); i++)
            {
                mList.addAll(schoolDetailList.get(i).getClassInfoList());
                schoolInfoList.add(schoolDetailList.get(i).getSchoolInfo());
            }
        }
        HashSet<ClassInfo> h = new HashSet<>(mList);
        mList.clear();
        mList.addAll(h);
        return mList;
    }

    /**
     * Returns null for an empty list, which initPopData never passes in; otherwise returns one
     * school name per entry in the same order.
     */
    private String[] initStrArray(List<SchoolInfo> data)
    {
        String[] strings = null;
        if (data.isEmpty())
        {
            strings = null;
        }
        else
        {
            strings = new String[data.size()];
            for (int i = 0; i < strings.length; i++)
            {
                strings[i] = data.get(i).getSchoolName();
            }
        }
        return strings;
    }

    /**
     * 取出classId
     */
    private JSONArray getClassIdsBySchoolId(Context context, long schoolId)
    {
        // Collects the class IDs stored for the school into a fastjson array; with no classes it
        // returns an empty array, which serialises to "[]" in the messageNotice bundle.
        JSONArray classIdArray = new JSONArray();
        List<BaseClassInfo> classInfoList = DBContactsHelper.getInstance(context).getBaseClassInfoListBySchoolId(schoolId);
        if (ListUtils.isNotEmpty(classInfoList))
        {
            for (BaseClassInfo info : classInfoList)
            {
                classIdArray.add(info.getClassId());
            }
        }
        return classIdArray;
    }

    /**
     * Wraps each stored BaseClassInfo of the school in a ClassInfo so the list can go into a
     * Bundle as a Parcelable list; empty when the school has no stored classes.
     */
    private ArrayList<ClassInfo> getClassInfoListBySchoolId(Context context, long schoolId)
    {
        ArrayList<ClassInfo> classInfoArrayList = new ArrayList<>();
        List<BaseClassInfo> baseClassInfoList = DBContactsHelper.getInstance(context).getBaseClassInfoListBySchoolId(schoolId);
        if (ListUtils.isNotEmpty(baseClassInfoList))
        {
            for (BaseClassInfo classInfo : baseClassInfoList)
            {
                classInfoArrayList.add(new ClassInfo(classInfo));
            }
        }
        return classInfoArrayList;
    }

    /**
     * 根据schoolId获取当前选中的学校
     */
    public SchoolInfo getCurShowSchoolInfo(long schoolId)
    {
        // Prefers the stored school with this ID. Failing that it uses the first loaded school,
        // and it returns null when neither exists, so callers must handle null.
        BaseSchoolInfo baseSchoolInfo = DBContactsHelper.getInstance(mContext).getSchoolInfoBySchoolIdId(schoolId);
        return (null != baseSchoolInfo) ? new SchoolInfo(baseSchoolInfo) : (ListUtils.isNotEmpty(schoolInfoList) ? schoolInfoList.get(0) : null);
    }

    /**
     * Returns the field itself, so its contents change whenever getSchoolClass refills it.
     */
    public List<SchoolInfo> getSchoolInfoList()
    {
        return schoolInfoList;
    }

    /**
     * Returns without doing anything when no login response is saved. For a null curSchoolInfo,
     * schoolId falls back to 0 and the name to an empty string, but the pickupAssistant and
     * teacherCard branches and the diet branch for types 0 and 1 read curSchoolInfo directly and
     * need it non-null.
     */
    public void onItemClick(final Context context, final ApplianceInfo applianceInfo, final SchoolInfo curSchoolInfo)
    {
        LoginResponse response = (LoginResponse) PreferencesUtil.getPreferences(context, "user_info");
        if (response != null)
        {
            int customerType = response.getLiteUserContext().getCustomerType();
            Bundle bd = new Bundle();
            long schoolId = curSchoolInfo != null ? curSchoolInfo.getSchoolId() : 0;
            String schoolName = curSchoolInfo != null ? curSchoolInfo.getSchoolName() : "";
            switch (applianceInfo.getModuleCode())
            {
                case "schoolNotice":
                    if (customerType == 0 || customerType == 1)
                    {
                        StatisticsManager.getInstance().event(context, "C端应用首页·园所通知", "C端应用首页·园所通知", schoolName, schoolId);
                    }
                    else
                    {
                        StatisticsManager.getInstance().event(context, "B端应用首页·园所通知", "B端应用首页·园所通知", schoolName, schoolId);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("schoolId", schoolId);
                    Router.sharedRouter().open("yxb://school_notice", bundle);
                    break;
                case "leaveRequest":
                    if (customerType == 0 || customerType == 1)
                    {
                        StatisticsManager.getInstance().event(context, "C端应用首页·请假", "C端应用首页·请假", schoolName, schoolId);
                    }
                    else
                    {
                        StatisticsManager.getInstance().event(context, "B端应用首页·请假", "B端应用首页·请假", schoolName, schoolId);
                    }
                    Bundle bundle1 = new Bundle();
                    // The URL builders take the customer type from UserPreferences, which
                    // getUserInfo sets, not from the login response read above.
                    bundle1.putString("load_url", BaseURL.getLeaveUrl(UserPreferences.getInstance().getCustomType(), schoolId));
                    bundle1.putBoolean("has_refresh", true);
                    Bundle extra1 = new Bundle();
                    extra1.putBundle("bundle_key_args", bundle1);
                    Router.sharedRouter().open("yxb://hybrid", extra1);
                    break;
                case "warnRequest":
                    if (customerType == 0 || customerType == 1)
                    {
                        StatisticsManager.getInstance().event(context, "C端应用首页·叮嘱", "C端应用首页·叮嘱", schoolName, schoolId);
                    }
                    else
                    {
                        StatisticsManager.getInstance().event(context, "B端应用首页·叮嘱", "B端应用首页·叮嘱", schoolName, schoolId);
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("load_url", BaseURL.getExhortUrl(UserPreferences.getInstance().getCustomType(), schoolId));
                    bundle2.putBoolean("has_refresh", true);
                    Bundle extra2 = new Bundle();
                    extra2.putBundle("bundle_key_args", bundle2);
                    Router.sharedRouter().open("yxb://hybrid", extra2);
                    break;

                case "zhiliaoClassroom":
                    if (customerType == 0 || customerType == 1)
                    {
                        StatisticsManager.getInstance().event(context, "C端应用首页·学习社区", "C端应用首页·学习社区", schoolName, schoolId);
                    }
                    else
                    {
                        StatisticsManager.getInstance().event(context, "B端应用首页·学习社区", "B端应用首页·学习社区", schoolName, schoolId);
                    }
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("load_url", BaseURL.getNewsUrl(UserPreferences.getInstance().getCustomType(), schoolId));
                    bundle3.putBoolean("has_refresh", true);
                    Bundle extra3 = new Bundle();
                    extra3.putBundle("bundle_key_args", bundle3);
                    Router.sharedRouter().open("yxb://hybrid", extra3);
                    break;
                case "activityCenter":
                    if (customerType == 0 || customerType == 1)
                    {
                        StatisticsManager.getInstance().event(context, "C端应用首页·活动中心", "C端应用首页·活动中心", schoolName, schoolId);
                    }
                    else
                    {
                        StatisticsManager.getInstance().event(context, "B端应用首页·活动中心", "B端应用首页·活动中心", schoolName, schoolId);
                    }
                    Bundle bundle4 = new Bundle();
                    bundle4.putLong("schoolId", schoolId);
                    bundle4.putString("load_url", BaseURL.getActivityCenterUrl(UserPreferences.getInstance().getCustomType(), schoolId));
                    bundle4.putBoolean("has_refresh", true);
                    Bundle extra4 = new Bundle();
                    extra4.putBundle("bundle_key_args", bundle4);
                    Router.sharedRouter().open("yxb://hybrid", extra4);
                    break;
                case "masterLetter":
                    if (customerType == 0 || customerType == 1)
                    {
                        StatisticsManager.getInstance().event(context, "C端应用首页·园长信箱", "C端应用首页·园长信箱", schoolName, schoolId);
                    }
                    else
                    {
                        StatisticsManager.getInstance().event(context, "B端应用首页·园长信箱", "B端应用首页·园长信箱", schoolName, schoolId);
                    }
                    // Uses the module's own display name as the page title.
                    bd.putString("title", applianceInfo.getModuleName());
                    bd.putLong("schoolId", schoolId);
                    Router.sharedRouter().open("yxb://masterLetter", bd);
                    break;
                case "childAssistant":
                    // Tries the school-wide attendance permission first, then the class-level one;
                    // a user with neither gets no page and no event.
                    bd.putParcelable("school_info",curSchoolInfo);
                    if (DBPermissionHelper.getInstance(context).hasPermission("allClassChildAttendance", schoolId))
                    {
                        StatisticsManager.getInstance().event(context, "B端应用首页·幼儿考勤(园长)", "B端应用首页·幼儿考勤(园长)", schoolName, schoolId);
                        Router.sharedRouter().open("yxb://yxb_child_atteadance_master", bd);
                    }
                    else if (DBPermissionHelper.getInstance(context).hasPermission("myClassChildAttendance", schoolId))
                    {
                        StatisticsManager.getInstance().event(context, "B端应用首页·幼儿考勤(老师)", "B端应用首页·幼儿考勤(老师)", schoolName, schoolId);
                        Router.sharedRouter().open("yxb://yxb_child_atteadance_teacher", bd);
                    }
                    break;
                case "teacherAttendance":
                    Bundle bund = new Bundle();
                    bund.putParcelable("school_info",curSchoolInfo);
                    Router.sharedRouter().open("yxb://yxb_teacher_atteadance", bund);
                    // The event name and label differ here, unlike the other branches, which pass
                    // the same text twice.
                    StatisticsManager.getInstance().event(context, "B端应用首页·教师考勤", "B端应用首页·老师考勤", schoolName, schoolId);
                    break;
                case "growingTrack":
                    if (customerType == 0 || customerType == 1)
                    {
                        StatisticsManager.getInstance().event(context, "C端应用首页·成长档案", "C端应用首页·成长档案", schoolName, schoolId);
                    }
                    else
                    {
                        StatisticsManager.getInstance().event(context, "B端应用首页·成长档案", "B端应用首页·成长档案", schoolName, schoolId);
                    }
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("load_url", BaseURL.getGrowUpUrl(UserPreferences.getInstance().getCustomType(), schoolId));
                    bundle5.putBoolean("has_refresh", false);
                    Bundle extra5 = new Bundle();
                    extra5.putBundle("bundle_key_args", bundle5);
                    Router.sharedRouter().open("yxb://hybrid", extra5);
                    break;
                case "payCard":
                    // Opens the cash module only after getSchoolOpenMenu confirms the school has
                    // it; the event is logged at once, before that answer arrives.
                    getSchoolOpenMenu(context, curSchoolInfo, "cash", true);
                    StatisticsManager.getInstance().event(context, "B端应用首页·提现", "B端应用首页·提现", schoolName, schoolId);
                    break;
                case "pickupAssistant":
                    StatisticsManager.getInstance().event(context, "C端应用首页·接送助手", "C端应用首页·接送助手", schoolName, schoolId);
                    Bundle bundlePickup = new Bundle();
                    bundlePickup.putLong("schoolId", curSchoolInfo.getSchoolId());
                    Router.sharedRouter().open("yxb://pickup_assistant", bundlePickup);
                    break;
                case "teacherCard":
                    StatisticsManager.getInstance().event(context, "B端应用首页·教师卡", "B端应用首页·教师卡", schoolName, schoolId);
                    Bundle bundleT = new Bundle();
                    bundleT.putLong("schoolId", schoolId);
                    bundleT.putString("schoolName", curSchoolInfo.getSchoolName());
                    bundleT.putLong("childId", 0);
                    bundleT.putString("title", context.getResources().getString(R.string.teacher_card));
                    Router.sharedRouter().open("yxb://pickup_card", bundleT);
                    break;
                case "messageNotice":
                    if (customerType == 0 || customerType == 1)
                    {
                        StatisticsManager.getInstance().event(context, "C端应用首页·新鲜事", "C端应用首页·新鲜事", schoolName, schoolId);
                    }
                    else
                    {
                        // Logs a "B端" event name together with a "C端" label.
                        StatisticsManager.getInstance().event(context, "B端应用首页·新鲜事", "C端应用首页·新鲜事", schoolName, schoolId);
                    }
                    bd.putString("title", applianceInfo.getModuleName());
                    bd.putString("schoolName", schoolName);
                    bd.putLong("schoolId", schoolId);
                    // Passes the cached feed status: the default 1 until getFreshPublishStatus or
                    // setFreshStatus changes it.
                    bd.putInt("schoolFeedStatus", freshStatus);
                    // The class IDs go in as a JSON string, for example "[3,7]", and the full
                    // class objects go in as a separate parcelable list.
                    bd.putString("classId", getClassIdsBySchoolId(context, schoolId).toJSONString());
                    bd.putParcelableArrayList("classList", getClassInfoListBySchoolId(context, schoolId));
                    Router.sharedRouter().open("yxb://fresh", bd);
                    break;
                case "cloudLive":
                    // isMaster is true for any customer type above 1. Only type 2 skips the
                    // agreement check. Every other type, including 3, needs the agreement
                    // preference. When it is empty, the dialog is shown and the break skips the
                    // list page, which the dialog opens itself once the user agrees.
                    boolean isMaster = customerType > 1;

                    if (customerType == 2)
                    {
                        StatisticsManager.getInstance().event(context, "B端应用首页·云直播", "B端应用首页·云直播", schoolName, schoolId);
                    }
                    else
                    {
                        StatisticsManager.getInstance().event(context, "C端应用首页·云直播", "C端应用首页·云直播", schoolName, schoolId);
                        String hasNotice = PreferencesUtil.getStringPreferences(context, "cloud_live_agreement");
                        if (TextUtils.isEmpty(hasNotice))
                        {
                            showLiveCloudDialog(context, schoolId, isMaster);
                            break;
                        }
                    }
                    Bundle bundleLive = new Bundle();
                    bundleLive.putLong("schoolId", schoolId);
                    bundleLive.putString("title", context.getResources().getString(R.string.live));
                    bundleLive.putBoolean("is_master", isMaster);
                    Router.sharedRouter().open("yxb://live_list", bundleLive);
                    break;
                case "teacherManage":
                    StatisticsManager.getInstance().event(context, "B端应用首页·教职工管理", "B端应用首页·教职工管理", schoolName, schoolId);
                    Bundle bundleTeacherManager = new Bundle();
                    bundleTeacherManager.putLong("schoolId", schoolId);
                    Router.sharedRouter().open("yxb://staffManagement", bundleTeacherManager);
                    break;
                case "classManage":
                    StatisticsManager.getInstance().event(context, "B端应用首页·班级管理", "B端应用首页·班级管理", schoolName, schoolId);
                    Bundle bundleClassManager = new Bundle();
                    bundleClassManager.putLong("schoolId", schoolId);
                    Router.sharedRouter().open("yxb://classManagement", bundleClassManager);
                    break;
                case "childManage":
                    // Opens only when DeviceUtils reports a version code above 43; otherwise a
                    // toast asks the user to update.
                    if (DeviceUtils.getVersionCode(context) > 43)
                    {
                        StatisticsManager.getInstance().event(context, "B端应用首页·幼儿管理", "B端应用首页·幼儿管理", schoolName, schoolId);
                        Bundle bundles = new Bundle();
                        bundles.putParcelable("school_info",curSchoolInfo);
                        Router.sharedRouter().open("yxb://childManagement", bundles);
                    }
                    else
                    {
                        ToastUtils.showToastImage(context, "请更新到星芽家园最新版本", Toast.LENGTH_SHORT);
                    }
                    break;
                case "materialsManage":
                    Bundle materialBd = new Bundle();
                    materialBd.putParcelable("school_info",curSchoolInfo);
                    Router.sharedRouter().open("yxb://material_management", materialBd);
                    StatisticsManager.getInstance().event(context, "B端应用·物资管理", "B端应用·物资管理", schoolName, schoolId);
                    break;
                // This code has no action.
                case "finance":
                    break;
                case "payAssistant":
                    StatisticsManager.getInstance().event(context, "C端应用首页·缴费助手", "C端应用首页·缴费助手", schoolName, schoolId);
                    Bundle bundlePayAssistant = new Bundle();
                    bundlePayAssistant.putLong("schoolId", schoolId);
                    bundlePayAssistant.putString("schoolName", schoolName);
                    Router.sharedRouter().open("yxb://payment_main", bundlePayAssistant);
                    break;
                case "myLeaveRequest":
                    StatisticsManager.getInstance().event(context, "B端应用首页·我的请假", "B端应用首页·我的请假", schoolName, schoolId);
                    Bundle bds = new Bundle();
                    bds.putLong("schoolId", schoolId);
                    bds.putString("title", applianceInfo.getModuleName());
                    Router.sharedRouter().open("yxb://teacher_leave_list", bds);
                    break;
                case "approve":
                    StatisticsManager.getInstance().event(context, "B端应用首页·审批", "B端应用首页·审批", schoolName, schoolId);
                    Bundle bdApprove = new Bundle();
                    bdApprove.putLong("schoolId", schoolId);
                    bdApprove.putString("title", applianceInfo.getModuleName());
                    Router.sharedRouter().open("yxb://approve", bdApprove);
                    break;
                // Types 0 and 1 open the parent recipe page directly. Other types go through
                // getSchoolOpenMenu, which opens the teacher page or the not_vip page depending on
                // the server's answer.
                case "diet":
                    if (customerType == 0 || customerType == 1)
                    {
                        Bundle bdRecipe = new Bundle();
                        bdRecipe.putLong("schoolId", curSchoolInfo.getSchoolId());
                        bdRecipe.putString("schoolName", curSchoolInfo.getSchoolName());
                        StatisticsManager.getInstance().event(context, "C端应用首页·今日食谱", "C端应用首页·今日食谱", curSchoolInfo.getSchoolName(), curSchoolInfo.getSchoolId());
                        Router.sharedRouter().open("yxb://recipe_parent", bdRecipe);
                    }
                    else
                    {
                        getSchoolOpenMenu(context, curSchoolInfo, "diet", true);
                    }
                    break;
                case "smartReport":
                    Bundle smartBd = new Bundle();
                    smartBd.putParcelable("school_info",curSchoolInfo);
                    Router.sharedRouter().open("yxb://smart_report", smartBd);
                    StatisticsManager.getInstance().event(context, "应用·智能报表", "应用·智能报表", schoolName, schoolId);
                    break;
                case "morningCheck":
                    Bundle bdMorningCheck = new Bundle();
                    bdMorningCheck.putLong("schoolId",schoolId);
                    Router.sharedRouter().open("yxb://morning_check_main", bdMorningCheck);
                    StatisticsManager.getInstance().event(context, "B端应用首页·晨检", "B端应用首页·晨检", schoolName, schoolId);
                    break;
                case "salaryBill":
                    // The salary slip is checked under the module code "wage", which
                    // getSchoolOpenMenu maps to the salary page.
                    getSchoolOpenMenu(context, curSchoolInfo, "wage", true);
                    StatisticsManager.getInstance().event(context, "B端应用首页·工资条", "B端应用首页·工资条", schoolName, schoolId);
                    break;
                default:
                    // Unknown codes open their link URL in the hybrid page. StringUtil.isWebSite
                    // chooses which BaseURL builder adds the school ID and customer type. An empty
                    // link shows a toast with the module name instead.
                    String linkUrl = applianceInfo.getLinkUrl();
                    if (!TextUtils.isEmpty(linkUrl))
                    {
                        Bundle bundle6 = new Bundle();
                        if(StringUtil.isWebSite(linkUrl)){
                            bundle6.putString("load_url", BaseURL.getMosaicAppUrl(linkUrl, schoolId, UserPreferences.getInstance().getCustomType()));
                        }else{
                            bundle6.putString("load_url", BaseURL.getDefaultAppUrl(linkUrl, schoolId, UserPreferences.getInstance().getCustomType()));
                        }

                        bundle6.putBoolean("has_refresh", false);
                        Bundle extra6 = new Bundle();
                        extra6.putBundle("bundle_key_args", bundle6);
                        Router.sharedRouter().open("yxb://hybrid", extra6);
                    }
                    else
                    {
                        ToastUtils.showToastImage(context, applianceInfo.getModuleName() + "当前版本过低，请更新至最新版本", Toast.LENGTH_SHORT);
                    }
                    break;
            }

        }
    }

    /**
     * Agreement dialog for the live list; the list opens only from the agree button, after the
     * preference has been saved.
     */
    private void showLiveCloudDialog(final Context context, final Long schoolId, final boolean isMaster)
    {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = View.inflate(context, R.layout.dialog_show_livecloud, null);
        TextView content = view.findViewById(R.id.dialog_live_cloud_content);
        String text1 = context.getString(R.string.cloud_live_agreement1);
        String text2 = context.getString(R.string.cloud_live_agreement2);
        String text2_1 = context.getString(R.string.cloud_live_agreement2_1);
        String text2_2 = context.getString(R.string.cloud_live_agreement2_2);
        String text2_3 = context.getString(R.string.cloud_live_agreement2_3);
        String text3 = context.getString(R.string.cloud_live_agreement3);
        // The six agreement strings are joined with newlines into one scrollable text block.
        String params = text1 + "\n" + text2 + "\n" + text2_1 + "\n" + text2_2 + "\n" + text2_3 + "\n" + text3;
        content.setText(params);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        final TextView sure = view.findViewById(R.id.dialog_live_cloud_sure);
        // The agree button starts with the grey background and no click listener, so taps do
        // nothing until the delayed runnable runs 5000 ms later and attaches both the green
        // background and the listener.
        sure.setBackgroundResource(R.drawable.shape_gray_solid_react_corner);
        // 延时后才允许点击同意
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                sure.setBackgroundResource(R.drawable.shape_gree_solid_react_corner);
                sure.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // A non-empty value means the TextUtils.isEmpty check in onItemClick is
                        // false on later taps, so the dialog isn't shown again.
                        PreferencesUtil.setPreferences(context, "cloud_live_agreement", "hasAgreementLiveCloud");
                        dialog.dismiss();
                        Bundle bundleLive = new Bundle();
                        bundleLive.putLong("schoolId", schoolId);
                        bundleLive.putString("title", context.getResources().getString(R.string.live));
                        bundleLive.putBoolean("is_master", isMaster);
                        Router.sharedRouter().open("yxb://live_list", bundleLive);
                    }
                });
            }
        }, 5000L);
        // Centres the window, fills the screen width, wraps the height, and pads the decor view by
        // 100 pixels on the left and right.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);
        View contentView = window.getDecorView();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        contentView.setPadding(100, 0, 100, 0);
        window.setAttributes(layoutParams);
        // Back and outside taps close the dialog without saving the preference, so the next
        // cloudLive tap shows it again.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
