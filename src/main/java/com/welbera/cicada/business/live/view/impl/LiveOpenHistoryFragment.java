/*
 * Shows one row per child with the live-view opening status for the school whose id comes in the
 * fragment arguments under "schoolId", and lets the user open or renew each entry through a
 * purchase route. InitView wires the pull-to-refresh layout, builds an adapter over
 * liveOpenHistoryList, asks CameraOpenHistoryPresenter for data and registers with EventBus. The
 * presenter answers through getMyCameraPermissionSuccess or getMyCameraPermissionFailed, and both
 * stop any running refresh or load-more animation. Pull-to-refresh and a payment-success event
 * repeat the same request. The adapter and the list field share one list instance, which is
 * refilled in place.
 */
package com.welbera.cicada.business.live.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.live.domain.EMsgRefreshLiveList;
import com.welbera.cicada.business.live.domain.LiveOpenHistory;
import com.welbera.cicada.business.live.presenter.CameraOpenHistoryPresenter;
import com.welbera.cicada.business.live.view.IGetMyCameraPermissionView;
import com.welbera.cicada.business.myorder.domain.EMsgPaySuccess;
import com.welbera.cicada.business.vipcenter.domain.PackageType;
import com.welbera.startup.common.domain.UrlParams;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveOpenHistoryFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, IGetMyCameraPermissionView {
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.ll_no_more_data)
    LinearLayout llNoMoreData;

    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private CameraOpenHistoryPresenter presenter;

    /**
     * Backing list handed to the adapter when it is built; it is cleared and refilled rather than
     * replaced, so the adapter and this field keep pointing at the same instance.
     */
    private List<LiveOpenHistory> liveOpenHistoryList;
    private CommonAdapter<LiveOpenHistory> adapter;

    public LiveOpenHistoryFragment() {
        super(R.layout.fragment_live_open_history);
    }

    @Override
    protected void InitView() {
        initRefreshView();

        // The list has to exist before the adapter is created, because the adapter is constructed
        // over this exact instance.
        liveOpenHistoryList = new ArrayList<LiveOpenHistory>();
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setNestedScrollingEnabled(false);

        adapter = new CommonAdapter<LiveOpenHistory>(getActivity(), R.layout.list_item_live_open_history, liveOpenHistoryList) {
            @Override
            protected void convert(ViewHolder holder, final LiveOpenHistory liveOpenHistory, int position) {
                // Each row fills the child-name format string with the child's name. The pay
                // button's text and background, and the deadline line, depend on the open status.
                holder.setText(R.id.tv_name, String.format(getActivity().getResources().getString(R.string.live_open_histoty_child_name_format), liveOpenHistory.getChildName()));
                //如果已经开通直播
                if (1 == liveOpenHistory.getOpenStatus()){
                    holder.setText(R.id.tv_pay, getActivity().getString(R.string.renew));
                    holder.setText(R.id.tv_date, getActivity().getString(R.string.deadline) + liveOpenHistory.getExpirationDate());
                    holder.setBackgroundRes(R.id.tv_pay, R.drawable.gradient_horization_green_roundcorner);
                }else {
                    holder.setText(R.id.tv_pay, getActivity().getString(R.string.open));
                    holder.setBackgroundRes(R.id.tv_pay, R.drawable.gradient_horization_red_roundcorner);
                }
                holder.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click clears the business activity stack before routing. It then
                        // passes the school id, the row's child id, the LIVE package type as a
                        // string, and an is_renew flag that is true only for status 1. For
                        // example, a status-1 row for child 42 opens the purchase list in renew
                        // mode for child 42.
                        AppManager.getInstance().clearBussinessStack();
                        Bundle bundle = new Bundle();
                        UrlParams urlParams = new UrlParams();
                        urlParams.setSchoolId(getArguments().getLong("schoolId"));
                        urlParams.setChildId(liveOpenHistory.getChildId());
                        urlParams.setPackageType(String.valueOf(PackageType.LIVE.getValue()));
                        bundle.putParcelable("url_params", urlParams);
                        bundle.putString("title", getResources().getString(R.string.live_open));
                        bundle.putBoolean("is_renew", 1 == liveOpenHistory.getOpenStatus());
                        Router.sharedRouter().open("yxb://purchase_list", bundle);
                    }
                });
            }
        };
        recyclerview.setAdapter(adapter);

        presenter = new CameraOpenHistoryPresenter(getActivity(), this);
        // First load. onRefresh and paySuccess repeat the same call with the same school id.
        presenter.getMyCameraPermission(getArguments().getLong("schoolId"));
        // Because paySuccess is a sticky subscriber, registering here immediately delivers the
        // last sticky EMsgPaySuccess, if one exists, which triggers a second load.
        EventBus.getDefault().register(this);
    }

    private void initRefreshView() {
        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Only pull-to-refresh is active; load-more is switched off, and onLoadMore has an empty
        // body.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(true);
    }

    @Override
    public void getMyCameraPermissionSuccess(List<LiveOpenHistory> liveOpenHistories) {
        requestFinish();
        // Replaces the whole content with the response, so an empty result leaves the list empty.
        liveOpenHistoryList.clear();
        liveOpenHistoryList.addAll(liveOpenHistories);
        adapter.setDatas(liveOpenHistoryList);
    }

    @Override
    public void getMyCameraPermissionFailed() {
        requestFinish();
    }

    /**
     * 请求结束后
     */
    private void requestFinish() {
        // Each flag is checked before it is reset, so only an animation that is actually running
        // gets stopped. Both presenter callbacks call this, so the spinner is turned off after
        // either response.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {

    }


    @Override
    public void onRefresh() {
        presenter.getMyCameraPermission(getArguments().getLong("schoolId"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void paySuccess(EMsgPaySuccess eMsgPaySuccess) {
        // Posts EMsgRefreshLiveList for its other subscribers, then reloads this list for the same
        // school.
        EventBus.getDefault().post(new EMsgRefreshLiveList());
        presenter.getMyCameraPermission(getArguments().getLong("schoolId"));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this fragment and releases the presenter's work once the
        // fragment is gone.
        EventBus.getDefault().unregister(this);
        presenter.unsubcrible();
    }
}
