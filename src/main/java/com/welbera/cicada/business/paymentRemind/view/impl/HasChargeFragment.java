/*
 * Shows the paid bills for one school, child name and phone number as a paged list with
 * pull-to-refresh and pull-up loading, using values read from the fragment arguments. A pull-down
 * or a sticky refresh event resets the page to 1 and asks the presenter. A pull-up moves to the
 * next page. The presenter answers through getChildHasCharge or Faild, which stop the spinners and
 * then merge the new rows or keep the old ones. The list field is the same object the adapter
 * draws from, so each change to it is followed by notifyDataSetChanged. Tapping a row opens the
 * payment detail route with that row's bill.
 */
package com.welbera.cicada.business.paymentRemind.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.paymentRemind.domain.ChargeMainDto;
import com.welbera.cicada.business.paymentRemind.domain.EMsgRefresh;
import com.welbera.cicada.business.paymentRemind.presenter.PaymentRemindPresenter;
import com.welbera.cicada.business.paymentRemind.view.IHasChargeView;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HasChargeFragment extends BaseFragment implements
        IHasChargeView, OnRefreshListener, OnLoadMoreListener,
        MultiItemTypeAdapter.OnItemClickListener {


    @BindView(R.id.fr_mypublish_rltitle)
    RelativeLayout rl_top;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;
    @BindView(R.id.fr_mypublish_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.fr_mypublish_nodata)
    TextView tvNoData;
    @BindView(R.id.fr_mypublish_loadall)
    TextView hasLaodAll;


    private PaymentRemindPresenter mPresenter;

    /**
     * The same list instance is handed to the adapter in InitView, so it must be cleared and
     * filled in place and never replaced.
     */
    private List<ChargeMainDto> list;
    private ChargeAdapter adapter;
    /**
     * One-based number of the page last requested; it is raised before a load-more call and
     * lowered again when that page comes back empty or fails.
     */
    private int page = 1;
    private Long schoolId;
    private String childName;
    private String phoneNum;
    private int currentPosition;

    public HasChargeFragment() {
        super(R.layout.fr_mypublish);
    }

    @Override
    protected void InitView() {
        rl_top.setVisibility(View.GONE);
        tvNoData.setText("暂无已缴费账单");
        // Bundle.getLong gives 0 and getString gives null when a key is absent, and those values
        // are then sent to the presenter unchanged.
        schoolId = getArguments().getLong("schoolId");
        childName = getArguments().getString("childName");
        phoneNum = getArguments().getString("phone");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The list is created before the adapter so the adapter holds this exact instance; every
        // later clear or addAll shows up after notifyDataSetChanged.
        list = new ArrayList<>();
        adapter = new ChargeAdapter(getContext(), R.layout.fr_charge_item, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The presenter must exist before register below, because a sticky EMsgRefresh already
        // posted is delivered during register and calls onRefresh, which uses mPresenter.
        mPresenter = new PaymentRemindPresenter(getContext(), this);
        EventBus.getDefault().register(this);
        // Deferred with post so the refreshing state is set after the layout is attached. InitView
        // calls no query directly, so loading starts only from the refresh path.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });

    }

    /**
     * 数据更新了
     */
    public void updateReceiveExtra(Long schoolId, String childName, String phoneNum) {
        tvNoData.setVisibility(View.GONE);
        hasLaodAll.setVisibility(View.GONE);
        list.clear();
        adapter.notifyDataSetChanged();
        this.schoolId = schoolId;
        this.childName = childName;
        this.phoneNum = phoneNum;

    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes getChildHasCharge replace the rows instead of appending.
        page = 1;
        mPresenter.queryChildPayList(schoolId, childName, phoneNum, page);
    }

    @Override
    public void onLoadMore() {
        page++;
        mPresenter.queryChildPayList(schoolId, childName, phoneNum, page);
    }

    @Override
    public void getChildHasCharge(List<ChargeMainDto> mList) {
        exitAnim();
        // A first-page answer replaces everything, so stale rows from an earlier filter or refresh
        // do not remain.
        if (page == 1) {
            list.clear();
        }
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
        } else {
            // An empty later page undoes the increment from onLoadMore; for example, if page 3
            // returns nothing, page drops back to 2, so a later load-more asks for page 3 again.
            if (page != 1) {
                page--;
            }
        }
        // Nothing at all gives the no-data text and no load-more. Rows with an empty or short last
        // page give the loaded-all label. A full page keeps load-more on.
        if (list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            hasLaodAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            if (ListUtils.isEmpty(mList)) {
                hasLaodAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else if (mList.size() < 10) {
                hasLaodAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                hasLaodAll.setVisibility(View.GONE);
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }

        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void Faild() {
        // On failure, both spinners stop and the list stays as it was. After a failed
        // load-more, page is lowered again, so the next attempt asks for the same page.
        if (page != 1) {
            page--;
        }
        exitAnim();
    }

    /**
     * Both indicators are stopped because the callback cannot tell whether a refresh or a
     * load-more started the request.
     */
    private void exitAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }


    /**
     * Sticky and delivered on the main thread, so an event posted before this fragment registered
     * still triggers a refresh when register runs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EMsgRefresh event) {
        onRefresh();
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // position indexes list directly, since the adapter draws from that same list.
        currentPosition = position;
        Bundle bd = new Bundle();
        bd.putInt("from", 2);
        bd.putLong("schoolId", schoolId);
        // The clicked bill goes under transfer_data and from is 2 for the payment detail screen;
        // schoolId is the current filter value.
        bd.putSerializable("transfer_data", list.get(position));
        Router.sharedRouter().open("yxb://payment_detail", bd);
        // The school name is read from the arguments on each click and is only used for the
        // statistics event.
        StatisticsManager.getInstance().event(getContext(), "缴费助手·支付按钮", "缴费助手·支付按钮", getArguments().getString("schoolName"), schoolId);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        return false;
    }


    /**
     * Binds each bill's main number and amount, hides the pay button and shows the status label
     * instead.
     */
    private class ChargeAdapter extends CommonAdapter<ChargeMainDto> {
        public ChargeAdapter(Context context, int layoutId, List<ChargeMainDto> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ChargeMainDto chargeMainDto, int position) {
            TextView chargeName = holder.getView(R.id.fr_charge_item_chargeName);
            TextView money = holder.getView(R.id.fr_charge_item_chargeMoney);
            TextView view = holder.getView(R.id.fr_charge_item_chargeItemName);
            TextView pay = holder.getView(R.id.fr_charge_item_pay);
            TextView status = holder.getView(R.id.fr_charge_item_status);
            chargeName.setText(chargeMainDto.getChaChargeMainNum());
            // The raw amount is passed through the presenter's parseMoney for display.
            money.setText(mPresenter.parseMoney(chargeMainDto.getChaMoney()));
            pay.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in InitView. The null check covers a fragment destroyed before
        // InitView created the presenter.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }

}
