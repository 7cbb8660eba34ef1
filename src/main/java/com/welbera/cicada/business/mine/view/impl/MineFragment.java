/*
 * Renders the "me" page: avatar and nickname, a child banner for some customer types, publish,
 * collection and credit counts, a daily sign-in button and links to other screens. InitView reads
 * the stored login response and the cached ContextInfo, lays out the page by customer type through
 * setUserType, then asks MinePresenter and IntegrationPresenter for data, which come back through
 * the MineView and ICreditHomeView callbacks. Sticky EventBus subscriptions re-run the layout or
 * reload counts, credit and the current banner child. Pulling down at the top of the scroll view
 * stretches the header through zoomView, and lifting the finger animates it back in replyImage.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.EMsgGetUserContextSuccess;
import com.welbera.cicada.business.credit.domain.EMsgRefreshCredit;
import com.welbera.cicada.business.mine.domain.CountInfo;
import com.welbera.cicada.business.mine.domain.CreditHomeInfo;
import com.welbera.cicada.business.mine.domain.EMsgRefreshMineCountInfo;
import com.welbera.cicada.business.mine.domain.EMsgUpdateUserInfoView;
import com.welbera.cicada.business.mine.domain.SignInfo;
import com.welbera.cicada.business.mine.domain.UpdateBabyInfoEvent;
import com.welbera.cicada.business.mine.presenter.IntegrationPresenter;
import com.welbera.cicada.business.mine.presenter.MinePresenter;
import com.welbera.cicada.business.mine.view.ICreditHomeView;
import com.welbera.cicada.business.mine.view.MineView;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.business.pickupassistant.domain.EMsgPickupCardUpdate;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.http.BaseURL;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.BannerPager;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.LogUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.ScreenUtils;
import com.welbera.startup.common.utils.StatusBarCompat;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Describe: 「我」页面
 */

public class MineFragment extends BaseFragment implements MineView, View.OnTouchListener, View.OnClickListener, ICreditHomeView {

    @BindView(R.id.main_mine_photo)
    ImageView userPhoto;
    @BindView(R.id.main_mine_name)
    TextView userName;
    @BindView(R.id.main_mine_sign)
    TextView signTv;

    /**
     * Pages through bannerList via BannerAdapter; hidden for customer types 0 and 2, and whenever
     * the list ends up empty.
     */
    @BindView(R.id.main_mine_banner)
    BannerPager banner;
    /**
     * Holds the indicator dots that setOvalLayout builds, one per banner item.
     */
    @BindView(R.id.main_mine_banner_dots)
    LinearLayout ll_dots;
    /**
     * Shows the publish count as it is below 10000 and in units of 万 from 10000 up; collectionNum
     * and integralNum follow the same rule.
     */
    @BindView(R.id.main_mine_publishnum)
    TextView publishNum;
    @BindView(R.id.main_mine_collectionnum)
    TextView collectionNum;
    @BindView(R.id.main_mine_integralnum)
    TextView integralNum;
    @BindView(R.id.main_mine_publish)
    LinearLayout ll_publish;
    @BindView(R.id.main_mine_collection)
    LinearLayout ll_collection;
    @BindView(R.id.main_mine_integral)
    LinearLayout ll_integral;
    /**
     * Source of the touch events that drive the header stretch in onTouch.
     */
    @BindView(R.id.main_mine_scrollview)
    ScrollView scrollView;
    @BindView(R.id.main_mine_rl_banner)
    RelativeLayout rl_banner;
    /**
     * Header image that zoomView enlarges and replyImage shrinks back to screenWidth by 120dp.
     */
    @BindView(R.id.main_mine_topiv)
    ImageView topBg;
    @BindView(R.id.main_mine_order)
    TextView myOrder;
    @BindView(R.id.main_mine_mall)
    TextView integralMall;
    @BindView(R.id.main_mine_help)
    TextView onLineHelp;
    @BindView(R.id.main_mine_onlineservice)
    TextView onlineService;
    @BindView(R.id.main_mine_aboutus)
    TextView aboutUs;
    @BindView(R.id.main_mine_seting)
    TextView seting;
    /**
     * Divider that is shown and hidden together with myOrder.
     */
    @BindView(R.id.main_mine_order_line)
    View line;

    /**
     * These three are read once in InitView and then changed in place, so zoomView and the rebound
     * animator work on the same objects.
     */
    private RelativeLayout.LayoutParams topBgParams;
    private RelativeLayout.LayoutParams userPhotoParams;
    private RelativeLayout.LayoutParams signTvParams;
    /**
     * Stays null until initBanner runs, which only happens for customer type 1; updateBabyInfoView
     * checks it.
     */
    private BannerAdapter adapter;
    /**
     * The same list object is given to the adapter, so setBannerData clears and refills it in
     * place instead of replacing it.
     */
    private List<ChildInfo> bannerList;

    //onTouch
    private float mFirstPosition = 0;
    /**
     * True from the first pull move at the top until ACTION_UP; while true, later moves measure
     * from the saved start Y even if the scroll view has left the top.
     */
    private Boolean mScaling = false;
    private MinePresenter mPresenter;
    /**
     * Base header width; the stretch adds to it and the rebound returns to it.
     */
    private int screenWidth;

    /**
     * Photo top margin after the last zoomView step; replyImage animates from this value, and
     * signMagin plays the same role for the sign text.
     */
    private int photoMagin;
    private int signMagin;

    /**
     * Last credit data from showCredit or signSuccess; null until one of them runs, and the sign
     * click reads it to skip signing twice in one day.
     */
    private CreditHomeInfo creditHomeInfo;

    private IntegrationPresenter integrationPresenter;

    /**
     * Stored login response; when it is null, or its token is empty, the count and user-info
     * requests are not made.
     */
    private LoginResponse response;

    /**
     * Set in InitView; setUserVisibleHint reports nothing before it is true.
     */
    boolean isCreated = false;
    /** True while a page start has been reported without its matching page end. */
    private boolean pageStarted = false;
    public MineFragment() {
        super(R.layout.fragment_mine);
    }

    @Override
    protected void InitView() {
        // Set first so visibility changes from now on are tracked.
        isCreated = true;
        mPresenter = new MinePresenter(this);
        integrationPresenter = new IntegrationPresenter(this);
        bannerList = new ArrayList<>();
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // The casts require these three views to sit directly in a RelativeLayout.
        topBgParams = (RelativeLayout.LayoutParams) topBg.getLayoutParams();
        userPhotoParams = (RelativeLayout.LayoutParams) userPhoto.getLayoutParams();
        signTvParams = (RelativeLayout.LayoutParams) signTv.getLayoutParams();
        signTv.setOnClickListener(this);
        userPhoto.setOnClickListener(this);
        userName.setOnClickListener(this);
        ll_publish.setOnClickListener(this);
        ll_collection.setOnClickListener(this);
        ll_integral.setOnClickListener(this);
        myOrder.setOnClickListener(this);
        integralMall.setOnClickListener(this);
        onLineHelp.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        seting.setOnClickListener(this);
        onlineService.setOnClickListener(this);
        scrollView.setOnTouchListener(this);
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);

        response = (LoginResponse) PreferencesUtil.getPreferences(getActivity(), "user_info");
        if (response != null) {
            // The customer type chooses the layout in setUserType; the cached context may be null,
            // which sends the work to the server requests.
            int userType = response.getLiteUserContext().getCustomerType();
            ContextInfo info = DBContactsHelper.getInstance(getActivity()).getContextInfo();
            setUserType(userType, info);
        }
        // Credit is requested even without a login, and the result arrives through showCredit.
        integrationPresenter.creditHomePage();

        //登录成功获取数量
        if (response != null && !TextUtils.isEmpty(response.getToken()))
            mPresenter.getPublishAndCollectionCount();

        // Sticky events already posted are delivered on registering, so setUserType can run again
        // right away with the event's context, after the run above.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The credit value is written to preferences by showCredit and signSuccess, so the number
        // stays current when the page comes back into view.
        setCreditView(AppPreferences.getInstance().getIntegrationValue());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of InitView.
        EventBus.getDefault().unregister(this);
        // Null when InitView never ran.
        if (integrationPresenter != null)
            integrationPresenter.unsubcrible();
    }

    /**
     * Types 0 and 2 hide the banner, order entry and divider and show the user info; type 1 builds
     * a new banner and fills it from info or from the server; any other value leaves the views as
     * they are.
     */
    private void setUserType(int type, ContextInfo info) {
        switch (type) {
            case 0:
                rl_banner.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);
                myOrder.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                initUserInfo(info);
                break;
            case 1:
                initBanner();
                // With no cached context, the photo, name and banner stay empty until
                // getUserContaxtSuccess fills them.
                if (info == null) {
                    mPresenter.getUserContaxt();
                } else {
                    initUserInfo(info);
                    setBannerData(info);
                }
                break;
            case 2:
                initUserInfo(info);
                rl_banner.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);
                myOrder.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 头像和名字
     */
    private void initUserInfo(ContextInfo info) {
        // With no cached context the profile is fetched by user id, but only with a token present;
        // the result is shown in getUserInfoSuccess.
        if (info == null) {
            if (response != null && !TextUtils.isEmpty(response.getToken())) {
                mPresenter.getUserInfo(response.getUserId());
            }
        } else {
            GlideImageDisplayer.displayRoundImageWithRadius10(getActivity(), userPhoto, info.getUserInfo().getUserIcon(),
                    R.drawable.default_user_icon);
            userName.setText(info.getUserInfo().getUserNickName());
        }
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        // A new adapter over the shared bannerList is made on every call, so each type-1 layout
        // pass replaces the previous adapter.
        adapter = new BannerAdapter(getActivity(), bannerList);
        banner.setAdapter(adapter);
        banner.setCanScroll(false);
        banner.startScroll(getActivity());
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
    }

    /**
     * 刷新banner
     *
     * @param info
     */
    private void setBannerData(ContextInfo info) {
        // Own children come first, then relative children; for example 2 children and 1 relative
        // child give 3 pages and 3 dots.
        bannerList.clear();
        if (ListUtils.isNotEmpty(info.getChildInfoList())) {
            bannerList.addAll(info.getChildInfoList());
        }
        if (ListUtils.isNotEmpty(info.getRelativeChildInfoList())) {
            bannerList.addAll(info.getRelativeChildInfoList());
        }
        // On an empty list only the banner is hidden, and myOrder and the divider keep their
        // current visibility.
        if (ListUtils.isEmpty(bannerList)) {
            rl_banner.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
        } else {
            rl_banner.setVisibility(View.VISIBLE);
            banner.setVisibility(View.VISIBLE);
            myOrder.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            banner.setOvalLayout(getActivity(), ll_dots, bannerList.size(), R.drawable.banner_point_drawable);
            //指示点
            if (ListUtils.isNotEmpty(bannerList) && 1 < bannerList.size()) {
                ll_dots.getChildAt(0).setSelected(true);
            }
            // Goes back to page 0 before the adapter is told the data changed, so the current
            // index always points into the new list.
            banner.setCurrentItem(0);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Skipped only when the cached credit data says today is signed; with no credit data
            // loaded yet, the request is still sent.
            case R.id.main_mine_sign://签到
                if (creditHomeInfo != null && creditHomeInfo.isTodayHasSign())
                    return;
                mPresenter.signDaily();
                StatisticsManager.getInstance().event(getActivity(), "我首页·签到", "我首页·签到");
                break;
            case R.id.main_mine_photo://用户头像或名字
            case R.id.main_mine_name:
                // The profile screen opens only when a context is cached in the database;
                // otherwise the click does nothing.
                ContextInfo info = DBContactsHelper.getInstance(getActivity()).getContextInfo();
                if (info != null) {
                    Router.sharedRouter().open("yxb://mineInfo");
                    StatisticsManager.getInstance().event(getActivity(), "我首页·点击头像", "我首页·点击头像");
                }
                break;
            case R.id.main_mine_publish://我的发布
                Router.sharedRouter().open("yxb://minePublish");
                StatisticsManager.getInstance().event(getActivity(), "我首页·发布", "我首页·发布");
                break;
            case R.id.main_mine_collection://我的收藏
                Router.sharedRouter().open("yxb://mineCollection");
                StatisticsManager.getInstance().event(getActivity(), "我首页·收藏", "我首页·收藏");
                break;
            case R.id.main_mine_integral://积分
                Router.sharedRouter().open("yxb://integration");
                StatisticsManager.getInstance().event(getActivity(), "我首页·积分", "我首页·积分");
                break;
            case R.id.main_mine_order://我的订单
                Router.sharedRouter().open("yxb://my_order");
                StatisticsManager.getInstance().event(getActivity(), "我首页·我的订单", "我首页·我的订单");
                break;
            case R.id.main_mine_mall://积分商城
                Bundle bundleMall = new Bundle();
                // The mall page receives its address through the bundle under product_url.
                bundleMall.putString("product_url", BaseURL.getCreditStoreUrl());
                Router.sharedRouter().open("yxb://credit_mall", bundleMall);
                StatisticsManager.getInstance().event(getActivity(), "我首页·积分商城", "我首页·积分商城");
                break;
            case R.id.main_mine_help://信息反馈
                // JSONObject.put throws a checked JSONException, and any exception here is printed
                // and the click dropped.
                try {
                    FeedbackAPI.setTranslucent(false);
                    FeedbackAPI.setBackIcon(R.drawable.back);

                    // Customer type, login number and user id are attached to the feedback only
                    // when a stored login response exists.
                    if (response != null) {
                        JSONObject json = new JSONObject();
                        json.put("customerType", response.getLiteUserContext().getCustomerType());
                        json.put("account", response.getLoginNumber());
                        json.put("userid", response.getUserId());
                        FeedbackAPI.setAppExtInfo(json);
                    }
                    FeedbackAPI.openFeedbackActivity();
                    StatisticsManager.getInstance().event(getActivity(), "我首页·帮助与反馈", "我首页·帮助与反馈");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.main_mine_onlineservice://联系客服
                Bundle bundleChat = new Bundle();
                // The chat screen gets the fixed service conversation's id and name from
                // CustomConversation, with chat type 1.
                bundleChat.putString("to_chat_id", CustomConversation.YUANXIAOBO.getConversationId());
                bundleChat.putString("to_chat_name", CustomConversation.YUANXIAOBO.getConversationName());
                bundleChat.putInt("to_chat_type", 1);
                Router.sharedRouter().open("yxb://chat", bundleChat);
                StatisticsManager.getInstance().event(getActivity(), "我首页·联系客服", "我首页·联系客服");
                break;
            case R.id.main_mine_aboutus://关于我们
                Router.sharedRouter().open("yxb://about");
                StatisticsManager.getInstance().event(getActivity(), "我首页·关于我们", "我首页·关于我们");
                break;
            case R.id.main_mine_seting://设置
                Bundle bd = new Bundle();
                bd.putString("title", getString(R.string.setting));
                Router.sharedRouter().open("yxb://setting", bd);
                StatisticsManager.getInstance().event(getActivity(), "我首页·设置", "我首页·设置");
                break;
        }
    }

    /**
     * 头部图片随scroll变化
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event so the scroll view does not scroll while the header
        // stretches. At the top, the first MOVE saves its Y and gives a distance of 0, which
        // already starts scaling; a later move 100 px lower gives (100 * 0.4) = 40, so the header
        // grows by 40 px.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                mScaling = false;
                // The rebound runs only when a start position above 0 was saved, and resetting it
                // to 0 makes the next pull start over.
                if (mFirstPosition > 0) {
                    replyImage();
                    mFirstPosition = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaling) {
                    // Away from the top no start is saved and false is returned, so the ScrollView
                    // scrolls normally.
                    if (scrollView.getScrollY() == 0) {
                        mFirstPosition = event.getY();
                    } else {
                        break;
                    }
                }
                int distance = (int) ((event.getY() - mFirstPosition) * 0.4);
                // A negative distance, meaning the finger moved above the start, falls through and
                // returns false, so the scroll view takes the move.
                if (distance >= 0) {
                    mScaling = true;
                    zoomView(distance);
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * 签到成功
     *
     * @param signInfo
     */
    @Override
    public void signSuccess(SignInfo signInfo) {
        // Creating the credit data when it is missing makes a second sign click return early.
        if (creditHomeInfo == null)
            creditHomeInfo = new CreditHomeInfo();
        creditHomeInfo.setTodayHasSign(true);
        // Today's credit is set to the new total from the sign response, and the same total is
        // stored in preferences below so onResume shows it.
        creditHomeInfo.setTodayCredit(signInfo.getTotalCredit());
        showToastInfo(signInfo.getMessage());
        setCreditView(signInfo.getTotalCredit());
        signTv.setText(R.string.signed);
        AppPreferences.getInstance().setIntegrationValue(signInfo.getTotalCredit());
    }

    /**
     * 放大动画
     *
     * @param distance
     */
    private void zoomView(int distance) {
        // Header size is the base plus distance, and the photo grows by a quarter of it. At
        // density 2 with distance 40, the header height is 240 + 40 = 280, the photo is 160 + 10 =
        // 170, and its margin is 280 - 85 = 195, so the photo stays centred on the header's bottom
        // edge.
        topBgParams.width = screenWidth + distance;
        topBgParams.height = ScreenUtils.dip2px(getActivity(), 120) + distance;
        topBg.setLayoutParams(topBgParams);

        userPhotoParams.width = ScreenUtils.dip2px(getActivity(), 80) + distance / 4;
        userPhotoParams.height = ScreenUtils.dip2px(getActivity(), 80) + distance / 4;
        photoMagin = topBgParams.height - userPhotoParams.height / 2;
        userPhotoParams.topMargin = photoMagin;
        userPhoto.setLayoutParams(userPhotoParams);

        // The sign text moves down by the full distance from its 75dp base, for example 150 + 40 =
        // 190 px at density 2.
        signMagin = ScreenUtils.dip2px(getActivity(), 75) + distance;
        signTvParams.topMargin = signMagin;
        signTv.setLayoutParams(signTvParams);
    }

    /**
     * 回弹动画
     */
    public void replyImage() {
        // Starts from the current sizes and ends at the base sizes, using value = start - (start -
        // end) * t for t from 0 to 1 over 200 ms; a header height of 280 going back to 240 is 260
        // at t = 0.5.
        final float rlbgWidth = topBg.getLayoutParams().width;
        final float rlbgHiht = topBg.getLayoutParams().height;
        final float rlnewBgWidth = screenWidth;
        final float rlnewBgHiht = ScreenUtils.dip2px(getActivity(), 120);

        final float userPhotoWidth = userPhoto.getLayoutParams().width;
        final float userPhotoHiht = userPhoto.getLayoutParams().height;
        final float userPhotoNewWidth = ScreenUtils.dip2px(getActivity(), 80);
        final float userPhotoNewHiht = ScreenUtils.dip2px(getActivity(), 80);

        ValueAnimator anim = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();

                topBgParams.width = (int) (rlbgWidth - (rlbgWidth - rlnewBgWidth) * cVal);
                topBgParams.height = (int) (rlbgHiht - (rlbgHiht - rlnewBgHiht) * cVal);
                topBg.setLayoutParams(topBgParams);

                userPhotoParams.width = (int) (userPhotoWidth - (userPhotoWidth - userPhotoNewWidth) * cVal);
                userPhotoParams.height = (int) (userPhotoHiht - (userPhotoHiht - userPhotoNewHiht) * cVal);
                // The target photo margin of 80dp equals 120dp minus half of 80dp, which is where
                // zoomView puts it when the distance is 0.
                int newPhotoMagin = ScreenUtils.dip2px(getActivity(), 80);
                userPhotoParams.topMargin = (int) (photoMagin - (photoMagin - newPhotoMagin) * cVal);
                userPhoto.setLayoutParams(userPhotoParams);

                int newMagin = ScreenUtils.dip2px(getActivity(), 75);
                signTvParams.topMargin = (int) (signMagin - (signMagin - newMagin) * cVal);
                signTv.setLayoutParams(signTvParams);
            }
        });
        anim.start();
    }

    /**
     * 展示提示信息
     *
     * @param msg
     */
    @Override
    public void showToastInfo(String msg) {
        // No toast is shown once isDestory is set.
        if (!isDestory)
            showToast(msg);
    }

    /**
     * 失败。
     *
     * @param errorCode
     * @param errorMessage
     */
    @Override
    public void Faild(String errorCode, String errorMessage) {
        // On a failure callback the banner is hidden as well as the message shown.
        showToastInfo(errorMessage);
        if (!isDestory) {
            rl_banner.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * 获取数量成功
     *
     * @param info
     */
    @Override
    public void getCountSuccess(CountInfo info) {
        // Late callbacks after destruction are ignored, and a null count leaves its text as it
        // was.
        if (isDestory)
            return;
        if (info != null) {
            if (info.getPublishCount() != null) {
                if (info.getPublishCount() < 10000)
                    publishNum.setText(String.valueOf(info.getPublishCount()));
                else {
                    // Integer division drops the remainder: 25678 shows as "2万".
                    int count = info.getPublishCount() / 10000;
                    publishNum.setText(String.valueOf(count) + "万");
                }
            }
            if (info.getCollectionCount() != null) {
                if (info.getCollectionCount() < 10000)
                    collectionNum.setText(String.valueOf(info.getCollectionCount()));
                else {
                    int count = info.getCollectionCount() / 10000;
                    collectionNum.setText(String.valueOf(count) + "万");
                }
            }
        }
    }

    /**
     * 获取用户信息成功
     */
    @Override
    public void getUserInfoSuccess(ContextUserInfo info) {
        // Shows the fetched profile, then saves it into the cached context, creating one when none
        // exists, so a later photo click finds a context and opens the profile screen.
        if (isDestory)
            return;
        if (info != null) {
            GlideImageDisplayer.displayRoundImageWithRadius10(getActivity(), userPhoto, info.getUserIcon(),
                    R.drawable.default_user_icon);
            userName.setText(info.getUserNickName());

            ContextInfo contextInfo = DBContactsHelper.getInstance(AppContext.getContext()).getContextInfo();
            if (contextInfo == null) {
                contextInfo = new ContextInfo();
            }
            contextInfo.setUserInfo(info);
            DBContactsHelper.getInstance(AppContext.getContext()).insertContactsInfo(AppContext.getContext(), contextInfo);
            //存储用户类型
            UserPreferences.getInstance().setCustomType(info.getCustomerType());
        }
    }

    /**
     * 获取用户上下文成功
     */
    @Override
    public void getUserContaxtSuccess(ContextInfo info) {
        // Completes a type-1 layout that had no cached context; initBanner has already made the
        // adapter by then.
        if (isDestory)
            return;
        if (info != null) {
            initUserInfo(info);
            setBannerData(info);
        }
    }

    @Override
    public void showCredit(CreditHomeInfo creditHome) {
        // Caches, shows and stores the total, then sets the sign text from today's sign state.
        creditHomeInfo = creditHome;
        setCreditView(creditHome.getTotalCredit());
        AppPreferences.getInstance().setIntegrationValue(creditHome.getTotalCredit());

        if (creditHome.isTodayHasSign())
            signTv.setText(R.string.signed);
        else signTv.setText(R.string.sign);
    }

    private void setCreditView(long credit) {
        // Returns when the view is not bound, since onResume can call this with no views present.
        if(integralNum == null)
            return;
        if (credit < 10000)
            integralNum.setText(String.valueOf(credit));
        else {
            // The cast applies to credit before the division, so 123456 gives 12 and shows "12万".
            int count = (int) credit / 10000;
            integralNum.setText(String.valueOf(count) + "万");
        }
    }


//***************************************************事件总线*****************************************************************

    /**
     * 获取用户身份成功
     *
     * @param msg
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void userContextRefresh(EMsgGetUserContextSuccess msg) {
        // Lays the page out again with the event's customer type and context.
        if (msg.getContextInfo() != null) {
            ContextInfo contextInfo = msg.getContextInfo();
            setUserType(contextInfo.getCustomerType(), contextInfo);
        }
    }

    /**
     * 接送卡更新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void pickupCardRefresh(EMsgPickupCardUpdate msg) {
        // A pickup card update carries a context too and relays out the page the same way.
        if (msg.getContextInfo() != null) {
            ContextInfo contextInfo = msg.getContextInfo();
            setUserType(contextInfo.getCustomerType(), contextInfo);
        }
    }

    /**
     * 刷新我的发布，我的收藏个数
     *
     * @param msg
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshMineCount(EMsgRefreshMineCountInfo msg) {
        // Reloads both counts; the result comes back through getCountSuccess.
        mPresenter.getPublishAndCollectionCount();
    }

    /**
     * 信息更新头像和昵称
     *
     * @param msg
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUserInfoView(EMsgUpdateUserInfoView msg) {
        // Reads the context again from the database; when none is cached, initUserInfo fetches the
        // profile from the server.
        ContextInfo info = DBContactsHelper.getInstance(getActivity()).getContextInfo();
        initUserInfo(info);
    }

    /**
     * 更新baby信息
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateBabyInfoView(UpdateBabyInfoEvent event) {
        // Edits the child on the page currently shown; nothing is edited while the banner is not
        // initialised or the list is empty, as for non-type-1 users.
        if (adapter == null || ListUtils.isEmpty(bannerList))
            return;
        // The event's icon, sex and birth replace the fields of the child on the current page.
        bannerList.get(banner.getCurrentItem()).setChildIcon(event.icon);
        bannerList.get(banner.getCurrentItem()).setChildSex(event.sex);
        bannerList.get(banner.getCurrentItem()).setChildBirth(event.birth);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshCredit(EMsgRefreshCredit msg) {
        // Reloads credit; the result comes back through showCredit.
        integrationPresenter.creditHomePage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page starts and ends are reported to TCAgent in pairs, and pageStarted stops an end from
        // being sent without a start.
        if (isCreated) {  //已执行InitView
            if (isVisibleToUser) { // 如果对用户可见
                TCAgent.onPageStart(getActivity(), getClass().getSimpleName());
                pageStarted = true;
            } else if (pageStarted) {
                TCAgent.onPageEnd(getActivity(), getClass().getSimpleName());
                pageStarted = false;
            }
            LogUtils.d(getClass().getSimpleName(), "isVisibleToUser：" + isVisibleToUser);
        }
    }

    @Override
    public void onDestroyOptionsMenu() {
        // The credit presenter is unsubscribed here as well as in onDestroy.
        integrationPresenter.unsubcrible();
        super.onDestroyOptionsMenu();
    }
}
