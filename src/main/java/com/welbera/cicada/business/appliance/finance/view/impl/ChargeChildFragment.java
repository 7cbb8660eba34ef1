/*
 * Shows one class's charged students as a paged list with pull-to-refresh and load-more. InitView
 * reads the school, class, date range and class name from the arguments, builds the list and
 * presenter, then starts a refresh. onRefresh and onLoadMore ask the presenter for a page using
 * the shared page counter, and the result arrives in getHasChargeChildList or Faild. Page 1
 * replaces the accumulated rows and later pages append, while an empty or failed load-more steps
 * the counter back. The inner adapter renders each row with the name's last character, the amount,
 * the charge items and the effect and expiry dates.
 */
package com.welbera.cicada.business.appliance.finance.view.impl;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.finance.domain.ChargeItem;
import com.welbera.cicada.business.appliance.finance.domain.HasChargeInfo;
import com.welbera.cicada.business.appliance.finance.presenter.FinancePresenter;
import com.welbera.cicada.business.appliance.finance.view.HasChargeView;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChargeChildFragment extends BaseFragment implements HasChargeView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Filter values read from the fragment arguments in InitView and passed unchanged to every
     * page request.
     */
    private Long schoolId;
    private Long classId;
    private Long startDate;
    private Long endDate;
    private String className;
    /**
     * One-based number of the last requested page: onRefresh resets it, onLoadMore bumps it before
     * asking, and an empty or failed load-more undoes the bump.
     */
    private int page = 1;
    /**
     * Accumulated rows of all loaded pages, handed to the adapter; it is edited in place and then
     * followed by notifyDataSetChanged.
     */
    private List<HasChargeInfo> list;
    private ChargeAdapter adapter;
    private FinancePresenter mPresenter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.fr_myorder_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    public ChargeChildFragment() {
        super(R.layout.fragment_my_order);
    }

    @Override
    protected void InitView() {
        // Needs arguments set before InitView, as ChargeClassFragment's pager adapter does with
        // these keys; Bundle.getLong returns 0 for a missing key.
        schoolId = getArguments().getLong("schoolId");
        classId = getArguments().getLong("class_id");
        startDate = getArguments().getLong("start_date");
        endDate = getArguments().getLong("end_date");
        className = getArguments().getString("class_info");

        tvNoData.setText("暂无已收费学生");


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        list = new ArrayList<>();
        adapter = new ChargeAdapter(getContext(), R.layout.fr_finance_hascharge_item, list);
        recyclerView.setAdapter(adapter);
        mPresenter = new FinancePresenter(this);
        // Posted so the refresh begins after the view is laid out; page 1 is only requested
        // through onRefresh.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so the result handler clears the old rows instead of appending to them.
        page = 1;
        mPresenter.getHasChargeChildList(schoolId, classId, className, page, startDate, endDate);
    }

    @Override
    public void onLoadMore() {
        ++page;
        mPresenter.getHasChargeChildList(schoolId, classId, className, page, startDate, endDate);
    }

    @Override
    public void Faild() {
        // A failed load-more steps page back, so the next load-more asks for the same page again.
        if (swipeToLoadLayout.isLoadingMore() && page != 1)
            --page;
        // Both indicators are stopped, whichever load failed.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void getHasChargeChildList(List<HasChargeInfo> list) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // Page 1 comes from a refresh, so it replaces the rows rather than appending.
        if (page == 1) {
            this.list.clear();
        }
        if (ListUtils.isNotEmpty(list)) {
            this.list.addAll(list);
        } else {
            // an empty page was not consumed, so step back to reload it next time
            if (page != 1)
                --page;
        }
        // Load-more stays on only when the page held 10 or more rows. For example, page 1 with 10
        // rows keeps it on; page 2 with 4 rows appends to 14 shown and turns it off; an empty page
        // 2 steps page back to 1 and turns it off.
        if (this.list.isEmpty()) {
            ll_nodata.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            ll_nodata.setVisibility(View.GONE);
            if (ListUtils.isEmpty(list)) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else if (list.size() < 10) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is null if InitView never ran, so the guard avoids calling unsubcrible on
        // nothing.
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }

    private class ChargeAdapter extends CommonAdapter<HasChargeInfo> {
        /**
         * At most two decimals, with trailing zeros dropped: 1250 becomes 1250 / 100.0 = 12.5 and
         * shows as 12.5, and 1200 shows as 12.
         */
        DecimalFormat format = new DecimalFormat("#.##");

        /**
         * One buffer is reused for every row; getChargeItem empties it before each join.
         */
        StringBuffer sb = new StringBuffer();

        public ChargeAdapter(Context context, int layoutId, List<HasChargeInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, HasChargeInfo hasChargeInfo, int position) {
            TextView subName = (TextView) holder.getView(R.id.fr_finance_hascharge_subname);
            TextView childName = (TextView) holder.getView(R.id.fr_finance_hascharge_childname);
            TextView date = (TextView) holder.getView(R.id.fr_finance_hascharge_date);
            TextView chargeItem = (TextView) holder.getView(R.id.fr_finance_hascharge_chargeitem);
            TextView money = (TextView) holder.getView(R.id.fr_finance_hascharge_money);
            TextView startDate = (TextView) holder.getView(R.id.fr_finance_hascharge_startdate);
            TextView endDate = (TextView) holder.getView(R.id.fr_finance_hascharge_enddate);

            if (!TextUtils.isEmpty(hasChargeInfo.getChaStuName())) {
                // The badge shows only the last character of the name, so "Anna" gives "a".
                subName.setText(hasChargeInfo.getChaStuName().substring(hasChargeInfo.getChaStuName().length() - 1, hasChargeInfo.getChaStuName().length()));
                childName.setText(hasChargeInfo.getChaStuName());
            } else {
                // When the name is empty, the name view is cleared, so a recycled row does not keep
                // the previous student's name.
                subName.setText("^_^");
                childName.setText("");
            }
            date.setText(DateUtils.getFormatDateToYMD(hasChargeInfo.getChaChargeDate()));
            chargeItem.setText("收费项目: " + getChargeItem(hasChargeInfo.getChargeDetailJoin()));
            // A null amount leaves the text empty, so a recycled row shows no stale value.
            if (hasChargeInfo.getChaMoney() != null) {
                money.setText(format.format(hasChargeInfo.getChaMoney().doubleValue() / 100.0) + "元");
            } else {
                money.setText("");
            }
            // A null, zero or negative date shows 无 instead of a formatted date.
            if (hasChargeInfo.getChaEffectDate() != null && hasChargeInfo.getChaEffectDate() > 0) {
                startDate.setText("生效日期: " + DateUtils.getFormatDateToYMD(hasChargeInfo.getChaEffectDate()));
            } else {
                startDate.setText("生效日期: 无");
            }
            if (hasChargeInfo.getChaAlarmDate() != null && hasChargeInfo.getChaAlarmDate() > 0) {
                endDate.setText("到期日期: " + DateUtils.getFormatDateToYMD(hasChargeInfo.getChaAlarmDate()));
            } else {
                endDate.setText("到期日期: 无");
            }
        }

        /**
         * Joins the charge item names with 、, so names A, B and C give A、B、C; a list that
         * ListUtils.isNotEmpty rejects gives an empty string.
         */
        private String getChargeItem(List<ChargeItem> list) {
            String result = "";
            if (ListUtils.isNotEmpty(list)) {
                // Cleared first because sb still holds the previous row's text.
                sb.delete(0, sb.length());
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        sb.append(list.get(i).getChaName());
                    } else {
                        sb.append(list.get(i).getChaName() + "、");
                    }
                }
                result = sb.toString();
            }
            return result;
        }
    }
}
