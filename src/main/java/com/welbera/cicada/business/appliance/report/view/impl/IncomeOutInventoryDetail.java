/*
 * Shows a paged, pull-to-refresh list of stock movement records for one school. With no
 * transfer_data argument it lists inbound or outbound history; with one it lists requisition or
 * return history. InitView reads the arguments, wires the list and swipe layout, sets the host
 * title, then posts setRefreshing(true), which triggers onRefresh for the first load. onRefresh
 * and onLoadMore each send one of three presenter queries for the current page, and results come
 * back through getConsumInOutInventoryDetailList or Faild. The page counter and the shared list
 * are the state those calls work on together.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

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
import com.welbera.cicada.business.appliance.material.domain.ConsumableApplyInfo;
import com.welbera.cicada.business.appliance.material.domain.IncomeOutInventoryDetailInfo;
import com.welbera.cicada.business.appliance.material.presenter.MaterialPresenter;
import com.welbera.cicada.business.appliance.report.view.ConsumInOutInventoryDetailView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 出入库明细，领用记录，归还记录
 */

public class IncomeOutInventoryDetail extends BaseFragment implements ConsumInOutInventoryDetailView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.fr_mypublish_rltitle)
    RelativeLayout rl_title;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;
    @BindView(R.id.fr_mypublish_nodata)
    TextView tvNoData;
    @BindView(R.id.fr_mypublish_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fr_mypublish_loadall)
    TextView hasLaodAll;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Backing list handed to the adapter at creation; the callbacks change it in place and then
     * notify, so it must not be replaced with a new list.
     */
    private List<IncomeOutInventoryDetailInfo> list;
    private IncomeOutInventoryDetailAdapter adapter;
    /**
     * 1-based number of the last requested page: refresh resets it, load-more raises it, and it is
     * lowered again when that page fails or comes back empty.
     */
    private int page = 1;
    private MaterialPresenter mPresenter;
    /**
     * Goods filter for the inbound/outbound query; stays null when the "title" argument is absent
     * or not positive, since Bundle.getLong returns 0 for a missing key.
     */
    private Long id = null;
    private SchoolInfo schoolInfo;
    private ConsumableApplyInfo applyInfo;
    /**
     * Only matters when applyInfo is set: 1 selects the consumable requisition query, and any
     * other value selects the fixed-asset requisition/return query.
     */
    private int type;
    /**
     * The "from" argument as a string; "1" selects the outbound wording, and any other value
     * selects the inbound wording.
     */
    private String inOutStatus;
    private Long startTime = null;
    private Long endTime = null;
    /**
     * Second date range, filled in only on the fixed-asset branch from start_date_two and
     * end_date_two; null otherwise.
     */
    private Long backStartTime = null;
    private Long backEndTime = null;

    public IncomeOutInventoryDetail() {
        super(R.layout.fr_mypublish);
    }

    @Override
    protected void InitView() {
        rl_title.setVisibility(View.GONE);
        // All arguments are read here; school_info must be present because every query
        // dereferences schoolInfo.
        type = getArguments().getInt("type");
        long goodsId = getArguments().getLong("title");
        inOutStatus = String.valueOf(getArguments().getInt("from"));
        long getStartTime = getArguments().getLong("start_date");
        long getEndTime = getArguments().getLong("end_date");
        schoolInfo = getArguments().getParcelable("school_info");
        applyInfo = getArguments().getParcelable("transfer_data");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        list = new ArrayList<IncomeOutInventoryDetailInfo>();
        adapter = new IncomeOutInventoryDetailAdapter(getContext(), R.layout.fr_incomeoutinventory_detail_item, list);
        recyclerView.setAdapter(adapter);
        mPresenter = new MaterialPresenter(this);
        // The host must be a CompontentActivity, or this cast throws ClassCastException.
        CompontentActivity activity = (CompontentActivity) getActivity();
        // The title follows the same branches as the query choice. With no applyInfo it comes from
        // inOutStatus; type 1 means requisitions; otherwise "from" picks requisitions or returns.
        if (applyInfo == null) {
            if (TextUtils.equals("1", inOutStatus)) {
                activity.setViewTitle("出库详情");
            } else {
                activity.setViewTitle("入库详情");
            }
        } else if ((1 == type)) {
            activity.setViewTitle("领用记录");
        } else {
            // Only the fixed-asset branch reads the return date range; a value of 0 (absent)
            // leaves the field null.
            long returnStartTime = getArguments().getLong("start_date_two");
            long returnEndTime = getArguments().getLong("end_date_two");
            if (returnStartTime > 0) {
                backStartTime = returnStartTime;
            }
            if (returnEndTime > 0) {
                backEndTime = returnEndTime;
            }
            int from = getArguments().getInt("from");
            if (1 == from) {
                activity.setViewTitle("领用记录");
            } else {
                activity.setViewTitle("归还记录");
            }
        }
        // Zero or negative ids and dates are treated as no filter and stay null.
        if (goodsId > 0) {
            id = goodsId;
        }
        if (getStartTime > 0) {
            startTime = getStartTime;
        }
        if (getEndTime > 0) {
            endTime = getEndTime;
        }
        // Deferred with post so it runs once the layout is attached; switching refreshing on calls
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
        // Refresh always restarts at page 1, so the response callback clears the list before
        // adding rows.
        page = 1;
        if (applyInfo != null) {
            Long classId = null;
            // An empty class id is sent as null instead of being parsed.
            if (!TextUtils.isEmpty(applyInfo.getClassId())) {
                classId = Long.valueOf(applyInfo.getClassId());
            }
            if (1 == type) {
                mPresenter.getConsumablesApplyRecord(schoolInfo.getSchoolId(), page, applyInfo.getApplyType(), classId, applyInfo.getDepartmentId(), applyInfo.getPostUser(), startTime, endTime);
            } else {
                // The fixed-asset query also takes both date ranges and the raw "from" value.
                int from = getArguments().getInt("from");
                mPresenter.getFixedassetsApplyRetuenRecord(schoolInfo.getSchoolId(), page, applyInfo.getApplyType(), classId, applyInfo.getDepartmentId(), applyInfo.getPostUser(), startTime, endTime, backStartTime, backEndTime, from);

            }
        } else {
            mPresenter.getConsumablesIncomeOutInventoryDetail(schoolInfo.getSchoolId(), page, id, inOutStatus, startTime, endTime);

        }

    }

    @Override
    public void onLoadMore() {
        // Raised before the request. If the page fails or is empty, the callbacks step it back:
        // page 3 returning nothing leaves page at 2, so the next load-more asks for 3 again.
        page++;
        if (applyInfo != null) {
            Long classId = null;
            if (!TextUtils.isEmpty(applyInfo.getClassId())) {
                classId = Long.valueOf(applyInfo.getClassId());
            }
            if (1 == type) {
                mPresenter.getConsumablesApplyRecord(schoolInfo.getSchoolId(), page, applyInfo.getApplyType(), classId, applyInfo.getDepartmentId(), applyInfo.getPostUser(), startTime, endTime);
            } else {
                int from = getArguments().getInt("from");
                mPresenter.getFixedassetsApplyRetuenRecord(schoolInfo.getSchoolId(), page, applyInfo.getApplyType(), classId, applyInfo.getDepartmentId(), applyInfo.getPostUser(), startTime, endTime, backStartTime, backEndTime, from);
            }
        } else {
            mPresenter.getConsumablesIncomeOutInventoryDetail(schoolInfo.getSchoolId(), page, id, inOutStatus, startTime, endTime);
        }

    }

    @Override
    public void getConsumInOutInventoryDetailList(List<IncomeOutInventoryDetailInfo> mList) {
        // Stops both spinners first, whatever the result.
        existAnim();
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            list.clear();
        }
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
        } else {
            // An empty later page undoes the increment from onLoadMore.
            if (page != 1) {
                page--;
            }
        }

        // With nothing to show, the empty-state message follows the same branches as the title,
        // and load-more is switched off.
        if (list.isEmpty()) {
            if (applyInfo == null) {
                if (TextUtils.equals("1", inOutStatus)) {
                    tvNoData.setText("暂无出库信息");
                } else {
                    tvNoData.setText("暂无入库信息");
                }
            } else {
                if ((1 == type)) {
                    tvNoData.setText("暂无领用信息");
                } else {
                    int from = getArguments().getInt("from");
                    if (1 == from) {
                        tvNoData.setText("暂无领用信息");
                    } else {
                        tvNoData.setText("暂无归还信息");
                    }
                }
            }

            tvNoData.setVisibility(View.VISIBLE);
            hasLaodAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            // An empty page or one shorter than 10 rows is taken as the end. For example, 7 rows
            // shows the loaded-all note and disables load-more, while exactly 10 rows keeps
            // load-more on.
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
        // Full notify, because rows may have been cleared as well as added.
        adapter.notifyDataSetChanged();
    }

    /**
     * A failure keeps the existing rows, stops the spinners and rolls back a load-more increment,
     * so the same page is requested next time.
     */
    @Override
    public void Faild() {
        existAnim();
        if (page != 1) {
            page--;
        }
    }

    /**
     * Clears both the refresh and the load-more indicators; every response callback calls this
     * first.
     */
    private void existAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Calls the presenter's unsubcrible once the view is torn down; the null check covers a
     * presenter that was never created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }
}
