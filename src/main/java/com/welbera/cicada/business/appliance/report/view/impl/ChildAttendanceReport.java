/*
 * Fragment that shows a school's child attendance report in one of three modes, chosen by the
 * "from" argument: per-class rates (1), per-class counts that can be tapped for detail (2), or a
 * monthly full-attendance view with a percent chart (3). A date picker callback fills startTime,
 * endTime and page, then asks SmartReportPresenter for data. The presenter answers through
 * getChildAttendanceSuccess, getFullAttendanceBabyInfoSuccess or Faild. The page counter and the
 * date range are shared by the picker callbacks, refresh, load-more, the result callbacks and item
 * clicks, so every page request reuses the range of the last selected date.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.report.presenter.SmartReportPresenter;
import com.welbera.cicada.business.appliance.report.view.ChildAttendanceView;
import com.welbera.cicada.business.attendance_child.domain.AttendanceChildMonthRecord;
import com.welbera.cicada.business.attendance_child.domain.FullAttendanceBabyInfo;
import com.welbera.cicada.business.attendance_child.view.impl.AttendanceChildFullWorkAdapter;
import com.welbera.cicada.business.attendance_child.view.impl.AttendanceChildMonthAdapter;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.ui.view.dateview.DateViewLastYM;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewWeek;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewYMD;
import com.welbera.cicada.ui.view.dateview.SelectedDateInterface;
import com.welbera.cicada.ui.view.dateview.SelectedDateRangeInterface;
import com.welbera.cicada.ui.view.dateview.SelectedFullBabyDateInterface;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.PercentView;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.CalendarUtils;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Listens for tab changes, pull-to-refresh, load-more and list item clicks, and receives the
 * presenter's results through ChildAttendanceView.
 */
public class ChildAttendanceReport extends BaseFragment implements ChildAttendanceView, RadioGroup.OnCheckedChangeListener,
        OnLoadMoreListener, OnRefreshListener, MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.fr_childattendance_radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.fr_childattendance_rb_day)
    RadioButton dayButton;
    @BindView(R.id.fr_childattendance_rb_month)
    RadioButton monthButton;
    @BindView(R.id.fr_childattendance_rb_year)
    RadioButton yearButton;

    @BindView(R.id.fr_childattendance_rl_radiogroup)
    RelativeLayout rl_radiogroup;

    @BindView(R.id.fr_childattendance_dateview_day)
    FinanceDateViewYMD dateView_Day;
    @BindView(R.id.fr_childattendance_dateview_week)
    FinanceDateViewWeek dateView_Week;
    @BindView(R.id.fr_childattendance_lastmaoth)
    DateViewLastYM dateView_Month;


    @BindView(R.id.fr_childattendance_ll_count)
    LinearLayout frFinanceLlCount;

    @BindView(R.id.ll_no_attendance_data)
    LinearLayout noData;
    @BindView(R.id.ll_no_more_data)
    LinearLayout hasLoadMore;

    @BindView(R.id.fr_childattendance_report_percentview)
    PercentView percentView;
    @BindView(R.id.fr_childattendance_report_percent_up)
    TextView tvPercentUp;
    @BindView(R.id.fr_childattendance_report_recyclerview)
    RecyclerView recyclerView;

    //下拉刷新
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;
    //上拉加载更多
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.tv_should_attendance)
    TextView tvShouldAttendance;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.tv_exception)
    TextView tvException;
    @BindView(R.id.tv_no_attendance)
    TextView tvNoAttendance;

    /**
     * Report mode read from the "from" argument; initTab sets up modes 1, 2 and 3 and does nothing
     * for any other value.
     */
    private int currentTab = 0;

    //    当前时间开始时间，结束时间
    private long startTime;
    /**
     * Millisecond bounds of the selected range. Only the picker callbacks write them; refresh,
     * load-more and item clicks reuse them so later pages match the first one.
     */
    private long endTime;
    //当前页
    private int page = 1;

    /**
     * Backing list of attendanceAdapter in modes 1 and 2. It is cleared and refilled in place, so
     * the adapter keeps pointing at the same list object; it stays null in mode 3.
     */
    private List<AttendanceChildMonthRecord> attendanceList;
    private AttendanceChildMonthAdapter attendanceAdapter;
    /**
     * Backing list of fullBabyAdapter, used only in mode 3.
     */
    private List<ClassInfo> fullWorkBabyList;
    private AttendanceChildFullWorkAdapter fullBabyAdapter;


    private SchoolInfo schoolInfo;
    private SmartReportPresenter mPresenter;


    public ChildAttendanceReport() {
        super(R.layout.fr_childattendance_report);
    }

    @Override
    protected void InitView() {
        // init must run before initTab, because it reads currentTab from the arguments and creates
        // mPresenter, which the date picker callbacks installed by initTab call.
        init();
        initTab();
    }


    private void init() {
        // Assumes the arguments bundle is present with "school_info", "title" and "from";
        // schoolInfo is later dereferenced on every request.
        schoolInfo = getArguments().getParcelable("school_info");
        String title = getArguments().getString("title");
        currentTab = getArguments().getInt("from");
        CompontentActivity activity = (CompontentActivity) getActivity();
        activity.setViewTitle(title);

        //日期控件
        dateView_Day.setCurrentTag(1);//day
        dateView_Day.setDayTag(1);
        // The day tab is checked before the listener is registered, so this initial check does not
        // run onCheckedChanged.
        radiogroup.check(R.id.fr_childattendance_rb_day);
        radiogroup.setOnCheckedChangeListener(this);

        //RecyclrView
        LinearLayoutManager LinearManager = new LinearLayoutManager(getContext());
        LinearManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(LinearManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //刷新，加载更多
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // The presenter receives this fragment as its view, and results come back through the
        // ChildAttendanceView callbacks below.
        mPresenter = new SmartReportPresenter(this);
    }


    /**
     * Modes 1 and 2 use the same adapter class and differ only in setType, header labels, the
     * right arrow and item clicks. Mode 3 hides the tabs and the day and week pickers, and shows
     * the month picker and the percent chart instead.
     */
    private void initTab() {
        switch (currentTab) {
            case 1:
                tvShouldAttendance.setText("出勤率");
                tvNormal.setText("缺勤率");
                tvException.setText("事假率");
                tvNoAttendance.setText("病假率");
                attendanceList = new ArrayList<>();
                attendanceAdapter = new AttendanceChildMonthAdapter(getContext(), R.layout.activity_attendance_child_month_item, attendanceList);
                attendanceAdapter.setType(0);
                recyclerView.setAdapter(attendanceAdapter);
                initDateViewYMD();
                break;
            case 2:
                attendanceList = new ArrayList<>();
                attendanceAdapter = new AttendanceChildMonthAdapter(getContext(), R.layout.activity_attendance_child_month_item, attendanceList);
                attendanceAdapter.setType(1);
                attendanceAdapter.setShowIvRight(true);
                recyclerView.setAdapter(attendanceAdapter);
                // Only mode 2 registers item clicks, so onItemClick always indexes attendanceList,
                // which is non-null here.
                attendanceAdapter.setOnItemClickListener(this);
                LinearLayout.LayoutParams prParams = (LinearLayout.LayoutParams) frFinanceLlCount.getLayoutParams();
                // Adds a 10 dp right margin to the count row, converted to pixels for the current
                // screen density.
                prParams.rightMargin = DeviceUtils.dip2Px(getContext(), 10);
                frFinanceLlCount.setLayoutParams(prParams);
                initDateViewYMD();
                break;
            case 3:
                // Mode 3 loads one month at a time with no paging. With the gestures on, onRefresh
                // and onLoadMore would request class pages whose results go into attendanceList,
                // which is null in this mode.
                swipeToLoadLayout.setRefreshEnabled(false);
                swipeToLoadLayout.setLoadMoreEnabled(false);

                rl_radiogroup.setVisibility(View.GONE);
                radiogroup.setVisibility(View.GONE);
                dateView_Day.setVisibility(View.GONE);
                dateView_Week.setVisibility(View.GONE);
                frFinanceLlCount.setVisibility(View.GONE);

                initPercentView();
                dateView_Month.setVisibility(View.VISIBLE);
                dateView_Month.setLeftRightImageResource();
                dateView_Month.setTextColor(Color.parseColor("#666666"));
                percentView.setVisibility(View.VISIBLE);
                tvPercentUp.setVisibility(View.VISIBLE);
                fullWorkBabyList = new ArrayList<>();
                fullBabyAdapter = new AttendanceChildFullWorkAdapter(getContext(), R.layout.act_fullworkbaby_item, fullWorkBabyList);
                recyclerView.setAdapter(fullBabyAdapter);
                initDateViewMonth();
                break;
            default:
                break;
        }
    }


    /**
     * 天数 日期控件
     */
    private void initDateViewYMD() {
        // One picker serves the day, month and year tabs, and the checked radio button picks the
        // bounds. Day spans the selected day from min to max time. Month starts at
        // getCalendarMinTime(calendar, true) and keeps the selected day's end for the current
        // month, otherwise it ends at getMonthMaxTime. Year starts at getYearMinTime and ends at
        // getYearMaxTime, with the flag true for past years and false for the current year.
        dateView_Day.setSelectDateInterface(new SelectedDateInterface() {
            @Override
            public void selectedData(Calendar calendar) {
                startTime = CalendarUtils.getCalendarMinTime(calendar, false);
                endTime = CalendarUtils.getCalendarMaxTime(calendar);
                if (monthButton.isChecked()) {
                    startTime = CalendarUtils.getCalendarMinTime(calendar, true);
                    if (!DateUtils.isCurrentMonth(calendar)) {
                        endTime = CalendarUtils.getMonthMaxTime(calendar, true);
                    }
                }
                if (yearButton.isChecked()) {
                    startTime = CalendarUtils.getYearMinTime(calendar, true);
                    if (!DateUtils.isCurrentYear(calendar)) {
                        endTime = CalendarUtils.getYearMaxTime(calendar, true);
                    } else {
                        endTime = CalendarUtils.getYearMaxTime(calendar, false);
                    }
                }
                // Resetting page to 1 makes getChildAttendanceSuccess replace the list rather than
                // append to it.
                page = 1;
                showWaitDialog();
                mPresenter.getAttendanceChildData(schoolInfo.getSchoolId(), startTime, endTime, page);
            }
        });
        // The starting date is rebuilt from today's formatted year, month and day, then the day is
        // set to Day - 1, so the picker opens on yesterday. Calendar is lenient by default, so on
        // the 1st the day becomes 0 and rolls back to the last day of the previous month, for
        // example 1 March becomes 28 or 29 February.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
        SimpleDateFormat sdfDay = new SimpleDateFormat("dd");

        Date date = new Date();
        int Year = Integer.parseInt(sdfYear.format(date));
        int Month = Integer.parseInt(sdfMonth.format(date));
        int Day = Integer.parseInt(sdfDay.format(date));

        calendar.set(Calendar.YEAR, Year);
        // Calendar.MONTH is zero-based, while the formatted "MM" value runs from 1 to 12, hence
        // the minus one.
        calendar.set(Calendar.MONTH, Month - 1);
        calendar.set(Calendar.DATE, Day - 1);
        dateView_Day.init(calendar.getTimeInMillis(), true);
    }

    /**
     * 周 日期控件
     */
    private void initDateViewWeek() {
        dateView_Week.setSelectedDateRangeInterface(new SelectedDateRangeInterface() {
            @Override
            public void selectedData(Calendar calendarStart, Calendar calendarEnd) {
                startTime = CalendarUtils.getCalendarMinTime(calendarStart, false);
                endTime = CalendarUtils.getCalendarMaxTime(calendarEnd);
                page = 1;
                showWaitDialog();
                mPresenter.getAttendanceChildData(schoolInfo.getSchoolId(), startTime, endTime, page);
            }
        });
        dateView_Week.init();
    }


    /**
     * 月 日期控件
     */
    private void initDateViewMonth() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The month picker starts from a stamp built with the current month index minus one, which
        // is one month before the current one.
        long lastRequest = DateUtils.getDateStmp(currentYear, currentMonth - 1, currentDay);
        dateView_Month.setSelectDateInterface(new SelectedFullBabyDateInterface() {
            @Override
            public void selectedFullBabyDate(Calendar calendar) {
                showWaitDialog();
                // The old month's classes and percent text are cleared before the request, so data
                // for the previously shown month is not on screen while the new one loads.
                fullWorkBabyList.clear();
                fullBabyAdapter.setDatas(fullWorkBabyList);
                fullBabyAdapter.notifyDataSetChanged();
                tvPercentUp.setText("");
                showWaitDialog();
                // The request is keyed by the first day of the selected month.
                long month = DateUtils.getDateStmp(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
                mPresenter.getFullAttendanceBabyInfo(schoolInfo.getSchoolId(), month);
            }
        });
        dateView_Month.init(lastRequest, true);
    }


    /**
     * 百分比悬殊图
     */
    private void initPercentView() {
        //空间宽高均为屏幕的一半
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) percentView.getLayoutParams();
        // The chart is made square at half the screen width, for example 540 x 540 px on a 1080 px
        // wide screen.
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        params.width = screenWidth / 2;
        params.height = screenWidth / 2;
        percentView.setLayoutParams(params);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Calling check on the id that is already checked returns early in RadioGroup, so the
        // check calls below do not call this listener again.
        switch (checkedId) {
            case R.id.fr_childattendance_rb_day:
                radiogroup.check(R.id.fr_childattendance_rb_day);
                dateView_Week.setVisibility(View.GONE);
                dateView_Day.setVisibility(View.VISIBLE);
                dateView_Day.setCurrentTag(1);
                dateView_Day.setDayTag(1);
                // The day tab reinstalls the picker callback and resets the picker to yesterday,
                // which triggers a fresh query through that callback.
                initDateViewYMD();
                updateTxt(1);
                break;
            case R.id.fr_childattendance_rb_week:
                radiogroup.check(R.id.fr_childattendance_rb_week);
                dateView_Day.setVisibility(View.GONE);
                dateView_Week.setVisibility(View.VISIBLE);
                updateTxt(2);
                // The week tab switches to the range picker, whose callback takes the start of the
                // first day and the end of the last day.
                initDateViewWeek();
                break;
            case R.id.fr_childattendance_rb_month:
                radiogroup.check(R.id.fr_childattendance_rb_month);
                dateView_Week.setVisibility(View.GONE);
                dateView_Day.setVisibility(View.VISIBLE);
                dateView_Day.setCurrentTag(2);
                // The month and year tabs only change the picker's tag and refresh it. They rely
                // on the callback already installed by initDateViewYMD, which reads monthButton
                // and yearButton to choose the range.
                dateView_Day.notifityUpdate();
                updateTxt(2);
                break;
            case R.id.fr_childattendance_rb_year:
                radiogroup.check(R.id.fr_childattendance_rb_year);
                dateView_Week.setVisibility(View.GONE);
                dateView_Day.setVisibility(View.VISIBLE);
                dateView_Day.setCurrentTag(3);
                dateView_Day.notifityUpdate();
                updateTxt(2);
                break;
            default:
                break;
        }
    }


    /**
     * Type 1 writes per-person headings for a single day. Any other type writes per-person-time
     * headings, because a range adds up one count per person per day.
     */
    private void updateTxt(int type) {
        if (1 == type) {
            tvShouldAttendance.setText("实到(人)");
            tvNormal.setText("缺勤(人)");
            tvException.setText("事假(人)");
            tvNoAttendance.setText("病假(人)");
        } else {
            tvShouldAttendance.setText("实到(人次)");
            tvNormal.setText("缺勤(人次)");
            tvException.setText("事假(人次)");
            tvNoAttendance.setText("病假(人次)");
        }
    }


    //刷新回调
    @Override
    public void onRefresh() {
        // Refresh starts again from page 1 with the last selected range.
        page = 1;
        mPresenter.getAttendanceChildData(schoolInfo.getSchoolId(), startTime, endTime, page);
    }

    //加载更多回调
    @Override
    public void onLoadMore() {
        // The page is incremented before the request. An empty result or Faild steps it back, so
        // the next load-more asks for the same page again.
        ++page;
        mPresenter.getAttendanceChildData(schoolInfo.getSchoolId(), startTime, endTime, page);
    }

    //请求结果回调
    @Override
    public void getChildAttendanceSuccess(List<AttendanceChildMonthRecord> mList) {
        // Stops whichever of the refresh and load-more indicators is running before the list is
        // updated.
        existAnim();

        // Page 1 replaces the list and later pages are appended. For example, page 2 with 10 rows
        // after page 1 with 10 rows gives 20 rows.
        if (page == 1) {
            attendanceList.clear();
        }
        if (ListUtils.isNotEmpty(mList)) {
            attendanceList.addAll(mList);
        } else {
            //当返回结果为空且当前页面不为1时，翻回上一页
            if (page != 1) {
                page--;
            }
        }

        // An empty list after the merge shows the no-data view and turns paging off.
        if (attendanceList.isEmpty()) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
            noData.setVisibility(View.VISIBLE);
            hasLoadMore.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            if (ListUtils.isEmpty(mList)) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
                hasLoadMore.setVisibility(View.VISIBLE);
            } else {
                // A page shorter than 10 rows is treated as the last one. For example, a page 3
                // with 7 rows is appended, load-more is turned off and the no-more-data marker is
                // shown.
                if (mList.size() < 10) {
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                    hasLoadMore.setVisibility(View.VISIBLE);
                } else {
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                    hasLoadMore.setVisibility(View.GONE);
                }
            }
        }

        attendanceAdapter.notifyDataSetChanged();

    }

    @Override
    public void getFullAttendanceBabyInfoSuccess(FullAttendanceBabyInfo fullAttendanceBabyInfo) {
        //3.全勤宝宝
        if (fullAttendanceBabyInfo != null) {
            // Builds the headline from the current full-attendance total with "人" and the increase
            // with "%", formatted by the presenter.
            tvPercentUp.setText(mPresenter.getPercentTxt(getContext(), fullAttendanceBabyInfo.getCurrentFullTotal() + "人", fullAttendanceBabyInfo.getIncreasePer() + "%"));
            percentView.setCurrentPercent(fullAttendanceBabyInfo.getFullAttendancePer());
            dateView_Month.setSchoolCreateDate(fullAttendanceBabyInfo.getSchoolCreateDate());
            if (ListUtils.isNotEmpty(fullAttendanceBabyInfo.getClassInfoices())) {
                fullWorkBabyList.clear();
                fullWorkBabyList.addAll(fullAttendanceBabyInfo.getClassInfoices());
                fullBabyAdapter.setDatas(fullWorkBabyList);
                fullBabyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stops both indicators, because this method does not know which gesture started the request.
     */
    private void existAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }


    //请求失败回调
    @Override
    public void Faild() {
        // Only pages after the first are stepped back, so a failed load-more retries the same page
        // and page never drops below 1.
        existAnim();
        if (page > 1) {
            page--;
        }
    }

    //RecyclerView点击事件监听
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // The detail screen receives the school, the tapped class, the date text of whichever
        // picker is visible and the current range.
        Bundle bd = new Bundle();
        bd.putParcelable("school_info", schoolInfo);
        bd.putString("class_name", attendanceList.get(position).getClassName());
        bd.putLong("class_id", attendanceList.get(position).getClassId());
        bd.putParcelable("school_info", schoolInfo);
        if (dateView_Day.getVisibility() == View.VISIBLE) {
            bd.putString("transfer_data", dateView_Day.getTxtDate());
            bd.putLong("start_date", startTime);
            bd.putLong("end_date", endTime);
        } else {
            bd.putString("transfer_data", dateView_Week.getTxtDate());
            bd.putLong("start_date", startTime);
            bd.putLong("end_date", endTime);
        }
        // "from" is 1 for the day tab and 2 for any range tab, matching the two heading sets in
        // updateTxt.
        if (dayButton.isChecked()) {
            bd.putInt("from", 1);
        } else {
            bd.putInt("from", 2);
        }
        // Opens the class detail route with this bundle, then records a statistics event tagged
        // with the school's name and id.
        Router.sharedRouter().open("yxb://child_attendance_day_report", bd);
        StatisticsManager.getInstance().event(getContext(), "智能报表·幼儿出勤明细·班级详情",
                "智能报表·幼儿出勤明细·班级详情", schoolInfo.getSchoolName(), schoolInfo.getSchoolId().longValue());
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPresenter is created only in init, so the null check covers a view destroyed before
        // InitView ran.
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }
}
