/*
 * Shows the appliance home page: a school selector, then either a banner or a grid of frequently
 * used appliances, then a list of grouped appliances. InitView creates the presenter and runs
 * initView, which picks the current school from the saved login and the contacts database and
 * hands it to showSelectedSchool. The presenter then calls back setRecyclerViewData, which
 * switches between banner mode and frequent-grid mode, and the banner callbacks fill the banner.
 * curSchoolInfo and schoolId are shared by clicks, the grouped adapter and statistics. Sticky
 * EventBus events rerun initView or update the refresh status, and setUserVisibleHint tracks
 * visibility for status bar colouring and page analytics.
 */
package com.welbera.cicada.business.appliance.home.view.impl;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.home.domain.ApplianceInfo;
import com.welbera.cicada.business.appliance.home.domain.BizAppliance;
import com.welbera.cicada.business.appliance.home.presenter.ApplianceHomePresenter;
import com.welbera.cicada.business.appliance.home.view.ApplianceHomeView;
import com.welbera.cicada.business.contact.domain.EMsgGetUserContextSuccess;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.main.presenter.BannerClickPresenter;
import com.welbera.cicada.business.msg.domain.EMsgRefreshPublishMsg;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.domain.Banner;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.BannerView;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.LogUtils;
import com.welbera.startup.common.utils.NetworkUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.StatusBarCompat;
import com.welbera.startup.common.utils.StringUtil;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.ab;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplianceFragment extends BaseFragment implements ApplianceHomeView, BannerView.BannerOnClickInterface {
    /**
     * Fields marked BindView are assigned by ApplianceFragment_ViewBinding from the same package,
     * so they must not be private, and they are null again after unbind.
     */
    @BindView(R.id.fr_appliance_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.fr_appliance_banner)
    BannerView banner;

    @BindView(R.id.fr_appliance_school)
    TextView schoolTv;
    @BindView(R.id.tv_drag)
    TextView dragTv;
    @BindView(R.id.fr_appliance_down)
    ImageView down;
    @BindView(R.id.ll_school)
    LinearLayout ll_schoolPop;

    @BindView(R.id.banner_container_layout)
    RelativeLayout bannerContainerLayout;
    /**
     * Wraps the same list instance held in the list field, so clearing and refilling that list and
     * then notifying is enough to redraw it.
     */
    private ApplianceHomeAdapter mAdapter;
    @BindView(R.id.frequently_appliance_recyclerview)
    RecyclerView frequentlyApplianceRecyclerview;
    @BindView(R.id.ll_top)
    LinearLayout llTop;


    private ApplianceHomePresenter mPresenter;
    /**
     * Login data read from preferences under "user_info"; null means nothing was saved, and an
     * empty token blocks every network request made here.
     */
    private LoginResponse response;

    /**
     * The list fields are mutated in place with clear and addAll, never reassigned outside setup,
     * because the adapters keep references to these exact instances.
     */
    private List<BizAppliance> list;
    private List<ApplianceInfo> frequentlyList;
    private List<Banner> bannerList;
    /**
     * Non-null once initView has run; a school id of 0 marks the placeholder built by
     * resetSchoolInfo.
     */
    private SchoolInfo curSchoolInfo;


    private CommonAdapter<ApplianceInfo> frequentlyAppAdapter;

    private ItemTouchHelper mItemTouchHelper;

    /**
     * Stays 0 when no login is saved; 0 disables the school popup in onClick.
     */
    private int customerType;
    private int type = 0;//0 banner；1BannerMenu

    public ApplianceFragment() {
        super(R.layout.fragment_app);
    }

    /**
     * Starts at 0 and keeps the last shown school, so a rerun of initView passes that school to
     * getCurShowSchoolInfo.
     */
    private long schoolId = 0;
    /**
     * Set only by setUserVisibleHint; status bar colour changes in setRecyclerViewData are skipped
     * while false.
     */
    private boolean isVisible = false;


    @Override
    protected void InitView() {
        // Set first so setUserVisibleHint starts tracking only once the views and presenter exist.
        isCreated = true;
        bannerList = new ArrayList<>();
        list = new ArrayList<>();
        mPresenter = new ApplianceHomePresenter(getActivity(), this);
        // initView runs before EventBus registration; a sticky EMsgGetUserContextSuccess already
        // posted is delivered on register and runs initView again.
        initView();
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    /**
     * Builds both lists and recreates both adapters and frequentlyList on every call, so a rerun
     * of initView binds fresh adapters to the views.
     */
    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        // 设置Adapter
        mAdapter = new ApplianceHomeAdapter(getActivity(),
                R.layout.fr_appliance_listitem, list, mPresenter);
        recyclerView.setAdapter(mAdapter);

        frequentlyApplianceRecyclerview.setNestedScrollingEnabled(false);
        // Three columns with scrolling turned off both ways, so the grid lays out every row at
        // full height; for example 7 items give 3 rows.
        final GridLayoutManager managerFrequently = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        managerFrequently.setOrientation(LinearLayoutManager.VERTICAL);
        frequentlyApplianceRecyclerview.setLayoutManager(managerFrequently);
        frequentlyList = new ArrayList<>();
        frequentlyAppAdapter = new CommonAdapter<ApplianceInfo>(getActivity(),
                R.layout.appliance_recyclerview_item, frequentlyList) {
            @Override
            protected void convert(ViewHolder holder, ApplianceInfo applianceInfo, int position) {

                holder.setBackgroundColor(R.id.appliance_recycleritem_llitem, ContextCompat.getColor(getActivity(), R.color.transparent));
                holder.setText(R.id.appliance_recycleritem_text, applianceInfo.getModuleName());
                ImageView icon = (ImageView) holder.getView(R.id.appliance_recycleritem_icon);
                // The cast needs the icon's parent to be a RelativeLayout; wrapping content keeps
                // the icon at its image size in this grid.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                icon.setLayoutParams(params);
                // The drawable name is built as "icon_app_" plus the module code plus "_f", with
                // app_notification_icon passed as the fallback.
                icon.setImageResource(StringUtil.getResourceDrawable(getActivity(), "icon_app_" + applianceInfo.getModuleCode() + "_f", R.drawable.app_notification_icon));
                holder.setTextColor(R.id.appliance_recycleritem_text, ContextCompat.getColor(getActivity(), R.color.text_color_white));
            }
        };
        frequentlyAppAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // position indexes frequentlyList, the same list the adapter draws, together with
                // the school currently shown.
                mPresenter.onItemClick(getActivity(), frequentlyList.get(position), curSchoolInfo);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
        frequentlyApplianceRecyclerview.setAdapter(frequentlyAppAdapter);
    }

    private void initView() {
        initRecyclerView();
        banner.setBannerOnClickInterface(this);
        response = (LoginResponse) PreferencesUtil.getPreferences(getActivity(), "user_info");
        if (response != null) {
            // getLiteUserContext is read without a null check, so a saved login is expected to
            // carry a user context.
            customerType = response.getLiteUserContext().getCustomerType();
        } else {
            customerType = 0;
        }
        // The school picker is offered only to a non-zero customer type that also has schools in
        // the contacts database.
        if (customerType != 0 && ListUtils.isNotEmpty(DBContactsHelper.getInstance(getActivity()).getContactSchoolList())) {
            down.setVisibility(View.VISIBLE);
            mPresenter.initPopData();
            curSchoolInfo = mPresenter.getCurShowSchoolInfo(schoolId);
            if (curSchoolInfo != null) {
                List<SchoolInfo> mSchoolList = mPresenter.getSchoolInfoList();
                if (ListUtils.isNotEmpty(mSchoolList)) {
                    // With exactly one school there is nothing to switch to, so the arrow is
                    // hidden and the row made unclickable; two or more enable it.
                    if (1 == mSchoolList.size()) {
                        initViewVisible(false);
                    } else {
                        initViewVisible(true);
                    }
                } else {
                    initViewVisible(false);
                }
            } else {
                resetSchoolInfo();
            }
        } else {
            this.resetSchoolInfo();
        }
        // Every branch above leaves curSchoolInfo non-null, either from the presenter or from
        // resetSchoolInfo.
        schoolId = curSchoolInfo.getSchoolId();
        schoolTv.setText(curSchoolInfo.getSchoolName());
        // Hands the school to the adapter and requests its appliance data, which comes back
        // through setRecyclerViewData.
        showSelectedSchool(curSchoolInfo);

        if (response != null && !TextUtils.isEmpty(response.getToken())) {
            mPresenter.myPermission(schoolId);
            //一进页面就应该获取“刷新状态”
            mPresenter.getFreshPublishStatus(getContext(), schoolId);
        }
    }

    /**
     * Placeholder school with id 0, named after the tab title; it hides the arrow but leaves
     * clickability as it was.
     */
    private void resetSchoolInfo() {
        curSchoolInfo = new SchoolInfo();
        curSchoolInfo.setSchoolId(0L);
        curSchoolInfo.setSchoolName(getString(R.string.tab_app));
        down.setVisibility(View.GONE);
    }

    private void initViewVisible(boolean isShow) {
        if (isShow) {
            down.setVisibility(View.VISIBLE);
            ll_schoolPop.setClickable(true);
        } else {
            down.setVisibility(View.GONE);
            ll_schoolPop.setClickable(false);
        }
    }

    /**
     * 有网络时请求banner，否则读取缓存的banner
     */
    private void getBannerData(Object schoolId) {
        // With a network, banners are requested only when a token exists and nothing happens
        // otherwise; offline, the cached list is shown.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            if (response != null && !TextUtils.isEmpty(response.getToken())) {
                mPresenter.getBanner(schoolId);
            }
        } else {
            getSaveBannerData();
        }
    }

    @Override
    public void setRecyclerViewData(List<BizAppliance> mList, List<ApplianceInfo> mFrequentlyList) {
        // Groups are copied into the adapter's own list before the frequent list is handled.
        list.clear();
        list.addAll(mList);
        mAdapter.notifyDataSetChanged();

        frequentlyList.clear();
        frequentlyList.addAll(mFrequentlyList);

        // No frequent appliances gives banner mode (type 0) with a white status bar; any gives
        // grid mode (type 1) with a blue status bar and the banner hidden.
        if (frequentlyList.size() == 0) {
            type = 0;
            frequentlyApplianceRecyclerview.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            // Banners are fetched only in banner mode, for the school currently shown.
            getBannerData(curSchoolInfo.getSchoolId());
            // -1 为白色
            if (isVisible) {
                StatusBarCompat.setStatusBarColor(getActivity(), -1);
            }
            schoolTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_common));
            llTop.setBackgroundResource(R.drawable.square_gray_frame_white_bg);
        } else {
            type = 1;
            // 仅在页面可见时修改状态栏颜色
            if (isVisible) {
                StatusBarCompat.setStatusBarColor(getActivity(), getContext().getResources().getColor(R.color.status_color_blue));
            }
            llTop.setBackgroundResource(R.drawable.gradient_horization_blue);
            schoolTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_white));
            banner.setVisibility(View.GONE);
            frequentlyAppAdapter.notifyDataSetChanged();
            frequentlyApplianceRecyclerview.setVisibility(View.VISIBLE);

        }
        // Checked after the copy: when the presenter gave no groups, default appliances for the
        // current school fill the list instead.
        if (ListUtils.isEmpty(list)) {
            list.addAll(mPresenter.getDefaultAppliance(curSchoolInfo));
            mAdapter.notifyDataSetChanged();
        }


    }


    @Override
    public void getBannerSuccess(List<Banner> mList) {
        // A null or empty result is ignored, keeping the banners and cache already in place.
        if (mList != null && !mList.isEmpty()) {
            bannerList.clear();
            bannerList.addAll(mList);
            banner.loadBanner(bannerList);
            // Cached under "banner_list" for getSaveBannerData to show when offline or after a
            // failed request.
            PreferencesUtil.setPreferences(getActivity(), "banner_list", mList);
        }
    }

    @Override
    public void getBannerFaild(String errorCode, String errorMessage) {
        // A failed request falls back to the cached banners; the error code and message are not
        // used.
        getSaveBannerData();
    }

    private void getSaveBannerData() {
        // Unchecked cast of the object getBannerSuccess stored under the same key.
        @SuppressWarnings("unchecked")
        List<Banner> mList = (List<Banner>) PreferencesUtil.getPreferences(getActivity(), "banner_list");
        if (mList != null && !mList.isEmpty()) {
            bannerList.clear();
            bannerList.addAll(mList);
            banner.loadBanner(bannerList);
        }
    }

    @Override
    public void showSelectedSchool(SchoolInfo schoolInfo) {
        // School, id and adapter are updated before requesting data, so clicks and later callbacks
        // already see the new school.
        this.curSchoolInfo = schoolInfo;
        schoolId = curSchoolInfo.getSchoolId();
        mAdapter.setCurSchoolInfo(curSchoolInfo);
        mPresenter.setApplianceData(curSchoolInfo.getSchoolId());

        if (response != null && !TextUtils.isEmpty(response.getToken())) {
            //一进页面就应该获取“刷新状态”
            mPresenter.getFreshPublishStatus(getContext(), schoolId);

        }
    }

    @Override
    public void showOrHideLoadingIndicator(boolean isShow) {
        if (isShow) {
            showWaitDialog();
        } else {
            dismissWaitDialog();
        }
    }

    @Override
    public void showToastInfo(String msg) {
        showToast(msg);
    }

    /**
     * Only the message is shown; the error code is ignored.
     */
    @Override
    public void Faild(String errorCode, String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onDestroy() {
        // The banner and presenter subscriptions are released before the base class is destroyed
        // and EventBus unregistered.
        banner.release();
        mPresenter.unsubcrible();
        super.onDestroy();
        //反注册订阅者
        EventBus.getDefault().unregister(this);
    }

    /**
     * 保证app（特别是第一次运行）已经获取过用户身份之后，才初始化init
     *
     * @param msg
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserContextSuccess(EMsgGetUserContextSuccess msg) {
        // Being sticky, this also fires right after registration in InitView when the event was
        // posted earlier, rebuilding the whole view.
        initView();
    }

    /**
     * 刷新应用主页“刷新按钮”的状态
     *
     * @param msg
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshFreshPublishStatus(EMsgRefreshPublishMsg msg) {
        //刷新应用主页“刷新按钮”的状态
        mPresenter.setFreshStatus(msg.status);
    }

    @OnClick(R.id.ll_school)
    public void onClick() {
        // Customer type 0 never opens the school popup, whatever the row's clickable state.
        if (customerType != 0) {
            mPresenter.showPopWin(getActivity(), schoolTv, down, ll_schoolPop);
        }
    }

    @Override
    public void onBannerClick(Banner banner) {
        //处理跳转
        BannerClickPresenter bannerClickPresenter = new BannerClickPresenter(ab.mContext);
        // Opens the banner's URL, then records a statistics event with the current school's name
        // and id.
        bannerClickPresenter.onBannerClick(banner.getUrl());
        // Customer types 0 and 1 log the second event label; any other type logs the first.
        if (customerType != 0 && customerType != 1) {
            StatisticsManager.getInstance().event(getContext(), "B端应用首页·banner",
                    "B端应用首页·banner", curSchoolInfo.getSchoolName(), curSchoolInfo.getSchoolId());
        } else {
            StatisticsManager.getInstance().event(getContext(), "C端应用首页·banner", "C端应用首页·banner", curSchoolInfo.getSchoolName(), curSchoolInfo.getSchoolId());
        }
    }

    /**
     * False until InitView; visibility hints arriving earlier are ignored entirely.
     */
    boolean isCreated = false;
    /** True while a page start has been reported without its matching page end. */
    private boolean pageStarted = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated) {
            // Each visible hint reports a page start; pageStarted makes sure a page end is only
            // reported after a start.
            if (isVisibleToUser) {
                isVisible = true;
                TCAgent.onPageStart(getActivity(), getClass().getSimpleName());
                pageStarted = true;
            } else {
                isVisible = false;
                if (pageStarted) {
                    TCAgent.onPageEnd(getActivity(), getClass().getSimpleName());
                    pageStarted = false;
                }
            }
            LogUtils.d(getClass().getSimpleName(), "isVisibleToUser：" + isVisibleToUser);
        }

    }

    /**
     * 0 in banner mode, 1 in frequent-grid mode, as last set by setRecyclerViewData.
     */
    public int getType() {
        return type;
    }

}
