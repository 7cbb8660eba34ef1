/*
 * Shows a paged list of unpaid charges for one child and refreshes it after a payment succeeds.
 * Pull-to-refresh and load-more ask PaymentRemindPresenter for a page, and the presenter answers
 * through getChildPlanCharge or Faild. Those callbacks stop the spinners, replace or extend the
 * shared list, correct the page counter and decide whether more pages may be loaded. Each reply's
 * record count is passed to the host PaymentActivity's handler. Tapping a row or its pay button
 * opens the payment detail route with the chosen charge.
 */
package com.welbera.cicada.business.paymentRemind.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.welbera.cicada.business.myorder.domain.EMsgPaySuccess;
import com.welbera.cicada.business.paymentRemind.domain.PlanChargeMainDto;
import com.welbera.cicada.business.paymentRemind.presenter.PaymentRemindPresenter;
import com.welbera.cicada.business.paymentRemind.view.IPlanChargeView;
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

/**
 * 待缴账单
 */

public class WaitChargeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        MultiItemTypeAdapter.OnItemClickListener, IPlanChargeView {
    /**
     * Assigned by WaitChargeFragment_ViewBinding from the layout passed to the constructor, and
     * nulled again when that binding is unbound.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.fr_mypublish_nodata)
    TextView tvNoData;
    @BindView(R.id.fr_mypublish_loadall)
    TextView hasLaodAll;
    @BindView(R.id.fr_mypublish_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;
    @BindView(R.id.fr_mypublish_rltitle)
    RelativeLayout rl_top;
    //adapter\cache
    private ChargeAdapter adapter;
    /**
     * The same list object is held by the adapter, so it is only cleared and refilled in place,
     * never replaced, and each change needs notifyDataSetChanged.
     */
    private List<PlanChargeMainDto> list;
    //请求变量
    private int page = 1;
    private int currentPosition;
    /**
     * Read from the arguments in InitView, replaced by updateReceiveExtra, and sent with every
     * page query.
     */
    private Long schoolId;
    private String childName;
    private String phoneNum;
    //Presenter
    private PaymentRemindPresenter mPresenter;

    public WaitChargeFragment() {
        super(R.layout.fr_mypublish);
    }

    /**
     * Runs the setup in an order that matters: the list comes before the adapter that wraps it,
     * and the presenter comes before EventBus registration. A sticky pay-success event already
     * posted can reach notifityRefreshList during register, and that calls onRefresh, which needs
     * mPresenter.
     */
    @Override
    protected void InitView() {
        rl_top.setVisibility(View.GONE);
        tvNoData.setText("暂无未缴费账单");
        // Bundle.getLong returns 0 when the key is absent, so schoolId is never null straight
        // after InitView.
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
        list = new ArrayList<>();
        adapter = new ChargeAdapter(getContext(), R.layout.fr_charge_item, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mPresenter = new PaymentRemindPresenter(getContext(), this);
        EventBus.getDefault().register(this);
        // Posted so it runs after layout; setting the layout to refreshing makes it call
        // onRefresh, which loads page 1.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes getChildPlanCharge replace the rows instead of appending them.
        page = 1;
        mPresenter.queryChildNotPayList(schoolId, childName, phoneNum,page);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and getChildPlanCharge undoes it when the reply
        // is empty, Faild when the request fails.
        page++;
        mPresenter.queryChildNotPayList(schoolId, childName, phoneNum, page);
    }

    /**
     * 更新孩子家长信息
     *
     * @param schoolId
     */
    public void updateReceiveExtra(Long schoolId, String childName, String phoneNum) {
        // Clears the rows and hides both labels but sends no request; the new school, child and
        // phone are used from the next refresh or load-more.
        tvNoData.setVisibility(View.GONE);
        hasLaodAll.setVisibility(View.GONE);
        list.clear();
        adapter.notifyDataSetChanged();
        this.schoolId = schoolId;
        this.childName = childName;
        this.phoneNum = phoneNum;
    }

    /**
     * Worked trace: with page 2 already showing 20 rows, a page 3 reply of 4 rows is appended,
     * "all loaded" is shown and load-more is turned off. An empty page 3 reply sets page back to 2
     * and gives the same labels. An empty page 1 reply shows the no-data text instead.
     */
    @Override
    public void getChildPlanCharge(Integer records, List<PlanChargeMainDto> mList) {
        exitAnim();
        if (records != null) {
            // The count is forwarded even when the row list in the same reply is empty.
            sendMsg(records);
        }
        if (page == 1) {
            list.clear();
        }
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
        } else {
            if (page != 1) {
                page--;
            }
        }
        if (list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            hasLaodAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            if (ListUtils.isEmpty(mList)) {
                hasLaodAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                // A page of fewer than 10 rows is taken as the last one. A final page of exactly
                // 10 rows keeps load-more on, so one more request goes out; it returns empty and
                // then turns load-more off.
                if (mList.size() < 10) {
                    hasLaodAll.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else {
                    hasLaodAll.setVisibility(View.GONE);
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Steps the page back so that the next load-more asks for the same page again; the rows
     * already shown are kept.
     */
    @Override
    public void Faild() {
        exitAnim();
        if (page != 1) {
            page--;
        }
    }

    /**
     * Stops both indicators because the callbacks cannot tell whether a refresh or a load-more
     * started the request.
     */
    private void exitAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * The cast requires the host to be PaymentActivity; any other host throws ClassCastException.
     * A missing handler simply drops the count.
     */
    private void sendMsg(Integer records) {
        if (records != null) {
            PaymentActivity parentActivity = (PaymentActivity) getActivity();
            if (parentActivity != null) {
                Handler handler = parentActivity.getmHandler();
                if (handler != null) {
                    Message message = Message.obtain();
                    // The host handler tells this message apart by its code, with the record
                    // count carried in obj.
                    message.what = PaymentActivity.MSG_WAIT_CHARGE_COUNT;
                    message.obj = records;
                    handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Sticky and delivered on the main thread, so a payment that finished while this fragment was
     * away still reloads page 1 once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifityRefreshList(EMsgPaySuccess event) {
        onRefresh();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // The position indexes list directly because the adapter is backed by that same list.
        currentPosition = position;
        Bundle bd = new Bundle();
        bd.putInt("from", 1);
        // putLong unboxes schoolId, so it must not be null after a call to updateReceiveExtra.
        bd.putLong("schoolId", schoolId);
        bd.putSerializable("transfer_data", list.get(position));
        Router.sharedRouter().open("yxb://payment_detail", bd);
        /**统计analyse*/
        StatisticsManager.getInstance().event(getContext(), "缴费助手·支付按钮", "缴费助手·支付按钮", getArguments().getString("schoolName"), schoolId);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        return false;
    }

    /**
     * Unregisters what InitView registered, so the fragment gets no more events. It also tells the
     * presenter to unsubscribe.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }

    /**
     * An inner class so that convert can use the fragment's presenter and schoolId, and can write
     * currentPosition.
     */
    private class ChargeAdapter extends CommonAdapter<PlanChargeMainDto> {

        public ChargeAdapter(Context context, int layoutId, List<PlanChargeMainDto> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Every row gets the same layout state, with the status hidden and the pay button shown.
         * The visibility and click listener are set again on each bind because a recycled holder
         * may still carry an earlier row's state.
         */
        @Override
        protected void convert(ViewHolder holder, final PlanChargeMainDto chargeMainDto, final int position) {
            TextView chargeName = holder.getView(R.id.fr_charge_item_chargeName);
            TextView money = holder.getView(R.id.fr_charge_item_chargeMoney);
            TextView chargeItemName = holder.getView(R.id.fr_charge_item_chargeItemName);
            TextView tvPay = holder.getView(R.id.fr_charge_item_pay);
            TextView tvStatus = holder.getView(R.id.fr_charge_item_status);
            tvStatus.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
            chargeName.setText(chargeMainDto.getPlaChargeMainName());
            money.setText(mPresenter.parseMoney(chargeMainDto.getChaMoney()));
            // Captures this row's charge and position and opens the same route, with the same
            // extras, as onItemClick.
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentPosition = position;
                    Bundle bd = new Bundle();
                    bd.putInt("from", 1);
                    bd.putLong("schoolId", schoolId);
                    bd.putSerializable("transfer_data", chargeMainDto);
                    Router.sharedRouter().open("yxb://payment_detail", bd);
                    /**统计analyse*/
                    StatisticsManager.getInstance().event(getContext(), "缴费助手·支付按钮", "缴费助手·支付按钮", getArguments().getString("schoolName"), schoolId);
                }
            });
        }
    }

}
