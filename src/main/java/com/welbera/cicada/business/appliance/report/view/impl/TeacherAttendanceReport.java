/*
 * Shows a school's staff attendance report in day, week, month or year mode. The radio group picks
 * the mode: each switch swaps the date picker and empties the list adapter, and the week switch
 * also registers the week picker's callback. A date callback turns the picked date into the shared
 * startTime/endTime range, resets page to 1 and asks SmartReportPresenter for data. Day mode uses
 * getTeacherAttendance, which returns one unpaged list through getTeacherAttendanceSuccess. Week,
 * month and year modes use getTeacherAttendanceReport, which returns pages through
 * getTeacherAttendanceWMYReport, or Faild on error. Pull-to-refresh and load-more reuse the stored
 * range and page counter.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.report.domain.CardRecordDetailInfo;
import com.welbera.cicada.business.appliance.report.domain.CardRecordStatus;
import com.welbera.cicada.business.appliance.report.domain.TeacherCardRecord;
import com.welbera.cicada.business.appliance.report.presenter.SmartReportPresenter;
import com.welbera.cicada.business.appliance.report.view.TeacherAttendanceView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewWeek;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewYMD;
import com.welbera.cicada.ui.view.dateview.SelectedDateInterface;
import com.welbera.cicada.ui.view.dateview.SelectedDateRangeInterface;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.CalendarUtils;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Description: 教职工考勤汇总报表
 */

public class TeacherAttendanceReport extends BaseFragment implements TeacherAttendanceView, RadioGroup.OnCheckedChangeListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.fr_childattendance_radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.fr_childattendance_rb_day)
    RadioButton dayButton;
    @BindView(R.id.fr_childattendance_rb_month)
    RadioButton monthButton;
    @BindView(R.id.fr_childattendance_rb_year)
    RadioButton yearButton;
    @BindView(R.id.fr_childattendance_dateview_day)
    FinanceDateViewYMD dateView_Day;
    @BindView(R.id.fr_childattendance_dateview_week)
    FinanceDateViewWeek dateView_Week;
    @BindView(R.id.fr_childattendance_ll_count)
    LinearLayout frFinanceLlCount;
    @BindView(R.id.fr_childattendance_report_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_attendance_data)
    LinearLayout noData;
    @BindView(R.id.ll_no_more_data)
    LinearLayout hasLoadMore;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;//下拉刷新
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;//加载更多
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Created once in initAdapter(1) and kept across mode switches, so returning to day mode
     * reuses it.
     */
    private AttendanceDayReportAdapter dayReportAdapter;
    /**
     * Shared by the week, month and year modes, which all show the same row layout backed by
     * wmyReportList.
     */
    private AttendanceWMYReportAdapter wmyReportAdapter;
    private SmartReportPresenter mPresenter;
    /**
     * Rows of the paged summary: replaced when page 1 arrives, appended to for later pages, and
     * also indexed by the exception-record click handler.
     */
    private List<CardRecordDetailInfo> wmyReportList;
    private List<TeacherCardRecord> dayReportList;
    //分页查询
    private int page = 1;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 结束时间
     */
    private long endTime;

    /**
     * Read from the fragment arguments; its id goes into every presenter request and its name and
     * id into the statistics event.
     */
    private SchoolInfo schoolInfo;

    public TeacherAttendanceReport() {
        super(R.layout.fr_childattendance_report);
    }

    /**
     * Runs the day branch of onCheckedChanged directly so the day adapter and picker tags are set
     * up, then registers the callback shared by the day, month and year pickers.
     */
    @Override
    protected void InitView() {
        // Callers must put a parcelable under "school_info"; every later request dereferences
        // schoolInfo.
        schoolInfo = getArguments().getParcelable("school_info");
        frFinanceLlCount.setVisibility(View.GONE);
        radiogroup.setOnCheckedChangeListener(this);
        LinearLayoutManager LinearManager = new LinearLayoutManager(getContext());
        LinearManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(LinearManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The presenter reports back through the TeacherAttendanceView methods this fragment
        // implements.
        mPresenter = new SmartReportPresenter(this);
        onCheckedChanged(radiogroup, R.id.fr_childattendance_rb_day);
        dateView_Day.setCurrentTag(1);
        dateView_Day.setDayTag(2);
        initDateViewYMD();
    }

    private void initDateViewYMD() {
        // One callback serves the day, month and year modes, so it reads the radio buttons to
        // decide how wide the range is.
        dateView_Day.setSelectDateInterface(new SelectedDateInterface() {
            @Override
            public void selectedData(Calendar calendar) {
                // Day range by default: from the picked day's minimum time to its maximum time.
                // Month and year mode then overwrite these values.
                startTime = CalendarUtils.getCalendarMinTime(calendar, false);
                endTime = CalendarUtils.getCalendarMaxTime(calendar);
                // In month mode the start moves to getCalendarMinTime with the true flag. For the
                // current month the end stays at the picked day's maximum; for any other month it
                // moves to getMonthMaxTime.
                if (monthButton.isChecked()) {
                    startTime = CalendarUtils.getCalendarMinTime(calendar, true);
                    if (!DateUtils.isCurrentMonth(calendar)) {
                        endTime = CalendarUtils.getMonthMaxTime(calendar, true);
                    }
                }
                // Year mode always resets both ends: getYearMaxTime with true for past or other
                // years and with false for the current year.
                if (yearButton.isChecked()) {
                    startTime = CalendarUtils.getYearMinTime(calendar, true);
                    if (!DateUtils.isCurrentYear(calendar)) {
                        endTime = CalendarUtils.getYearMaxTime(calendar, true);
                    } else {
                        endTime = CalendarUtils.getYearMaxTime(calendar, false);
                    }
                }
                // A new range always starts at page 1, which makes getTeacherAttendanceWMYReport
                // replace the list instead of appending to it.
                page = 1;
                showWaitDialog();
                // The day report is a single unpaged list, so swipe refresh and load-more are
                // turned off and any running indicator is stopped. The other modes switch both
                // back on.
                if (dayButton.isChecked()) {
                    existAnim();
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                    mPresenter.getTeacherAttendance(schoolInfo.getSchoolId(), startTime, endTime);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(true);
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                    mPresenter.getTeacherAttendanceReport(schoolInfo.getSchoolId(), startTime, endTime, page);
                }
            }
        });
        dateView_Day.init(0, true);
    }

    private void initDateViewWeek() {
        // Registered again on each switch to week mode. Its range runs from the first day's
        // minimum time to the last day's maximum time.
        dateView_Week.setSelectedDateRangeInterface(new SelectedDateRangeInterface() {
            @Override
            public void selectedData(Calendar calendarStart, Calendar calendarEnd) {
                startTime = CalendarUtils.getCalendarMinTime(calendarStart, false);
                endTime = CalendarUtils.getCalendarMaxTime(calendarEnd);
                page = 1;
                showWaitDialog();
                swipeToLoadLayout.setRefreshEnabled(true);
                swipeToLoadLayout.setLoadMoreEnabled(true);
                mPresenter.getTeacherAttendanceReport(schoolInfo.getSchoolId(), startTime, endTime, page);
            }
        });
        dateView_Week.init();
    }

    /**
     * Tag 1 selects the day list and any other value selects the shared summary list. The list is
     * cleared and the adapter notified before it is attached, so rows from the previous mode or
     * range are not shown while the new request runs.
     */
    private void initAdapter(int tag) {
        if (1 == tag) {
            hasLoadMore.setVisibility(View.GONE);
            // ListUtils.isEmpty covers both a null list and an empty one, so an empty list is also
            // replaced. getTeacherAttendanceSuccess later passes the current list to the adapter
            // through setDatas.
            if (ListUtils.isEmpty(dayReportList)) {
                dayReportList = new ArrayList<>();
            }
            if (dayReportAdapter == null) {
                dayReportAdapter = new AttendanceDayReportAdapter(getContext(), R.layout.fr_teacherattendance_dayreport_item, dayReportList);
            }
            dayReportList.clear();
            dayReportAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(dayReportAdapter);
        } else {
            hasLoadMore.setVisibility(View.GONE);
            if (wmyReportList == null) {
                wmyReportList = new ArrayList<>();
            }
            if (wmyReportAdapter == null) {
                wmyReportAdapter = new AttendanceWMYReportAdapter(getContext(), R.layout.fr_teacherattendance_wmyreport_item, wmyReportList);
            }
            wmyReportList.clear();
            wmyReportAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(wmyReportAdapter);
            // The click listener is attached again each time a summary mode is chosen. It only
            // handles the exception-record view of a row.
            wmyReportAdapter.setOnCustomListener(new MultiItemTypeAdapter.OnCustomListener() {
                @Override
                public void onCustomerListener(View v, int position) {
                    switch (v.getId()) {
                        case R.id.fr_teacherattendance_wmyreport_exceptionrecord://查看教师异常打卡明细
                            Bundle bd = new Bundle();
                            // position indexes wmyReportList, the same list the adapter displays,
                            // so it selects the row that was tapped.
                            bd.putStringArray("transfer_data", wmyReportList.get(position).getWorkingHoursRecordList());
                            Router.sharedRouter().open("yxb://teacher_exception_attendance", bd);
                            StatisticsManager.getInstance().event(getContext(), "智能报表·职工考勤明细·异常打卡", "智能报表·职工考勤明细·异常打卡", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                            break;
                    }
                }
            });
        }

    }

    /**
     * Each branch checks its own button, shows the matching picker and resets the adapter. The
     * day, month and year branches reuse dateView_Day with tag 1, 2 or 3, while the week branch
     * uses the separate week picker.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.fr_childattendance_rb_day://日 统计
                radiogroup.check(R.id.fr_childattendance_rb_day);
                dateView_Week.setVisibility(View.GONE);
                dateView_Day.setVisibility(View.VISIBLE);
                initAdapter(1);
                dateView_Day.setCurrentTag(1);
                dateView_Day.setDayTag(2);
                dateView_Day.notifityUpdate();
                break;
            case R.id.fr_childattendance_rb_week://周 统计
                radiogroup.check(R.id.fr_childattendance_rb_week);
                dateView_Day.setVisibility(View.GONE);
                dateView_Week.setVisibility(View.VISIBLE);
                initAdapter(2);
                initDateViewWeek();//切换tab刷新数据
                break;
            case R.id.fr_childattendance_rb_month://月 统计
                radiogroup.check(R.id.fr_childattendance_rb_month);
                dateView_Week.setVisibility(View.GONE);
                dateView_Day.setVisibility(View.VISIBLE);
                initAdapter(2);
                dateView_Day.setCurrentTag(2);
                dateView_Day.notifityUpdate();
                break;
            case R.id.fr_childattendance_rb_year://年 统计
                radiogroup.check(R.id.fr_childattendance_rb_year);
                dateView_Week.setVisibility(View.GONE);
                dateView_Day.setVisibility(View.VISIBLE);
                initAdapter(2);
                dateView_Day.setCurrentTag(3);
                dateView_Day.notifityUpdate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getTeacherAttendanceReport(schoolInfo.getSchoolId(), startTime, endTime, page);
    }

    @Override
    public void onLoadMore() {
        page++;
        mPresenter.getTeacherAttendanceReport(schoolInfo.getSchoolId(), startTime, endTime, page);
    }

    /**
     * Stops both the refresh and the load-more indicators. It is called whenever a summary result
     * or failure arrives and when day mode starts a request.
     */
    private void existAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void getTeacherAttendanceSuccess(List<TeacherCardRecord> mList) {
        dayReportList.clear();
        if (ListUtils.isNotEmpty(mList)) {
            dayReportList.addAll(mList);
        }
        dayReportAdapter.setDatas(dayReportList);
    }

    @Override
    public void getTeacherAttendanceWMYReport(List<CardRecordDetailInfo> mList) {
        existAnim();
        if (page == 1) {
            wmyReportList.clear();
        }
        if (ListUtils.isNotEmpty(mList)) {
            wmyReportList.addAll(mList);
        } else {
            if (page != 1) {
                page--;
            }
        }
        //处理上拉加载
        if (wmyReportList.isEmpty()) {
            // Nothing at all to show: the empty-state view appears and load-more is turned off.
            swipeToLoadLayout.setLoadMoreEnabled(false);
            noData.setVisibility(View.VISIBLE);
            hasLoadMore.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            if (ListUtils.isEmpty(mList)) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
                hasLoadMore.setVisibility(View.VISIBLE);
            } else {
                // A page with fewer than 10 rows is taken as the last one. For example, page 2
                // with 7 rows gives 17 rows in total, turns load-more off and shows the
                // no-more-data footer. A full page of 10 keeps load-more on.
                if (mList.size() < 10) {
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                    hasLoadMore.setVisibility(View.VISIBLE);
                } else {
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                    hasLoadMore.setVisibility(View.GONE);
                }
            }
        }
        wmyReportAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the swipe animations. A failed load-more steps the page back, so the next load-more
     * asks for the same page again.
     */
    @Override
    public void Faild() {
        existAnim();
        if (page != 1) {
            page--;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPresenter stays null if InitView never ran, hence the check before unsubcrible.
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }

    /**
     * Renders one summary row: the person's name and the counts of expected, normal, absent, late
     * and early-leave days and of exception punches.
     */
    private class AttendanceWMYReportAdapter extends CommonAdapter<CardRecordDetailInfo> {

        public AttendanceWMYReportAdapter(Context context, int layoutId, List<CardRecordDetailInfo> attendanceTeacherMonthInfoList) {
            super(context, layoutId, attendanceTeacherMonthInfoList);
        }

        @Override
        protected void convert(ViewHolder holder, CardRecordDetailInfo cardRecord, final int position) {
            holder.setText(R.id.fr_teacherattendance_wmyreport_username, cardRecord.getUserName()); //姓名
            holder.setText(R.id.fr_teacherattendance_wmyreport_shouldnum, "应到: " + cardRecord.getTotalAttendanceCount() + "天"); //应到天数
            holder.setText(R.id.fr_teacherattendance_wmyreport_normalnum, "正常考勤: " + cardRecord.getAttendanceCount() + "天");//正常打卡天数
            holder.setText(R.id.fr_teacherattendance_wmyreport_absencenum, "缺勤: " + cardRecord.getAbsenceCount() + "天");//缺勤天数
            holder.setText(R.id.fr_teacherattendance_wmyreport_latenum, "迟到: " + cardRecord.getIsLateListCount() + "天");//迟到天数
            holder.setText(R.id.fr_teacherattendance_wmyreport_lavenum, "早退: " + cardRecord.getIsLeaveListCount() + "天");//早退天数
            holder.setText(R.id.fr_teacherattendance_wmyreport_exceptionum, "异常打卡: " + cardRecord.getWorkingHoursCount() + "次");//异常打卡次数
            // The exception-record link is shown only when the record array is non-null and has at
            // least one entry.
            if (cardRecord.getWorkingHoursRecordList() != null && cardRecord.getWorkingHoursRecordList().length > 0) {
                holder.setVisible(R.id.fr_teacherattendance_wmyreport_exceptionrecord, true);//异常打卡点击查看明细
            } else {
                holder.setVisible(R.id.fr_teacherattendance_wmyreport_exceptionrecord, false);//异常打卡点击查看明细
            }
            // The click is passed on to the fragment's listener together with the position
            // captured when the row was bound. If no listener has been set, nothing happens.
            holder.setOnClickListener(R.id.fr_teacherattendance_wmyreport_exceptionrecord, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        if (listener != null) {
                            listener.onCustomerListener(v, position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Renders one day row: a rounded avatar with a default icon, the name, and the day's punch
     * records.
     */
    private class AttendanceDayReportAdapter extends CommonAdapter<TeacherCardRecord> {
        /**
         * Reused by every getCardRecord call, so it is emptied at the start of each call.
         */
        StringBuilder sb = null;

        public AttendanceDayReportAdapter(Context context, int layoutId, List<TeacherCardRecord> attendanceTeacherMonthInfoList) {
            super(context, layoutId, attendanceTeacherMonthInfoList);
            sb = new StringBuilder();
        }

        @Override
        protected void convert(ViewHolder holder, TeacherCardRecord cardRecord, int position) {
            ImageView ivAvatar = holder.getView(R.id.fr_teacherattendance_dayreport_pic);
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, ivAvatar, cardRecord.getUserIcon(), R.drawable.default_user_icon);
            holder.setText(R.id.fr_teacherattendance_dayreport_name, cardRecord.getUserName());
            TextView tv = holder.getView(R.id.fr_teacherattendance_dayreport_carddate);
            // Rows with punches show them in grey; rows without any show "未打卡" in red.
            if (ListUtils.isNotEmpty(cardRecord.getList())) {
                tv.setText(getCardRecord(cardRecord.getList()));
                tv.setTextColor(Color.parseColor("#666666"));
            } else {
                tv.setText("未打卡");
                tv.setTextColor(Color.RED);
            }
        }

        /**
         * Joins each record as "打卡 (date description)", one per line, with no newline after the
         * last. For example, two records give two lines with a single newline between them. An
         * empty or null list returns "".
         */
        private String getCardRecord(List<CardRecordStatus> list) {
            String s = "";
            if (ListUtils.isNotEmpty(list)) {
                sb.delete(0, sb.length());
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        sb.append("打卡 (" + list.get(i).getOpearteDate() + " " + list.get(i).getOperateDes() + ")");
                    } else {
                        sb.append("打卡 (" + list.get(i).getOpearteDate() + " " + list.get(i).getOperateDes() + ")" + "\n");
                    }
                }
                s = sb.toString();
            }
            return s;
        }
    }
}
