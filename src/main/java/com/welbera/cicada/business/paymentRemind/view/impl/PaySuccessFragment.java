package com.welbera.cicada.business.paymentRemind.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.business.msg.presenter.ConversationPresenter;
import com.welbera.cicada.business.paymentRemind.domain.PaySuccessChildInfo;
import com.welbera.cicada.business.paymentRemind.presenter.PaymentRemindPresenter;
import com.welbera.cicada.business.paymentRemind.view.PayInfoView;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费成功: the school's bills paid through the payment assistant, newest first, page by page; a
 * row opens the paid bill's detail. Opened from the "pay success" notices with the "schoolId"
 * argument ("noticeclick" when from a system notification).
 */
public class PaySuccessFragment extends BaseFragment implements PayInfoView, OnRefreshListener,
        OnLoadMoreListener, MultiItemTypeAdapter.OnItemClickListener {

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
    TextView hasLoadAll;

    private PaymentRemindPresenter mPresenter;
    private List<PaySuccessChildInfo> list;
    private PaySuccessAdapter adapter;
    /**
     * 1-based; raised before a load-more and lowered again when that page comes back empty or
     * fails.
     */
    private int page = 1;
    private long schoolId;

    public PaySuccessFragment() {
        super(R.layout.fr_mypublish);
    }

    @Override
    protected void InitView() {
        rl_top.setVisibility(View.GONE);
        tvNoData.setText("暂无缴费记录");
        schoolId = getArguments().getLong("schoolId");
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
        adapter = new PaySuccessAdapter(getContext(), R.layout.fr_charge_item, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mPresenter = new PaymentRemindPresenter(this);

        // The notices of this conversation are read once the list is open.
        new ConversationPresenter().markAllMessagesAsRead(CustomConversation.PAY_SUCCESS.getConversationId(), EMConversation.EMConversationType.Chat);

        CompontentActivity activity = (CompontentActivity) getActivity();
        activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });

        showWaitDialog();
        mPresenter.queryPaySuccessChildList(String.valueOf(schoolId), page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.queryPaySuccessChildList(String.valueOf(schoolId), page);
    }

    @Override
    public void onLoadMore() {
        page++;
        mPresenter.queryPaySuccessChildList(String.valueOf(schoolId), page);
    }

    @Override
    public void getPaySuccessChild(List<PaySuccessChildInfo> paySuccessChildInfos) {
        exitAnim();
        // Page 1 replaces the list; later pages are appended.
        if (page == 1) {
            list.clear();
        }
        if (ListUtils.isNotEmpty(paySuccessChildInfos)) {
            list.addAll(paySuccessChildInfos);
        } else if (page != 1) {
            page--;
        }
        if (list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            hasLoadAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            // A page shorter than 10 rows is the last one.
            if (ListUtils.isEmpty(paySuccessChildInfos) || paySuccessChildInfos.size() < 10) {
                hasLoadAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                hasLoadAll.setVisibility(View.GONE);
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void Faild() {
        exitAnim();
        if (page != 1) {
            page--;
        }
    }

    private void exitAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        Bundle bd = new Bundle();
        bd.putParcelable("transfer_data", list.get(position));
        Router.sharedRouter().open("yxb://pay_success_detail", bd);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        return false;
    }

    /**
     * Back, from the toolbar or the device. Opened from a notification with no main screen alive,
     * the main screen is opened first so that leaving does not close the app.
     */
    public void onBackPress() {
        if (!TextUtils.isEmpty(getArguments().getString("noticeclick")) && AppManager.getInstance().findActivity(MainActivity.class) == null) {
            Router.sharedRouter().open("yxb://main");
        }
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }

    private class PaySuccessAdapter extends CommonAdapter<PaySuccessChildInfo> {

        PaySuccessAdapter(Context context, int layoutId, List<PaySuccessChildInfo> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Child and class, then the bill's name and the date it was paid, then the amount.
         */
        @Override
        protected void convert(ViewHolder holder, PaySuccessChildInfo info, int position) {
            String child = info.getChaStuName() == null ? "" : info.getChaStuName();
            if (!TextUtils.isEmpty(info.getChaClaName())) {
                child += "  " + info.getChaClaName();
            }
            holder.setText(R.id.fr_charge_item_chargeName, child);
            String bill = info.getPlaChargeMainName() == null ? "" : info.getPlaChargeMainName();
            if (info.getFinanicalPostDate() != null) {
                bill += "  " + DateUtils.getFormatDateFromPartten(info.getFinanicalPostDate(), "yyyy-MM-dd HH:mm");
            }
            holder.setText(R.id.fr_charge_item_chargeItemName, bill);
            Long money = info.getChaMoney() == null ? null : Math.round(info.getChaMoney());
            holder.setText(R.id.fr_charge_item_chargeMoney, mPresenter.parseMoney(money));
            holder.setVisible(R.id.fr_charge_item_pay, false);
            holder.setVisible(R.id.fr_charge_item_status, true);
        }
    }
}
