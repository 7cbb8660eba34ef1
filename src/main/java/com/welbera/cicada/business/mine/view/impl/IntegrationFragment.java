/*
 * Shows the user's points total and a paged list of credit records with pull-to-refresh and
 * load-more. InitView builds the header, wraps the adapter, and asks IntegrationPresenter for the
 * first page with cursor "0". Refresh resets the page to 1 and asks again with "0". Load-more
 * bumps the page and sends the last record's time stamp as the cursor. getIntegrationSuccess and
 * Faild close both swipe indicators. On success the first page replaces the list and later pages
 * are appended. The total is shown in the header and cached in AppPreferences, which seeds the
 * header on the next open.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.mine.domain.CreditDetailsBean;
import com.welbera.cicada.business.mine.domain.IntegrationInfo;
import com.welbera.cicada.business.mine.presenter.IntegrationPresenter;
import com.welbera.cicada.business.mine.view.IIntegrationView;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.http.BaseURL;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.welbera.startup.common.ui.view.recyclerview.wrapper.LoadMoreWrapper;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.StatusBarCompat;
import com.welbera.startup.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的积分页面
 */
public class IntegrationFragment extends BaseFragment implements IIntegrationView, OnRefreshListener, OnLoadMoreListener, MultiItemTypeAdapter.OnCustomListener {
    @BindView(R.id.integration_recycleview_record)
    RecyclerView integrationRecycleview;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ll_no_more_data)
    LinearLayout llNoMoreData;

    private IntegrationPresenter presenter;
    private IntegrationAdapter mAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private LoadMoreWrapper loadMoreWrapper;
    private List<CreditDetailsBean> creditDetailsBeanList;
    private View headerView;
    private TextView tvIntegrationNum;
    /**
     * Page 1 means the next successful response replaces the list instead of appending to it.
     */
    private int page = 1;//分页参数

    public IntegrationFragment() {
        super(R.layout.fragment_integration);
    }

    /**
     * 初始化view
     */
    @Override
    protected void InitView() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.parseColor("#F64722"));
        creditDetailsBeanList = new ArrayList<>();
        presenter = new IntegrationPresenter(this);
        integrationRecycleview.setNestedScrollingEnabled(false);
        integrationRecycleview.setClipToPadding(false);
        integrationRecycleview.setItemAnimator(new DefaultItemAnimator());
        integrationRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same list instance that getIntegrationSuccess later clears and
        // fills.
        mAdapter = new IntegrationAdapter(getActivity(), R.layout.list_item_integration, creditDetailsBeanList);
        mAdapter.setOnCustomListener(this);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Must run before setAdapter, which adds headerView to the wrapper; in the other order the
        // header would be null.
        initHeader();
        setAdapter();
        // The first load sends cursor "0", the same value used by refresh.
        presenter.getIntegrationRecord(String.valueOf(0));
    }

    /**
     * 初始化头布局
     */
    private void initHeader() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_integration_headview, null);
        TextView tvRewardRule = (TextView) headerView.findViewById(R.id.reward_rules);
        tvIntegrationNum = (TextView) headerView.findViewById(R.id.integration_num_tv);
        // The cached total is shown only when above zero; otherwise the header keeps its layout
        // text until a response arrives.
        if (AppPreferences.getInstance().getIntegrationValue() > 0) {
            tvIntegrationNum.setText(String.valueOf(AppPreferences.getInstance().getIntegrationValue()));
        }
        //返回
        headerView.findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        //奖励规则
        tvRewardRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The router expects the page arguments nested under bundle_key_args, with the
                // integration URL as load_url and refresh turned off.
                bundle.putString("load_url", BaseURL.getIntegrationUrl());
                bundle.putBoolean("has_refresh", false);
                Bundle bundleKey = new Bundle();
                bundleKey.putBundle("bundle_key_args", bundle);
                Router.sharedRouter().open("yxb://hybrid", bundleKey);
                StatisticsManager.getInstance().event(getActivity(),"我·积分值·奖励规则","我·积分值·奖励规则");
            }
        });

    }

    @Override
    public void showToastInfo(String msg) {
        ToastUtils.toastShort(getActivity(), msg);
    }

    /**
     * 获取我的积分请求成功
     *
     * @param integrationInfo
     */
    @Override
    public void getIntegrationSuccess(IntegrationInfo integrationInfo) {
        // Both indicators are stopped because this one callback serves refresh and load-more
        // alike.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (page == 1) {
            creditDetailsBeanList.clear();
        }
        // An empty or missing result disables load-more, shows the no-more-data view, and steps
        // page back. Example: page 3 returns nothing, so page goes back to 2.
        if (integrationInfo == null || integrationInfo.getCreditDetails() == null || integrationInfo.getCreditDetails().size() == 0) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
            llNoMoreData.setVisibility(View.VISIBLE);
            if (page != 1) {
                page--;
            }
        } else {
            creditDetailsBeanList.addAll(integrationInfo.getCreditDetails());
            swipeToLoadLayout.setLoadMoreEnabled(true);
            llNoMoreData.setVisibility(View.GONE);
        }
        // The total is updated whenever a response object exists, even with no details, and is
        // cached for the next initHeader.
        if (integrationInfo != null) {
            tvIntegrationNum.setText("" + integrationInfo.getTotalCredit());
            AppPreferences.getInstance().setIntegrationValue(integrationInfo.getTotalCredit());
        }
        mAdapter.setDatas(creditDetailsBeanList);
    }

    private void setAdapter() {
        // Wrapping order is IntegrationAdapter, then the header wrapper, then the load-more
        // wrapper, and the outermost wrapper is set on the RecyclerView.
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(mAdapter);
        headerAndFooterWrapper.addHeaderView(headerView);
        loadMoreWrapper = new LoadMoreWrapper<>(headerAndFooterWrapper);
        integrationRecycleview.setAdapter(loadMoreWrapper);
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
    public void Faild(String errorCode, String errorMessa) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // The page is increased before the request goes out. The cursor is the last record's time
        // stamp, for example "1500" if that record's stamp is 1500, or "0" when the list is empty.
        page++;
        if (creditDetailsBeanList.isEmpty()) {
            presenter.getIntegrationRecord(String.valueOf(0));
        } else {
            presenter.getIntegrationRecord(creditDetailsBeanList.get(creditDetailsBeanList.size() - 1).getTimeStamp() + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next success clear the list before adding the fresh records.
        page = 1;
        presenter.getIntegrationRecord(String.valueOf(0));
    }

    @Override
    public void onCustomerListener(View view, int position) {

    }
}
