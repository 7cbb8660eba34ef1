/*
 * Shows a paged report of consumable stock movements for one school, with period totals above a
 * list of rows. The fragment reads the school from its arguments and asks the presenter for the
 * totals and the first list page. The presenter answers through getConsumInOutInventorySum,
 * getConsumInOutInventoryList and Faild. The page counter, the list and the chosen time bounds are
 * shared by load-more, date picking and the detail screens. Setting both dates resets to page 1
 * and reloads, and each detail route carries whichever bounds are set.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.IncomeOutInventoryInfo;
import com.welbera.cicada.business.appliance.material.presenter.MaterialPresenter;
import com.welbera.cicada.business.appliance.report.view.ConsumInOutInventoryView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class IncomeOutInventoryReport extends BaseFragment implements ConsumInOutInventoryView,OnLoadMoreListener, View.OnClickListener,MultiItemTypeAdapter.OnCustomListener{
    @BindView(R.id.fr_inventory_inout_report_startdate)
    TextView startDate;
    @BindView(R.id.fr_inventory_inout_report_enddate)
    TextView endDate;
    @BindView(R.id.fr_inventory_inout_report_startmoney)
    TextView startMoney;
    @BindView(R.id.fr_inventory_inout_report_endmoney)
    TextView endMoney;
    @BindView(R.id.fr_inventory_inout_report_incomemoney)
    TextView incomeMoney;
    @BindView(R.id.fr_inventory_inout_report_outmoney)
    TextView outMoney;
    @BindView(R.id.fr_inventory_inout_report_ll_incomemoney)
    LinearLayout ll_incomeMoney;
    @BindView(R.id.fr_inventory_inout_report_ll_outmoney)
    LinearLayout ll_outMoney;
    @BindView(R.id.fr_inventory_inout_report_nodata)
    TextView tvNoData;
    @BindView(R.id.fr_inventory_inout_report_loadall)
    TextView hasLaodAll;
    @BindView(R.id.fr_inventory_inout_report_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private IncomeOutInventoryAdapter adapter;
    private List<IncomeOutInventoryInfo> list;
    /**
     * Current page, counted from 1. onLoadMore raises it before its request, and it is stepped
     * back when that request fails or returns no rows.
     */
    private int page = 1;
    /**
     * Bounds used in requests and passed to the detail screens, as values from
     * DateUtils.strToDate; null means no bound, which is how the first load runs.
     */
    private Long startTime = null;
    private Long endTime = null;
    /**
     * Candidate bounds from the date picker; they are checked against each other before being
     * copied into startTime and endTime.
     */
    private Long newStartTime = null;
    private Long newEndTime = null;
    private MaterialPresenter mPresenter;
    private SchoolInfo schoolInfo;
    /**
     * Tells setTime which date the picker is editing: 1 for the start date, 2 for the end date;
     * onClick sets it before opening the picker.
     */
    private int type;
    private DecimalFormat decimal;
    public IncomeOutInventoryReport() {
        super(R.layout.fr_inventory_inout_report);
    }

    @Override
    protected void InitView() {
        // Precondition: the arguments must hold a SchoolInfo under school_info, because its id is
        // read by every request below.
        schoolInfo = getArguments().getParcelable("school_info");
        // The host must be a CompontentActivity; its right title view becomes the search button
        // that onClick handles.
        CompontentActivity activity = (CompontentActivity) getActivity();
        TextView rightTitle = activity.getRightTitleView();
        rightTitle.setText("搜索");
        rightTitle.getPaint().setFakeBoldText(true);
        rightTitle.setTextColor(Color.parseColor("#3E7AFF"));
        rightTitle.setOnClickListener(this);
        startDate.setText(getString(R.string.please_choose));
        startDate.setOnClickListener(this);
        endDate.setText(getString(R.string.please_choose));
        endDate.setOnClickListener(this);
        ll_incomeMoney.setOnClickListener(this);
        ll_outMoney.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The adapter is given this same list instance, so later clear and addAll calls, followed
        // by notifyDataSetChanged, change the rows shown.
        list = new ArrayList<>();
        adapter = new IncomeOutInventoryAdapter(getContext(), R.layout.fr_incomeoutinventory_listitem, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnCustomListener(this);
        mPresenter = new MaterialPresenter(this);
        // First load: both bounds are null and page is 1, and the totals and the first page are
        // requested together.
        mPresenter.getConsumablesIncomeOutInventorySum(schoolInfo.getSchoolId(),"","",null,startTime,endTime);
        mPresenter.getConsumablesIncomeOutInventoryList(schoolInfo.getSchoolId(),page,"","",null,startTime,endTime);
    }

    @Override
    public void getConsumInOutInventoryList(List<IncomeOutInventoryInfo> mList) {
        swipeToLoadLayout.setLoadingMore(false);
        if (page == 1) {
            list.clear();
        }
        if(ListUtils.isNotEmpty(mList)){
            list.addAll(mList);
        }else if(page != 1){
            // An empty later page steps page back, so the next load-more asks for the same page
            // again.
            page--;
        }
        // No rows at all: the empty notice replaces the all-loaded notice, and load-more is
        // switched off.
        if(list.isEmpty()){
            tvNoData.setVisibility(View.VISIBLE);
            hasLaodAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }else{
            tvNoData.setVisibility(View.GONE);
            if(ListUtils.isEmpty(mList)){
                hasLaodAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }else if(mList.size() < 10){
                hasLaodAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }else {
                hasLaodAll.setVisibility(View.GONE);
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getConsumInOutInventorySum(IncomeOutInventoryInfo info) {
        if(info != null){
            // amounts are divided by 100 for display
            DecimalFormat format = new DecimalFormat("0.00");
            // For example, a raw value of 12345 is formatted as "123.45" before getMoney turns it
            // into the shown text.
            startMoney.setText(mPresenter.getMoney(format.format((double)info.getQcje() / 100)));
            endMoney.setText(mPresenter.getMoney(format.format((double)info.getQmje() / 100)));
            incomeMoney.setText(mPresenter.getMoney(format.format((double)info.getRkje() / 100)));
            outMoney.setText(mPresenter.getMoney(format.format((double)info.getCkje() / 100)));
        }
    }

    @Override
    public void setTime(int year, int month, int day) {
        if(decimal == null)
            decimal = new DecimalFormat("00");
        // Month and day are zero-padded, so month 3 and day 7 become 03 and 07, which matches the
        // yyyy-MM-dd pattern parsed below.
        String time =  decimal.format(year) + "-" +decimal.format(month) + "-" + decimal.format(day);
        String date =decimal.format(year) + "年" + decimal.format(month) + "月" + decimal.format(day) +"日";
        if(1 == type){
            newStartTime = DateUtils.strToDate(time + " 00:00:00","yyyy-MM-dd HH:mm:ss");
        }else{
            // last millisecond of the chosen day
            newEndTime = DateUtils.strToDate(time + " 23:59:59","yyyy-MM-dd HH:mm:ss") + 999;
        }
        // The end lies before the start. When both bounds were already set, the new pick is kept
        // and the other bound is cleared back to the prompt, so the user must choose it again.
        if(newStartTime != null && newEndTime != null && newEndTime < newStartTime){
            if(startTime != null && endTime != null) {
                if(1 == type) {
                    newEndTime = null;
                    endTime = null;
                    startTime = newStartTime;
                    startDate.setText(date);
                    endDate.setText(getString(R.string.please_choose));
                }else{
                    newStartTime = null;
                    startTime = null;
                    endTime = newEndTime;
                    endDate.setText(date);
                    startDate.setText(getString(R.string.please_choose));
                }
                if(startTime != null && endTime != null) {
                    notifityDataChange();
                }
            }else{
                // With only one bound set, the candidate is rolled back to the stored bound and a
                // toast asks the user to check the end time; the labels stay as they were.
                if(1 == type){
                    newStartTime = startTime;
                }else{
                    newEndTime = endTime;
                }
                showToast("请检查结束时间");
            }
        }else{
            // No conflict: the pick is stored, and a reload happens only once both bounds exist,
            // so picking a single date never sends a request.
            if(1 == type){
                startDate.setText(date);
                startTime = newStartTime;
            }else{
                endDate.setText(date);
                endTime = newEndTime;
            }
            if(startTime != null && endTime != null) {
                notifityDataChange();
            }
        }
    }

    /**
     * Restarts the report for the current bounds. Rows are emptied and redrawn at once, page
     * returns to 1, and the totals and first page are requested again.
     */
    private void notifityDataChange(){
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        hasLaodAll.setVisibility(View.GONE);
        mPresenter.getConsumablesIncomeOutInventorySum(schoolInfo.getSchoolId(),"","",null,startTime,endTime);
        mPresenter.getConsumablesIncomeOutInventoryList(schoolInfo.getSchoolId(),page,"","",null,startTime,endTime);
    }

    @Override
    public void Faild() {
        swipeToLoadLayout.setLoadingMore(false);
        if(page > 1){
            page--;
        }
    }

    @Override
    public void onLoadMore() {
        page ++;
        mPresenter.getConsumablesIncomeOutInventoryList(schoolInfo.getSchoolId(),page,"","",null,startTime,endTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Search opens the search route with from set to 3 and records an analytics event with
            // the school's name and id.
            case R.id.tv_right_title:
                Bundle bd = new Bundle();
                bd.putInt("from",3);
                bd.putParcelable("school_info",schoolInfo);
                Router.sharedRouter().open("yxb://consumables_search", bd);
                StatisticsManager.getInstance().event(getContext(), "易耗品出入库报表·搜索", "易耗品出入库报表·搜索", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break;
            case R.id.fr_inventory_inout_report_startdate:
                // type tells setTime which bound the picked day sets.
                type = 1;
                mPresenter.showDatePicker(getContext(),3,0);
                StatisticsManager.getInstance().event(getContext(), "易耗品出入库报表·切换开始日期", "易耗品出入库报表·切换开始日期", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break;
            case R.id.fr_inventory_inout_report_enddate:
                type = 2;
                mPresenter.showDatePicker(getContext(),3,0);
                StatisticsManager.getInstance().event(getContext(), "易耗品出入库报表·切换结束日期", "易耗品出入库报表·切换结束日期", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break;
            // The income and out totals open the same detail route. Each bound goes in the bundle
            // only when it is set, and from is 2 for income and 1 for out.
            case R.id.fr_inventory_inout_report_ll_incomemoney:
                Bundle bdf = new Bundle();
                if(startTime != null )
                    bdf.putLong("start_date",startTime);
                if(endTime != null )
                    bdf.putLong("end_date",endTime);
                bdf.putInt("type",1);
                bdf.putParcelable("school_info",schoolInfo);
                bdf.putInt("from",2);
                Router.sharedRouter().open("yxb://consumables_incomeout_inventory_detail", bdf);
                break;
            case R.id.fr_inventory_inout_report_ll_outmoney:
                Bundle bds = new Bundle();
                if(startTime != null )
                    bds.putLong("start_date",startTime);
                if(endTime != null )
                    bds.putLong("end_date",endTime);
                bds.putInt("type",1);
                bds.putParcelable("school_info",schoolInfo);
                bds.putInt("from",1);
                Router.sharedRouter().open("yxb://consumables_incomeout_inventory_detail", bds);
                break;
        }
    }

    @Override
    public void onCustomerListener(View v, int position) {
        Bundle bd = new Bundle();
        if(startTime != null )
            bd.putLong("start_date",startTime);
        if(endTime != null )
            bd.putLong("end_date",endTime);
        bd.putInt("type",1);
        bd.putParcelable("school_info",schoolInfo);
        // position indexes list, the same list the adapter displays.
        bd.putLong("title",list.get(position).getGoodsId());
        switch (v.getId()){
            case R.id.fr_incomeoutinvetory_listitem_ll_rk:
                bd.putInt("from",2);
                StatisticsManager.getInstance().event(getContext(), "易耗品出入库报表·入库详情", "易耗品出入库报表·入库详情", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break;
            case R.id.fr_incomeoutinvetory_listitem_ll_ck:
                bd.putInt("from",1);
                StatisticsManager.getInstance().event(getContext(), "易耗品出入库报表·出库详情", "易耗品出入库报表·出库详情", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break;
        }
        Router.sharedRouter().open("yxb://consumables_incomeout_inventory_detail", bd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter != null)
            mPresenter.unsubcrible();
    }
}
