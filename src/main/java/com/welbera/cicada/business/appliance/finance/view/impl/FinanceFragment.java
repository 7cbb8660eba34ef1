/*
 * Drives one finance report screen with three modes picked by the "from" argument: charge summary
 * (1), paid and pending bills (2), and income/expense (3). InitView reads the arguments, wires the
 * lists and load-more, then initTab shows the views for the mode, builds its list adapter and
 * registers a callback on the day/month/year picker or the week picker. Each date pick sets
 * startTime and endTime, resets page to 1 and asks FinancePresenter for that mode's totals and
 * first page. The presenter answers through the ChargeInfoView callbacks, which fill the header
 * numbers and the lists, while onLoadMore asks for later pages over the same range.
 */
package com.welbera.cicada.business.appliance.finance.view.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.finance.domain.ChargeClassInfo;
import com.welbera.cicada.business.appliance.finance.domain.ChargeInfo;
import com.welbera.cicada.business.appliance.finance.domain.ChargePlanReport;
import com.welbera.cicada.business.appliance.finance.domain.ChargeReport;
import com.welbera.cicada.business.appliance.finance.domain.ChargeType;
import com.welbera.cicada.business.appliance.finance.domain.Income;
import com.welbera.cicada.business.appliance.finance.domain.IncomePaymentInfo;
import com.welbera.cicada.business.appliance.finance.presenter.FinancePresenter;
import com.welbera.cicada.business.appliance.finance.view.ChargeInfoView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewWeek;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewYMD;
import com.welbera.cicada.ui.view.dateview.SelectedDateInterface;
import com.welbera.cicada.ui.view.dateview.SelectedDateRangeInterface;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.utils.CalendarUtils;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *    财务中心/收费汇总报表/已缴费待缴费报表/收入支出报表
 */
public class FinanceFragment extends BaseFragment implements ChargeInfoView, RadioGroup.OnCheckedChangeListener, OnLoadMoreListener{
    /**
     * The four corner numbers are shared by modes 1 and 2: getChargeReportSuccess fills them with
     * head counts and a charge ratio, getHasChargePlanChargeReport with money sums.
     */
    @BindView(R.id.fr_finance_lefttop_num)
    TextView leftTopNum;
    @BindView(R.id.fr_finance_righttop_num)
    TextView rightTopNum;
    @BindView(R.id.fr_finance_bgfirst)
    View bgfirst_line;
    @BindView(R.id.fr_finance_leftbottom_num)
    TextView leftBottomNum;
    @BindView(R.id.fr_finance_rightbottom_num)
    TextView rightBottomNum;
    @BindView(R.id.fr_finance_bgsecond)
    View bgsecond_line;
    @BindView(R.id.fr_finance_bgthird)
    View bgthird_line;
    @BindView(R.id.fr_finance_chargetype_title)//已收经费方式类型标签
    TextView chargeTypeTitle;
    @BindView(R.id.fr_finance_chargetype_recyclerview)//已收经费方式类型列表
    RecyclerView chargeTypeRecyclerview;
    @BindView(R.id.fr_finance_chargedetail_offline)
    TextView chargeDetail_offLine;
    @BindView(R.id.fr_finance_chargedetail_online)
    TextView chargeDetail_onLine;
    @BindView(R.id.fr_finance_class_recyclerview)//缴费班级类型列表
    RecyclerView classRecyclerview;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;//加载动画
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;//上下拉加载框架
    @BindView(R.id.swipe_target)
    NestedScrollView scrollView;
    /**
     * Mode 1 list data; initTab recreates this list and its adapter, and getChargeClassSuccess
     * clears or appends to it and then notifies the adapter.
     */
    private ChargeClassAdapter chargeClassAdapter;//收费汇总班级项
    private List<ChargeReport> chargeClassList;
    /**
     * Mode 2 list data, handled the same way by getHasChargeAndPlanChargeList.
     */
    private ChargePlanAdapter chargePlanAdapter;//已缴费/待缴费班级项
    private List<ChargeReport> chargePlanList;
    /**
     * Built once in initviews and refilled by getChargeInfoSuccess; the grid is only visible in
     * mode 1.
     */
    private ChargeTypeAdapter chargeTypeAdapter;//已收经费类型项
    private List<ChargeType> chargeTypeList;
    /**
     * Mode 3 list data; getIncomeExpendList fills it and initIncomeExpendTab empties it when the
     * income/expense tab changes.
     */
    private IncomeExpendAdapter incomExpendAdapter;//收入或支出项
    private List<Income> incomeExpendList;
    /**
     * Report mode from the "from" argument: 1 charge summary, 2 paid/pending, 3 income/expense.
     * Any other value falls through initTab's default, so no adapter or date callback is set up.
     */
    private int currentTab=0; //当前tab
    private SchoolInfo schoolInfo;
    @BindView(R.id.fr_finance_dateview_day)
    FinanceDateViewYMD dateView_Day; //日期
    @BindView(R.id.fr_finance_dateview_week)
    FinanceDateViewWeek dateView_Week;
    @BindView(R.id.fr_finance_radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.fr_finance_rb_month)
    RadioButton monthButton;
    @BindView(R.id.fr_finance_rb_year)
    RadioButton yearButton;
    @BindView(R.id.fr_finance_ll_incomeexpend)//收入支出、明细tab栏
    LinearLayout ll_incomeexpend;
    @BindView(R.id.fr_finance_tv_income)
    TextView tabIncome;
    @BindView(R.id.fr_finance_income_line)
    View incomeLine;
    @BindView(R.id.fr_finance_tv_expend)
    TextView tabExpend;
    @BindView(R.id.fr_finance_expend_line)
    View expendLine;
    @BindView(R.id.fr_finance_ll_totalincomeexpend)
    TextView incomExpendType;
    @BindView(R.id.fr_finance_ll_totalincomeexpend_money)
    TextView incomExpendMoney;
    @BindView(R.id.fr_finance_tv_incomeexpend)
    TextView incomExpendDetail;
    @BindView(R.id.fr_finance_reactline)
    View react_line;
    @BindView(R.id.fr_finance_ll_firstreact)
    LinearLayout ll_firstreact;
    @BindView(R.id.fr_finance_ll_secondreact)
    LinearLayout ll_secondreact;
    @BindView(R.id.fr_finance_payremind)
    TextView payRemind;
    @BindView(R.id.fr_finance_nodata)
    TextView tvNoData;
    /**
     * Set only by the date picker callbacks; onLoadMore and the item click handlers reuse them, so
     * later pages and detail screens cover the same range as the totals.
     */
    private long startTime, endTime;//开始时间,结束时间
    private FinancePresenter mPresenter;
    /**
     * One-based page index: reset to 1 on every date pick or income/expense switch, raised by
     * onLoadMore, and lowered again when a later page comes back empty or a load-more fails.
     */
    private int page = 1;
    @BindView(R.id.fr_finance_loadall)
    TextView hasLoadAll;//已加载全部提示
    @BindView(R.id.fr_finance_ll_totalincome)//收入或支出tab总金额
    LinearLayout ll_totalincome;

    public FinanceFragment() {
        super(R.layout.fragment_finance);
    }

    /**
     * initviews must run first: it reads currentTab and creates mPresenter, and initTab relies on
     * both (mode 2 calls the presenter right away).
     */
    @Override
    protected void InitView() {
        initviews();
        initTab(currentTab);
    }
    //初始化tab选择
    private void initTab(int currentTab){
        // The host must be a CompontentActivity; any other activity makes this cast throw
        // ClassCastException.
        CompontentActivity activity= (CompontentActivity) getActivity();
        switch (currentTab){
            case 1:
                // Mode 1 shows both header rows, the pay-type grid and the online/offline totals,
                // and hides the income/expense bar and the reminder button.
                activity.setViewTitle("收费汇总报表");//财务中心收费汇总
                ll_incomeexpend.setVisibility(View.GONE);
                react_line.setVisibility(View.VISIBLE);
                bgfirst_line.setVisibility(View.VISIBLE);
                bgsecond_line.setVisibility(View.VISIBLE);
                bgthird_line.setVisibility(View.VISIBLE);
                ll_firstreact.setVisibility(View.VISIBLE);
                ll_secondreact.setVisibility(View.VISIBLE);
                chargeTypeTitle.setVisibility(View.VISIBLE);
                chargeTypeRecyclerview.setVisibility(View.VISIBLE);
                chargeDetail_onLine.setVisibility(View.VISIBLE);
                chargeDetail_offLine.setVisibility(View.VISIBLE);
                incomExpendDetail.setVisibility(View.GONE);
                ll_totalincome.setVisibility(View.GONE);
                payRemind.setVisibility(View.GONE);
                // A fresh list and adapter are built each time this mode is entered, so rows from
                // an earlier mode are not carried over into this one.
                chargeClassList=new ArrayList<>();
                chargeClassAdapter=new ChargeClassAdapter(getContext(),R.layout.chargeclass_item,chargeClassList);
                chargeClassAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                        // Opens the class detail screen with the school id, the tapped class and
                        // the current range; position indexes chargeClassList, which is the list
                        // this adapter was built with.
                        Bundle bd=new Bundle();
                        bd.putLong("schoolId",schoolInfo.getSchoolId());//园所id
                        bd.putLong("class_id",chargeClassList.get(position).getChaClassId());//班级id
                        bd.putLong("start_date",startTime);//开始时间
                        bd.putLong("end_date",endTime);//结束时间
                        bd.putString("class_info",chargeClassList.get(position).getChaClaName());//班级名称
                        Router.sharedRouter().open("yxb://finance_charge_detail",bd);
                        // Records a statistics event tagged with the school's name and id.
                        StatisticsManager.getInstance().event(FinanceFragment.this.getContext(),"智能报表·收费汇总·班级详情","智能报表·收费汇总·班级详情",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                        return false;
                    }
                });
                classRecyclerview.setAdapter(chargeClassAdapter);//配置adapter
                // Jumps back to the top so the new mode's header is in view.
                scrollView.smoothScrollTo(0,0);
                // Re-enabled here; the list callbacks turn it off again once a short or empty page
                // arrives.
                swipeToLoadLayout.setLoadMoreEnabled(true);
                // Hooks whichever picker is on screen. The picker callback is the only place that
                // sets startTime/endTime and sends the first requests for this mode.
                if(dateView_Day.getVisibility() == View.VISIBLE){//日月年
                    initDateViewYMD();
                }else{//周
                    initDateViewWeek();
                }
                break;
            case 2:
                // Mode 2 keeps both header rows for the money sums but hides the pay-type grid,
                // the online/offline totals and the income/expense bar.
                activity.setViewTitle("已缴费/待缴费报表");
                ll_incomeexpend.setVisibility(View.GONE);
                react_line.setVisibility(View.VISIBLE );
                bgfirst_line.setVisibility(View.VISIBLE);
                bgsecond_line.setVisibility(View.VISIBLE);
                bgthird_line.setVisibility(View.VISIBLE);
                ll_firstreact.setVisibility(View.VISIBLE);
                ll_secondreact.setVisibility(View.VISIBLE);
                incomExpendDetail.setVisibility(View.GONE);
                chargeTypeTitle.setVisibility(View.GONE);
                chargeTypeRecyclerview.setVisibility(View.GONE);
                chargeDetail_onLine.setVisibility(View.GONE);
                chargeDetail_offLine.setVisibility(View.GONE);
                ll_totalincome.setVisibility(View.GONE);
                // The reminder button is hidden first; only a false answer in notifyStatus to the
                // query on the next line shows it again.
                payRemind.setVisibility(View.GONE);
                // Asks whether a pay reminder has already gone out for this school; the answer
                // comes back through notifyStatus.
                mPresenter.hasNotifyAll(1, schoolInfo.getSchoolId(), 0L);
                chargePlanList=new ArrayList<>();
                chargePlanAdapter=new ChargePlanAdapter(getContext(),R.layout.chargeplan_item,chargePlanList);
                chargePlanAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("school_info",schoolInfo);
                        bundle.putLong("start_date",startTime);
                        bundle.putLong("end_date",endTime);
                        // The row object is passed on as a Parcelable, so ChargeReport must
                        // implement Parcelable or this cast throws when a row is tapped.
                        bundle.putParcelable("transfer_data",(Parcelable) chargePlanList.get(position));
                        Router.sharedRouter().open("yxb://finance_hasandplancharge_detail",bundle);
                        // Same statistics event as mode 1, under the paid/pending label.
                        StatisticsManager.getInstance().event(getContext(),"智能报表·已缴费/待缴费·班级详情","智能报表·已缴费/待缴费·班级详情",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                        return false;
                    }
                });
                classRecyclerview.setAdapter(chargePlanAdapter);
                scrollView.smoothScrollTo(0,0);
                swipeToLoadLayout.setLoadMoreEnabled(true);
                if(dateView_Day.getVisibility() == View.VISIBLE){
                    initDateViewYMD();
                }else{
                    initDateViewWeek();
                }
                break;
            case 3:
                // Mode 3 shows the income/expense tab bar, the detail label and the total strip,
                // and hides every header block used by modes 1 and 2.
                activity.setViewTitle("收入/支出报表");
                ll_incomeexpend.setVisibility(View.VISIBLE);
                incomExpendDetail.setVisibility(View.VISIBLE);
                react_line.setVisibility(View.GONE);
                bgfirst_line.setVisibility(View.GONE);
                bgsecond_line.setVisibility(View.GONE);
                bgthird_line.setVisibility(View.GONE);
                ll_firstreact.setVisibility(View.GONE);
                ll_secondreact.setVisibility(View.GONE);
                chargeTypeTitle.setVisibility(View.GONE);
                chargeTypeRecyclerview.setVisibility(View.GONE);
                chargeDetail_onLine.setVisibility(View.GONE);
                chargeDetail_offLine.setVisibility(View.GONE);
                incomeExpendList=new ArrayList<>();
                //tag（1收入2支出）
                incomExpendAdapter=new IncomeExpendAdapter(getContext(),R.layout.fr_finance_expend_item,incomeExpendList);
                // Tag 1 selects income styling for the rows; it is set before any data arrives so
                // the first rows bind with the right colors.
                incomExpendAdapter.setTag(1);
                classRecyclerview.setAdapter(incomExpendAdapter);
                payRemind.setVisibility(View.GONE);
                ll_totalincome.setVisibility(View.VISIBLE);
                // Selects the income tab and hooks the picker, which is what sends this mode's
                // first requests.
                initIncomeExpendTab(1);//初始为收入
                break;
            default:
                break;
        }
    }

    private void initviews() {
        // getArguments must be non-null and hold "school_info"; schoolInfo is read by every
        // request and click handler.
        schoolInfo=getArguments().getParcelable("school_info");//园所信息
        // Bundle.getInt returns 0 when "from" is missing, which matches no mode in initTab.
        currentTab=getArguments().getInt("from");//从哪一个tab跳过来
        mPresenter=new FinancePresenter(this);
        // Preselects the day view (tag 1, the same value onCheckedChanged uses for day).
        dateView_Day.setCurrentTag(1);
        dateView_Day.setDayTag(2);
        // The day button is checked before the listener is attached, so this initial check does
        // not fire onCheckedChanged.
        radiogroup.check(R.id.fr_finance_rb_day);
        /*radiogroup添加选中事件*/
        radiogroup.setOnCheckedChangeListener(this);
        /*已收经费方式类型列表*/
        GridLayoutManager gridMmanager = new GridLayoutManager( getActivity(),2);
        gridMmanager.setOrientation(GridLayoutManager.VERTICAL);
        chargeTypeRecyclerview.setLayoutManager(gridMmanager);
        // Nested scrolling is off for both lists so they scroll together with the NestedScrollView
        // that serves as the swipe target.
        chargeTypeRecyclerview.setNestedScrollingEnabled(false);
        chargeTypeRecyclerview.setItemAnimator(new DefaultItemAnimator());
        chargeTypeList=new ArrayList<>();
        chargeTypeAdapter=new ChargeTypeAdapter(getContext(),R.layout.chargetype_item,chargeTypeList);
        chargeTypeRecyclerview.setAdapter(chargeTypeAdapter);
        //具体班级详情
        LinearLayoutManager LinearManager=new LinearLayoutManager(getContext());
        LinearManager.setOrientation(LinearLayoutManager.VERTICAL);
        classRecyclerview.setLayoutManager(LinearManager);
        classRecyclerview.setNestedScrollingEnabled(false);
        classRecyclerview.setItemAnimator(new DefaultItemAnimator());
        //上拉加载
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * 初始化第一个日期tag_day供用户选择每月日期
     */
    private void initDateViewYMD() {
        // Range rules in this callback. Day: start and end are the bounds of the picked day.
        // Month: start moves to the month's start, and end moves to the month's end only when the
        // month is not the current one; otherwise it stays at the end of the picked day. Year:
        // start is the year's start and end is the year's maximum, with the boolean flag set to
        // true for past years and false for the current one.
        dateView_Day.setSelectDateInterface(new SelectedDateInterface() {
            @Override
            public void selectedData(java.util.Calendar calendar) {
                startTime = CalendarUtils.getCalendarMinTime(calendar, false);
                endTime = CalendarUtils.getCalendarMaxTime(calendar);
                // monthButton and yearButton are read at callback time, so the same callback
                // serves all three of the day view's modes.
                if (monthButton.isChecked()) {
                    startTime=CalendarUtils.getCalendarMinTime(calendar, true);
                    if (!DateUtils.isCurrentMonth(calendar)) {
                        endTime = CalendarUtils.getMonthMaxTime(calendar, true);
                    }
                }
                if(yearButton.isChecked()){
                    startTime=CalendarUtils.getYearMinTime(calendar, true);
                    if (!DateUtils.isCurrentYear(calendar)){
                        endTime=CalendarUtils.getYearMaxTime(calendar,true);
                    }else{
                        endTime=CalendarUtils.getYearMaxTime(calendar,false);
                    }
                }
                // A new range always starts from page 1, so the list callbacks clear old rows
                // instead of appending.
                page = 1;
                showWaitDialog();
                // Mode 1 sends three independent requests: pay-type breakdown, header counts and
                // the first page of classes. Each reply fills its own part of the screen, in
                // whatever order they arrive.
                if (1 == currentTab) {
                    mPresenter.getChargeType(schoolInfo.getSchoolId(),startTime,endTime);
                    mPresenter.getChargeReport(schoolInfo.getSchoolId(),startTime,endTime);
                    mPresenter.getChargeClassList(schoolInfo.getSchoolId(),startTime,endTime,page);
                }
                if (2 == currentTab) {
                    mPresenter.getHasChargeAndPlanChargeReport(schoolInfo.getSchoolId(),startTime,endTime);
                    mPresenter.getHasChargeAndPlanChargeList(schoolInfo.getSchoolId(),startTime,endTime,page);
                }
                // Mode 3 always fetches the totals, then the list for whichever tab is selected;
                // the adapter tag is set first so the incoming rows bind with matching colors.
                if (3 == currentTab) {
                    mPresenter.getIncomeAndPayment(schoolInfo.getSchoolId(),startTime,endTime);
                    if(tabIncome.isSelected()){//收入
                        incomExpendAdapter.setTag(1);
                        mPresenter.getIncomeList(schoolInfo.getSchoolId(),startTime,endTime,page);
                    }
                    if(tabExpend.isSelected()){//支出
                        incomExpendAdapter.setTag(2);
                        mPresenter.getExpendList(schoolInfo.getSchoolId(),startTime,endTime,page);
                    }
                }
            }
        });
        // Starts the day view; the arguments are passed through unchanged.
        dateView_Day.init(0, true);
    }
    //周
    private void initDateViewWeek() {
        // The week picker hands over a start and end day; the range runs from the first moment of
        // the start day to the last moment of the end day. Requests per mode are the same as in
        // the day/month/year callback.
        dateView_Week.setSelectedDateRangeInterface(new SelectedDateRangeInterface() {
            @Override
            public void selectedData(java.util.Calendar calendarStart, Calendar calendarEnd) {
                startTime = CalendarUtils.getCalendarMinTime(calendarStart, false);
                endTime = CalendarUtils.getCalendarMaxTime(calendarEnd);
                page = 1;
                showWaitDialog();
                if (1 == currentTab) {
                    mPresenter.getChargeType(schoolInfo.getSchoolId(),startTime,endTime);
                    mPresenter.getChargeReport(schoolInfo.getSchoolId(),startTime,endTime);
                    mPresenter.getChargeClassList(schoolInfo.getSchoolId(),startTime,endTime,page);
                }
                if (2 == currentTab) {
                    mPresenter.getHasChargeAndPlanChargeReport(schoolInfo.getSchoolId(),startTime,endTime);
                    mPresenter.getHasChargeAndPlanChargeList(schoolInfo.getSchoolId(),startTime,endTime,page);
                }
                if (3 == currentTab) {
                    mPresenter.getIncomeAndPayment(schoolInfo.getSchoolId(),startTime,endTime);
                    if(tabIncome.isSelected()){//收入
                        incomExpendAdapter.setTag(1);
                        mPresenter.getIncomeList(schoolInfo.getSchoolId(),startTime,endTime,page);
                    }
                    if(tabExpend.isSelected()){//支出
                        incomExpendAdapter.setTag(2);
                        mPresenter.getExpendList(schoolInfo.getSchoolId(),startTime,endTime,page);
                    }
                }
            }
        });
        // Starts the week picker after its callback is in place.
        dateView_Week.init();
    }
    /**
     * The selected state of tabIncome and tabExpend is the flag that getIncomeAndPaymentSuccess,
     * onLoadMore and the picker callbacks read to choose between income and expense.
     */
    private void initIncomeExpendTab(int position){
        switch (position){
            case 1:
                tabIncome.setSelected(true);
                incomeLine.setVisibility(View.VISIBLE);
                tabExpend.setSelected(false);
                expendLine.setVisibility(View.INVISIBLE);
                incomExpendDetail.setText("收入明细");
                break;
            case 2:
                tabIncome.setSelected(false);
                incomeLine.setVisibility(View.INVISIBLE);
                tabExpend.setSelected(true);
                expendLine.setVisibility(View.VISIBLE);
                incomExpendDetail.setText("支出明细");
                break;
            default:
                break;
        }
        // Switching tabs empties the list and redraws it right away, so rows of the other type are
        // not shown while the new page loads.
        page = 1;
        if(ListUtils.isNotEmpty(incomeExpendList)){
            incomeExpendList.clear();//切换数据则刷新记录
        }
        if(incomExpendAdapter!=null){
            incomExpendAdapter.notifyDataSetChanged();//recyclerview adapter刷新
        }
        // Re-hooking the visible picker is what sends the requests for the newly selected tab.
        if(dateView_Day.getVisibility() == View.VISIBLE){//tab切换刷新，时间不刷新
            initDateViewYMD();
        }else{
            initDateViewWeek();
        }
    }

    /**
     * Only the income tab, expense tab and reminder button have their own cases here; the other
     * bound ids reach the default branch.
     */
    @OnClick({R.id.fr_finance_tv_income,R.id.fr_finance_tv_expend,R.id.fr_finance_payremind,R.id.fr_finance_ll_totalincomeexpend,R.id.fr_finance_leftbottomll,R.id.fr_finance_rightbottomll})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.fr_finance_tv_income:
                initIncomeExpendTab(1);
                break;
            case R.id.fr_finance_tv_expend:
                initIncomeExpendTab(2);
                break;
            case R.id.fr_finance_payremind:
                StatisticsManager.getInstance().event(getActivity(),"B端财务·一键提醒·园所",
                        "B端财务·一键提醒·园所",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());//园所id
                // The dialog can only be closed with its buttons. Confirming sends the reminder
                // with the same arguments as the hasNotifyAll query, and remindSuccess then hides
                // the button.
                CustomDialog dialog = new CustomDialog.Builder(getActivity()).setMessage(getString(R.string.pay_remind_tip))
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.notifyAll(1, schoolInfo.getSchoolId(), 0L);
                            }
                        }).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                break;
            default:
                break;
        }
    }
    /**
     * 时间日期选择*/
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Day, month and year share dateView_Day and differ only by tag (1, 2, 3); notifityUpdate
        // lets its existing callback deliver the new range. Week swaps to the week picker and
        // hooks it afresh. The check calls inside this listener pass the id that is already
        // checked, and RadioGroup.check does nothing in that case, so the listener does not
        // recurse.
        switch (checkedId){
            case R.id.fr_finance_rb_day://日
                radiogroup.check(R.id.fr_finance_rb_day);
                dateView_Week.setVisibility(View.GONE);
                dateView_Day.setVisibility(View.VISIBLE);
                dateView_Day.setCurrentTag(1);
                dateView_Day.setDayTag(2);
                dateView_Day.notifityUpdate();
                break;
            case R.id.fr_finance_rb_week://周
                radiogroup.check(R.id.fr_finance_rb_week);
                dateView_Day.setVisibility(View.GONE);
                dateView_Week.setVisibility(View.VISIBLE);
                initDateViewWeek();
                break;
            case R.id.fr_finance_rb_month://月
                radiogroup.check(R.id.fr_finance_rb_month);
                dateView_Week.setVisibility(View.GONE);
                dateView_Day.setVisibility(View.VISIBLE);
                dateView_Day.setCurrentTag(2);
                dateView_Day.notifityUpdate();
                break;
            case R.id.fr_finance_rb_year://年
                radiogroup.check(R.id.fr_finance_rb_year);
                dateView_Week.setVisibility(View.GONE);
                dateView_Day.setVisibility(View.VISIBLE);
                dateView_Day.setCurrentTag(3);
                dateView_Day.notifityUpdate();
                break;
            default:
                break;
        }
    }

    /*******************子模块回调************************/
    @Override//收费统计数据
    public void getChargeReportSuccess(ChargeReport chargeReport) {
        // Unpaid is derived as total minus paid: 30 children with 24 paid shows 6. The class
        // enrollment arrives with a "%" that is stripped here because the presenter adds "%" back
        // as the unit, so "80%" becomes "80".
        if(chargeReport!=null){
            leftTopNum.setText(mPresenter.getChargeTypeNum(""+chargeReport.getChildNum(),"人","总人数"));
            rightTopNum.setText(mPresenter.getChargeTypeNum(""+chargeReport.getChildCharge(),"人","已缴费"));
            leftBottomNum.setText(mPresenter.getChargeTypeNum(
                    ""+(chargeReport.getChildNum()-chargeReport.getChildCharge()),"人","未缴费"));
            rightBottomNum.setText(mPresenter.getChargeTypeNum(chargeReport.getClassEnrollment().replace("%",""),"%","收费占比"));
        }
    }
    @Override
    public void getChargeInfoSuccess(ChargeInfo info) {
        if(info!=null){
            // Cleared before refilling, so a reply with no details leaves an empty grid instead of
            // stale types.
            chargeTypeList.clear();
            if(ListUtils.isNotEmpty(info.getDetail())){
                chargeTypeList.addAll(mPresenter.chargeTypeList(info.getDetail()));
            }
            chargeTypeAdapter.notifyDataSetChanged();
            // Amounts come in hundredths of a yuan, and "0.00" always keeps two decimals: 123456
            // becomes "1234.56元" and 0 becomes "0.00元".
            DecimalFormat format=new DecimalFormat("0.00");//转成元
            String onlineData = format.format(info.getOnlineSavingMoney() / 100f) + "元";
            String offlineData = format.format(info.getOfflineSavingMoney() / 100f) + "元";
            // Mode 1 passes 1 for the online total and 2 for the offline total.
            chargeDetail_onLine.setText(mPresenter.getChargeDetail(getContext(),1, onlineData));
            chargeDetail_offLine.setText(mPresenter.getChargeDetail(getContext(),2, offlineData));
        }
    }

    @Override
    public void getChargeClassSuccess(ChargeClassInfo info) {
        // Stops both spinners before anything else, so a null reply still ends the pull-up
        // animation.
        existAnim();
        if(info!=null){
            // Page 1 replaces the list. Later pages append, and an empty later page lowers page
            // again so the next pull asks for that page once more.
            if(page==1){
                chargeClassList.clear();
            }
            if(ListUtils.isNotEmpty(info.getRows())){
                chargeClassList.addAll(info.getRows());
            }else if(page!=1){
                page--;
            }
            // The rules assume pages of 10 rows. With rows already on screen: a full page of 10
            // keeps load-more on; a page of 4 shows the all-loaded note and turns load-more off;
            // an empty page does the same. With nothing at all, the no-data note shows instead.
            if(chargeClassList.isEmpty()){
                tvNoData.setVisibility(View.VISIBLE);
                hasLoadAll.setVisibility(View.GONE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }else{
                tvNoData.setVisibility(View.GONE);
                if (ListUtils.isEmpty(info.getRows())) {//无新数据
                    hasLoadAll.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else if (info.getRows().size() < 10) {//不够10条展示全部
                    hasLoadAll.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else {//继续上拉加载
                    hasLoadAll.setVisibility(View.GONE);
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                }
            }
            chargeClassAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getHasChargePlanChargeReport(ChargePlanReport report) {
        if(report!=null){
            // "#.##" drops trailing zeros: 150000 shows as "1500", 12345 as "123.45". Each missing
            // sum shows "0".
            DecimalFormat format=new DecimalFormat("#.##");//转成元
            if(report.getChargeSum()!=null){
                leftTopNum.setText(mPresenter.getChargeTypeNum(format.format(report.getChargeSum() / 100.00),
                        "元","收费记录总金额"));
            }else{
                leftTopNum.setText(mPresenter.getChargeTypeNum("0","元","收费记录总金额"));
            }
            if(report.getPlanSum()!=null){
                rightTopNum.setText(mPresenter.getChargeTypeNum(format.format(report.getPlanSum() / 100.00),
                        "元","账单金额"));
            }else{
                rightTopNum.setText(mPresenter.getChargeTypeNum("0","元","账单金额"));
            }
            if(report.getPlanConfirmedSum()!=null) {
                leftBottomNum.setText(mPresenter.getChargeTypeNum(format.format(report.getPlanConfirmedSum() / 100.00),
                        "元","账单已缴费金额"));
            }else{
                leftBottomNum.setText(mPresenter.getChargeTypeNum("0","元","账单已缴费金额"));
            }
            // Pending is the bill total minus the paid part: plan 500000 and confirmed 320000 give
            // 5000 − 3200 = "1800". A missing confirmed sum counts as nothing paid, so pending
            // equals the whole bill.
            if(report.getPlanSum()!=null){
                if(report.getPlanConfirmedSum()!=null){
                    rightBottomNum.setText(mPresenter.getChargeTypeNum(format.format(report.getPlanSum()/ 100.00-report.getPlanConfirmedSum()/ 100.00),"元","账单待缴费金额"));
                }else{
                    rightBottomNum.setText(mPresenter.getChargeTypeNum(format.format(report.getPlanSum()/ 100.00),"元","账单待缴费金额"));
                }
            }else{
                rightBottomNum.setText(mPresenter.getChargeTypeNum("0","元","账单待缴费金额"));
            }
        }
    }

    @Override
    public void getHasChargeAndPlanChargeList(ChargeClassInfo info) {
        // Same paging and empty-state rules as getChargeClassSuccess, applied to chargePlanList
        // and its adapter.
        existAnim();
        if(info!=null){
            if(page==1){
                chargePlanList.clear();
            }
            if(ListUtils.isNotEmpty(info.getRows())){
                chargePlanList.addAll(info.getRows());
            }else if(page!=1){
                page--;
            }
            if(chargePlanList.isEmpty()){
                tvNoData.setVisibility(View.VISIBLE);
                hasLoadAll.setVisibility(View.GONE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }else{
                tvNoData.setVisibility(View.GONE);
                if (ListUtils.isEmpty(info.getRows())) {//无新数据
                    hasLoadAll.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else if (info.getRows().size() < 10) {//不够10条展示全部
                    hasLoadAll.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else {//继续上拉加载
                    hasLoadAll.setVisibility(View.GONE);
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                }
            }
            chargePlanAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getIncomeAndPaymentSuccess(IncomePaymentInfo info) {
        if(info!=null){
            // The total shown is picked by which tab is selected when the reply arrives. Income
            // shows "总收入" in blue on a light blue strip, expense shows "总支出" in orange-red on a
            // light red strip. Amounts are divided by 100 with "#.##", so 98050 shows "980.5".
            DecimalFormat format=new DecimalFormat("#.##");//转成元
            if(tabIncome.isSelected()){
                if(info.getTotalIncomeMoney()!=null){
                    incomExpendMoney.setText(mPresenter.getMoney(format.format(info.getTotalIncomeMoney() / 100.00)));
                }else{
                    incomExpendMoney.setText(mPresenter.getMoney(String.valueOf(0)));
                }
                incomExpendType.setText("总收入");
                incomExpendType.setTextColor(Color.parseColor("#4684FF"));
                ll_totalincome.setBackgroundColor(Color.parseColor("#ECF3FF"));
            }
            if(tabExpend.isSelected()){
                if(info.getTotalPaymentMoney()!=null){
                    incomExpendMoney.setText(mPresenter.getMoney(format.format(info.getTotalPaymentMoney() / 100.00)));
                }else{
                    incomExpendMoney.setText(mPresenter.getMoney(String.valueOf(0)));
                }
                incomExpendType.setText("总支出");
                incomExpendType.setTextColor(Color.parseColor("#F45021"));
                ll_totalincome.setBackgroundColor(Color.parseColor("#FFF3F3"));
            }
        }
    }
    /**
     * 待缴费、一键提醒
     **/
    @Override
    public void notifyStatus(boolean hasNotifity) {
        // This only ever shows the button; initTab hides it on entry and remindSuccess hides it
        // after a reminder is sent.
        if(!hasNotifity){//待缴费
            payRemind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void remindSuccess() {
        payRemind.setVisibility(View.GONE);
    }

    @Override
    public void getIncomeExpendList(List<Income> mList) {
        // Same paging rules as the other list callbacks, but the argument is the row list itself
        // rather than a wrapper, so there is no null check on the wrapper.
        existAnim();
        if(page==1){
            incomeExpendList.clear();
        }
        if(ListUtils.isNotEmpty(mList)){
            incomeExpendList.addAll(mList);
        }else if(page!=1){
            page--;
        }
        if(incomeExpendList.isEmpty()){
            tvNoData.setVisibility(View.VISIBLE);
            hasLoadAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }else{
            tvNoData.setVisibility(View.GONE);
            if (ListUtils.isEmpty(mList)) {//无新数据
                hasLoadAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else if (mList.size() < 10) {//不够10条展示全部
                hasLoadAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                hasLoadAll.setVisibility(View.GONE);
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
        // incomExpendAdapter exists only once mode 3 is set up, so this callback expects to be
        // reached from that mode.
        incomExpendAdapter.notifyDataSetChanged();
    }
    /**
     * Clears both the pull-down and the pull-up states; each list callback and Faild call it so
     * the spinner stops on success, on an empty or null reply, and on failure.
     */
    private void existAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }
    @Override
    public void Faild() {
        // A failed load-more steps page back, so the next load-more asks for the same page again.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        existAnim();
    }

    /*数据上拉加载更多*/
    @Override
    public void onLoadMore() {
        // page is raised before the request and the stored range is reused. If the page comes back
        // empty or the call fails, the callbacks lower it again.
        page++;
        if (1 == currentTab) {
            mPresenter.getChargeClassList(schoolInfo.getSchoolId(),startTime,endTime,page);
        }
        if (2 == currentTab) {
            mPresenter.getHasChargeAndPlanChargeList(schoolInfo.getSchoolId(),startTime,endTime,page);
        }
        if (3 == currentTab) {
            // In mode 3 the selected tab decides between the income and expense list, and the tag
            // is reset so appended rows match the rows already shown.
            if(tabIncome.isSelected()){
                incomExpendAdapter.setTag(1);
                mPresenter.getIncomeList(schoolInfo.getSchoolId(),startTime,endTime,page);
            }
            if(tabExpend.isSelected()){
                incomExpendAdapter.setTag(2);
                mPresenter.getExpendList(schoolInfo.getSchoolId(),startTime,endTime,page);
            }
        }
    }
    /*******************adapter*************************/
    /*具体班级详情收费adapter*/
    private class ChargeClassAdapter extends CommonAdapter<ChargeReport> {
        public ChargeClassAdapter(Context context, int layoutId, List<ChargeReport> datas) {
            super(context, layoutId, datas);
        }
        @Override
        protected void convert(ViewHolder holder, ChargeReport info, int position) {
            TextView customName= holder.getView(R.id.chargeclass_item_ovaltxt);
            TextView className=holder.getView(R.id.chargeclass_item_classname);
            TextView chargepercent=holder.getView(R.id.chargeclass_item_chargepercent);
            TextView totalNum=holder.getView(R.id.chargeclass_item_num);
            TextView hasChargeNum=holder.getView(R.id.chargeclass_item_haschargenum);
            TextView noChargeNum=holder.getView(R.id.chargeclass_item_nochargenum);
            if(!TextUtils.isEmpty(info.getChaClaName())){
                customName.setText(info.getChaClaName().replace("(","").substring(0,1));
            }else{
                customName.setText("^_^");
            }
            className.setText(info.getChaClaName());
            chargepercent.setText("收费占比: "+info.getClassEnrollment());
            totalNum.setText("总人数: "+info.getChildNum());
            hasChargeNum.setText("已缴费: "+info.getChildCharge());
            noChargeNum.setText("未缴费: "+(info.getChildNum()-info.getChildCharge()));

        }
    }
    /*已收费方式类型adapter*/
    private class ChargeTypeAdapter extends CommonAdapter<ChargeType>{
        DecimalFormat format=new DecimalFormat("#.##");//转成百分
        public ChargeTypeAdapter(Context context, int layoutId, List<ChargeType> datas) {
            super(context, layoutId, datas);
        }
        @Override
        protected void convert(ViewHolder holder, ChargeType info, int position) {
            View colorView=holder.getView(R.id.chargetype_item_color);
            TextView type=holder.getView(R.id.chargetype_item_txt);
            Float percent=info.getPercent()*100f;
            String data=format.format(percent)+"%";
            switch (info.getPayType()){
                case 1://现金
                    colorView.setBackgroundResource(R.drawable.pie_red);
                    type.setText("现金  "+data);
                    break;
                case 2://pos
                    colorView.setBackgroundResource(R.drawable.chargetype_bank_colorshape);
                    type.setText("POS  "+data);
                    break;
                case 3://银行
                    colorView.setBackgroundResource(R.drawable.pie_yellow);
                    type.setText("银行  "+data);
                    break;
                case 4://微信
                    colorView.setBackgroundResource(R.drawable.pie_green);
                    type.setText("微信  "+data);
                    break;
                case 5://阿里
                    colorView.setBackgroundResource(R.drawable.pie_blue);
                    type.setText("支付宝  "+data);
                    break;
                case 7://阿里支付
                    colorView.setBackgroundResource(R.drawable.chargetype_alipay_colorshape);
                    type.setText("支付宝教育缴费"+data);
                    break;
                case 8://微信支付
                    colorView.setBackgroundResource(R.drawable.chargetype_wxpay_colorshape);
                    type.setText("微信教育缴费  "+data);
                    break;
                case 9://学费分期
                    colorView.setBackgroundResource(R.drawable.chargetype_cicada_colorshape);
                    type.setText("学费分期  "+data);
                    break;
                case 20://中国银行
                    colorView.setBackgroundResource(R.drawable.chargetype_cn_colorshape);
                    type.setText("中国银行缴费  "+data);
                    break;
                case 21://中国银行微信支付
                    colorView.setBackgroundResource(R.drawable.chargetype_cnwx_colorshape);
                    type.setText("中国银行微信缴费 "+data);
                    break;
                case 22://中国银行支付宝
                    colorView.setBackgroundResource(R.drawable.chargetype_cnali_colorshape);
                    type.setText("中国银行支付宝缴费 "+data);
                    break;
            }
        }
    }
    /*已缴费、待缴费详情adapter*/
    private class ChargePlanAdapter extends CommonAdapter<ChargeReport> {
        private DecimalFormat format=new DecimalFormat("0.00");//转成元
        public ChargePlanAdapter(Context context, int layoutId, List<ChargeReport> datas) {
            super(context, layoutId, datas);
        }
        @Override
        protected void convert(ViewHolder holder, ChargeReport info, int position) {
            TextView customName= holder.getView(R.id.chargeplan_item_ovaltxt);
            TextView className=holder.getView(R.id.chargeplan_item_classname);
            TextView chargepercent=holder.getView(R.id.chargeplan_item_planmoney);
            TextView totalNum=holder.getView(R.id.chargeplan_item_chargemoney);
            TextView hasChargeNum=holder.getView(R.id.chargeplan_item_billmoney);
            TextView noChargeNum=holder.getView(R.id.chargeplan_item_billchargemoney);
            if(!TextUtils.isEmpty(info.getChaClaName())){
                customName.setText(info.getChaClaName().replace("(","").substring(0,1));
            }else{
                customName.setText("^_^");
            }
            className.setText(info.getChaClaName());
            if(info.getPlanNotPaying()!=null){
                chargepercent.setText("待缴费金额: "+format.format(info.getPlanNotPaying()/ 100.00));
            }else{
                chargepercent.setText("待缴费金额: "+"0.00");
            }
            if(info.getChargeSum()!=null){
                totalNum.setText("收费记录总金额: "+format.format(info.getChargeSum()/ 100.00));
            }else{
                totalNum.setText("收费记录总金额: "+"0.00");
            }
            if(info.getPlanSum()!=null){
                hasChargeNum.setText("账单金额: "+format.format(info.getPlanSum()/ 100.00));
            }else{
                hasChargeNum.setText("账单金额: "+"0.00");
            }
            if(info.getPlanConfirmedSum()!=null){
                noChargeNum.setText("账单缴费金额: "+format.format(info.getPlanConfirmedSum()/ 100.00));
            }else{
                noChargeNum.setText("账单缴费金额: "+"0.00");
            }

        }
    }

    /*收入支出项*/
    private class IncomeExpendAdapter extends CommonAdapter<Income> {
        /**
         * Set through setTag; 1 gives income styling, and any other value (including the default
         * 0) gives the expense branch.
         */
        private int from;//1收入2支出
        private DecimalFormat format=new DecimalFormat("#.##");
        public IncomeExpendAdapter(Context context, int layoutId, List<Income> datas) {
            super(context, layoutId, datas);
        }
        @Override
        protected void convert(ViewHolder holder, Income info, int position) {
            TextView subName= holder.getView(R.id.fr_finance_incomeexpend_subname);
            TextView itemName=holder.getView(R.id.fr_finance_incomeexpend_item);
            TextView money=holder.getView(R.id.fr_finance_incomeexpend_money);
            TextView percent=holder.getView(R.id.fr_finance_incomeexpend_percent);
            if(1==from){
                subName.setBackgroundResource(R.drawable.shape_circle_blue);
                subName.setTextColor(Color.parseColor("#4684FF"));
                if(info.getAmount()!=null){
                    money.setText("收入金额: "+format.format(info.getAmount() / 100.00));
                }else{
                    money.setText("收入金额: "+"0");
                }
            }else{
                subName.setBackgroundResource(R.drawable.shape_circle_red);
                subName.setTextColor(Color.parseColor("#F45021"));
                if(info.getAmount()!=null){
                    money.setText("支出金额: "+format.format(info.getAmount() / 100.00));
                }else{
                    money.setText("支出金额: "+"0");
                }
            }
            if(TextUtils.isEmpty(info.getItemName())){
                subName.setText("^_^");
                itemName.setText("");
            }else{
                subName.setText(info.getItemName().substring(0,1));
                itemName.setText(info.getItemName());
            }
            if(info.getPercent()!=null){
                percent.setText("百分比: "+format.format(info.getPercent()*100.0)+"%");
            }else{
                percent.setText("百分比: ");
            }
        }

        /**
         * Reads back the value last given to setTag.
         */
        public int getTag() {
            return from;
        }

        public void setTag(int tag) {
            this.from = tag;
        }
    }
}
