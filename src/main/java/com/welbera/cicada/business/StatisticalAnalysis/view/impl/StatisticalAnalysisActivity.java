package com.welbera.cicada.business.StatisticalAnalysis.view.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.StatisticalAnalysis.domain.ChildAttendanceData;
import com.welbera.cicada.business.StatisticalAnalysis.domain.EMsgRefreshAnalysisData;
import com.welbera.cicada.business.StatisticalAnalysis.domain.FianceDetail;
import com.welbera.cicada.business.StatisticalAnalysis.domain.TeacherAttandanceData;
import com.welbera.cicada.business.StatisticalAnalysis.presenter.StatisticalAnalysisPresenter;
import com.welbera.cicada.business.StatisticalAnalysis.view.StatisticalAnalysisView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewWeek;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewYMD;
import com.welbera.cicada.ui.view.dateview.SelectedDateInterface;
import com.welbera.cicada.ui.view.dateview.SelectedDateRangeInterface;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.utils.CalendarUtils;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.StatusBarCompat;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 统计分析: one school's children's attendance, teachers' attendance and finances over a day, a
 * week or a month. The school is the first the user may analyse; the title switches among them.
 */
public class StatisticalAnalysisActivity extends BaseActivity implements StatisticalAnalysisView,
        RadioGroup.OnCheckedChangeListener {

    /**
     * The analysis cards' typeFlag of each range: a day shows head counts, a week and a month
     * shares; day and month cards link to their detail screens.
     */
    private static final int TYPE_DAY = 0;
    private static final int TYPE_WEEK = 1;
    private static final int TYPE_MONTH = 2;

    @BindView(R.id.act_analysis_root)
    LinearLayout rootLayout;
    @BindView(R.id.act_analysis_back)
    ImageView ivBack;
    @BindView(R.id.act_analysis_ll_title)
    LinearLayout llTitle;
    @BindView(R.id.act_analysis_title)
    TextView tvSchoolName;
    @BindView(R.id.act_analysis_down)
    ImageView ivArrowDown;
    @BindView(R.id.act_analysis_radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.act_analysis_dateview_day)
    FinanceDateViewYMD dateViewDay;
    @BindView(R.id.act_analysis_dateview_week)
    FinanceDateViewWeek dateViewWeek;
    @BindView(R.id.act_analysis_child)
    AnalysisView childAnalysisView;
    @BindView(R.id.act_analysis_teacher)
    AnalysisView teacherAnalysisView;
    @BindView(R.id.act_analysis_fiance)
    FianceView fianceView;

    private StatisticalAnalysisPresenter presenter;
    private SchoolInfo schoolInfo;
    private int typeFlag = TYPE_DAY;
    /**
     * The range shown, and the date the detail screens open on.
     */
    private long beginDate;
    private long endDate;
    private long requestDate;
    private int loadedTypeFlag = -1;
    private boolean weekInited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistical_analysis);
        init();
        EventBus.getDefault().register(this);
    }

    private void init() {
        setToolbarVisible(false);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        presenter = new StatisticalAnalysisPresenter(this, this);
        presenter.initPopData();
        schoolInfo = presenter.getDefaultSchoolInfo();
        boolean manySchools = ListUtils.isNotEmpty(presenter.getSchoolInfoList()) && presenter.getSchoolInfoList().size() > 1;
        ivArrowDown.setVisibility(manySchools ? View.VISIBLE : View.GONE);
        if (schoolInfo != null) {
            tvSchoolName.setText(schoolInfo.getSchoolName());
        }

        radioGroup.setOnCheckedChangeListener(this);
        // The day picker reports its date at once, which loads today.
        dateViewDay.setSelectDateInterface(new SelectedDateInterface() {
            @Override
            public void selectedData(Calendar calendar) {
                if (typeFlag == TYPE_MONTH) {
                    long begin = CalendarUtils.getCalendarMinTime(calendar, true);
                    // The current month ends today; a past month at its last moment.
                    long end = DateUtils.isCurrentMonth(calendar) ? CalendarUtils.getCalendarMaxTime(calendar)
                            : CalendarUtils.getMonthMaxTime(calendar, true);
                    loadRange(begin, end, calendar.getTimeInMillis());
                } else {
                    loadRange(CalendarUtils.getCalendarMinTime(calendar, false),
                            CalendarUtils.getCalendarMaxTime(calendar), calendar.getTimeInMillis());
                }
            }
        });
        dateViewDay.setCurrentTag(1);
        // Today can be chosen.
        dateViewDay.setDayTag(0);
        dateViewDay.init(0, true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.act_analysis_rb_day:
                typeFlag = TYPE_DAY;
                dateViewWeek.setVisibility(View.GONE);
                dateViewDay.setVisibility(View.VISIBLE);
                dateViewDay.setCurrentTag(1);
                dateViewDay.notifityUpdate();
                break;
            case R.id.act_analysis_rb_week:
                typeFlag = TYPE_WEEK;
                dateViewDay.setVisibility(View.GONE);
                dateViewWeek.setVisibility(View.VISIBLE);
                if (!weekInited) {
                    weekInited = true;
                    dateViewWeek.setSelectedDateRangeInterface(new SelectedDateRangeInterface() {
                        @Override
                        public void selectedData(Calendar calendarStart, Calendar calendarEnd) {
                            loadRange(CalendarUtils.getCalendarMinTime(calendarStart, false),
                                    CalendarUtils.getCalendarMaxTime(calendarEnd), calendarStart.getTimeInMillis());
                        }
                    });
                }
                dateViewWeek.init();
                break;
            case R.id.act_analysis_rb_month:
                typeFlag = TYPE_MONTH;
                dateViewWeek.setVisibility(View.GONE);
                dateViewDay.setVisibility(View.VISIBLE);
                dateViewDay.setCurrentTag(2);
                dateViewDay.notifityUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the three reports of the range. The week picker reports each change twice, so the
     * range already shown (same range and tab) is not asked for again.
     */
    private void loadRange(long begin, long end, long date) {
        if (typeFlag == loadedTypeFlag && begin == beginDate && end == endDate && date == requestDate) {
            return;
        }
        loadedTypeFlag = typeFlag;
        beginDate = begin;
        endDate = end;
        requestDate = date;
        loadReports();
    }

    private void loadReports() {
        if (schoolInfo == null) {
            showToast("暂无可查看统计的园所");
            return;
        }
        // The cards start empty, so a report that fails leaves no figures of another range.
        childAnalysisView.setNoDataChild(this, typeFlag);
        teacherAnalysisView.setNodataTeacher(this, typeFlag);
        fianceView.clearData();
        presenter.resetRequestTime();
        long schoolId = schoolInfo.getSchoolId() == null ? 0 : schoolInfo.getSchoolId();
        presenter.childsReport(schoolId, beginDate, endDate);
        presenter.teachersReport(schoolId, beginDate, endDate);
        presenter.financialData(schoolId, beginDate, endDate);
    }

    @Override
    public void selectedSchool(SchoolInfo schoolInfo) {
        this.schoolInfo = schoolInfo;
        loadReports();
    }

    @Override
    public void showTeacherAttendance(TeacherAttandanceData data) {
        teacherAnalysisView.loadTeacherAttendanceData(this, data, typeFlag, schoolInfo, requestDate);
    }

    @Override
    public void showChildAttendance(ChildAttendanceData data) {
        childAnalysisView.loadChildAttendanceData(this, data, typeFlag, schoolInfo, requestDate);
    }

    @Override
    public void showFianceData(FianceDetail data) {
        fianceView.loadData(data);
    }

    @OnClick({R.id.act_analysis_back, R.id.act_analysis_ll_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_analysis_back:
                finish();
                break;
            case R.id.act_analysis_ll_title:
                presenter.showPopWin(this, tvSchoolName, ivArrowDown, rootLayout);
                break;
            default:
                break;
        }
    }

    /**
     * Attendance was changed elsewhere: the range shown is asked for again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAnalysisData(EMsgRefreshAnalysisData msg) {
        loadReports();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.unsubcrible();
    }
}
