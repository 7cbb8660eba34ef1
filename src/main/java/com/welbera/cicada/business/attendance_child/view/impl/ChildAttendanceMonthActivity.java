package com.welbera.cicada.business.attendance_child.view.impl;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.attendance_child.domain.AttendanceChildMonthRecord;
import com.welbera.cicada.business.attendance_child.domain.FullAttendanceBabyInfo;
import com.welbera.cicada.business.attendance_child.presenter.AttendanceChildMonthPresenter;
import com.welbera.cicada.business.attendance_child.view.IAttendanceChildMonthView;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.ui.view.dateview.DateViewLastYM;
import com.welbera.cicada.ui.view.dateview.DateViewYM;
import com.welbera.cicada.ui.view.dateview.SelectedDateInterface;
import com.welbera.cicada.ui.view.dateview.SelectedFullBabyDateInterface;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.PercentView;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.CalendarUtils;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 幼儿月考勤: the school's monthly attendance by class, as rates or as counts, and the month's
 * full-attendance babies. Needs the "school_info" extra; "requestDate" picks the first month shown
 * (the current month when missing).
 */
public class ChildAttendanceMonthActivity extends BaseActivity implements IAttendanceChildMonthView,
        RadioGroup.OnCheckedChangeListener, OnRefreshListener, OnLoadMoreListener,
        MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Rows per page; a shorter page is the last one.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_should_attendance)
    TextView tvShouldAttendance;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.tv_exception)
    TextView tvException;
    @BindView(R.id.tv_no_attendance)
    TextView tvNoAttendance;
    //下拉刷新头部
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.linearLayoutNoDataIn)
    LinearLayout layoutNoData;
    @BindView(R.id.dateView)
    DateViewYM dateView;
    @BindView(R.id.dateView_lastmaoth)
    DateViewLastYM dateViewLast;
    @BindView(R.id.percentview)
    PercentView percentView;
    @BindView(R.id.percent_up_baby)
    TextView percentUpOfBaby;
    @BindView(R.id.rb_attendance_rate)
    RadioButton rbAttendanceRate;
    @BindView(R.id.rb_attendance_detail)
    RadioButton rbAttendanceDetail;
    @BindView(R.id.rb_attendance_fullworkbaby)
    RadioButton fullWorkBaby;
    @BindView(R.id.rg_child_attendance_month)
    RadioGroup rgChildAttendanceMonth;
    //上拉加载更多
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.ll_no_more_data)
    LinearLayout llNoMoreData;

    private AttendanceChildMonthPresenter presenter;
    private SchoolInfo schoolInfo;

    private List<AttendanceChildMonthRecord> attendanceList;
    private AttendanceChildMonthAdapter attendanceAdapter;
    private List<ClassInfo> fullWorkBabyList;
    private AttendanceChildFullWorkAdapter fullBabyAdapter;

    /**
     * The selected month's range, sent with every page.
     */
    private long startTime;
    private long endTime;
    private int page = 1;
    /**
     * The page of the last answer that arrived; a failed request falls back to it.
     */
    private int loadedPage = 1;
    /**
     * Whether an answer for the selected month has arrived, and whether its last page was full (so
     * that a next page may follow).
     */
    private boolean monthLoaded;
    private boolean hasMorePages;
    /**
     * The month picker of the full-attendance tab reports its first month when initialised, which
     * loads that month; this is done once, on the first visit of the tab.
     */
    private boolean fullBabyMonthInited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_attendance_month);
        init();
    }

    private void init() {
        setToolbarVisible(false);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        schoolInfo = getIntent().getParcelableExtra("school_info");
        presenter = new AttendanceChildMonthPresenter(this, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        attendanceList = new ArrayList<>();
        attendanceAdapter = new AttendanceChildMonthAdapter(this, R.layout.activity_attendance_child_month_item, attendanceList);
        attendanceAdapter.setOnItemClickListener(this);
        fullWorkBabyList = new ArrayList<>();
        fullBabyAdapter = new AttendanceChildFullWorkAdapter(this, R.layout.act_fullworkbaby_item, fullWorkBabyList);

        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // The rate tab is checked in the layout; the listener is set afterwards, so the first tab
        // is drawn here rather than through onCheckedChanged.
        rgChildAttendanceMonth.setOnCheckedChangeListener(this);
        showAttendanceTab(0);

        // init reports the month at once, which loads its first page.
        dateView.setSelectDateInterface(new SelectedDateInterface() {
            @Override
            public void selectedData(Calendar calendar) {
                startTime = CalendarUtils.getCalendarMinTime(calendar, true);
                // The current month ends today; a past month at its last moment.
                if (DateUtils.isCurrentMonth(calendar)) {
                    endTime = CalendarUtils.getCalendarMaxTime(calendar);
                } else {
                    endTime = CalendarUtils.getMonthMaxTime(calendar, true);
                }
                page = 1;
                loadedPage = 1;
                monthLoaded = false;
                attendanceList.clear();
                attendanceAdapter.notifyDataSetChanged();
                updateListState();
                presenter.getAttendanceChildMonthData(true, startTime, endTime, page, PAGE_SIZE, schoolInfo.getSchoolId());
            }
        });
        dateView.init(getIntent().getLongExtra("requestDate", 0), true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_attendance_rate:
                showAttendanceTab(0);
                break;
            case R.id.rb_attendance_detail:
                showAttendanceTab(1);
                break;
            case R.id.rb_attendance_fullworkbaby:
                showFullBabyTab();
                break;
            default:
                break;
        }
    }

    /**
     * Both attendance tabs show the rows already loaded for the month: type 0 as rates, type 1 as
     * counts whose rows open the class's detail.
     */
    private void showAttendanceTab(int type) {
        dateView.setVisibility(View.VISIBLE);
        llCount.setVisibility(View.VISIBLE);
        dateViewLast.setVisibility(View.GONE);
        percentView.setVisibility(View.GONE);
        percentUpOfBaby.setVisibility(View.GONE);
        tvTeacherName.setText("班级");
        if (type == 0) {
            tvShouldAttendance.setText("出勤率");
            tvNormal.setText("缺勤率");
            tvException.setText("事假率");
            tvNoAttendance.setText("病假率");
        } else {
            tvShouldAttendance.setText("出勤(人次)");
            tvNormal.setText("缺勤(人次)");
            tvException.setText("事假(人次)");
            tvNoAttendance.setText("病假(人次)");
        }
        attendanceAdapter.setType(type);
        attendanceAdapter.setShowIvRight(type == 1);
        recyclerView.setAdapter(attendanceAdapter);
        swipeToLoadLayout.setRefreshEnabled(true);
        updateListState();
    }

    private void showFullBabyTab() {
        dateView.setVisibility(View.GONE);
        llCount.setVisibility(View.GONE);
        llNoMoreData.setVisibility(View.GONE);
        layoutNoData.setVisibility(View.GONE);
        dateViewLast.setVisibility(View.VISIBLE);
        percentView.setVisibility(View.VISIBLE);
        percentUpOfBaby.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(fullBabyAdapter);
        // The babies of a month come in one answer: nothing to refresh or page.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        if (!fullBabyMonthInited) {
            fullBabyMonthInited = true;
            initFullBabyMonth();
        }
    }

    /**
     * Starts on the month before the current one, the last month that is complete.
     */
    private void initFullBabyMonth() {
        // 百分比圆环宽高均为屏幕的一半
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) percentView.getLayoutParams();
        int screenWidth = DeviceUtils.getScreenWidth(this);
        params.width = screenWidth / 2;
        params.height = screenWidth / 2;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        percentView.setLayoutParams(params);
        dateViewLast.setLeftRightImageResource();
        dateViewLast.setTextColor(Color.parseColor("#666666"));
        dateViewLast.setSelectDateInterface(new SelectedFullBabyDateInterface() {
            @Override
            public void selectedFullBabyDate(Calendar calendar) {
                fullWorkBabyList.clear();
                fullBabyAdapter.notifyDataSetChanged();
                percentUpOfBaby.setText("");
                showWaitDialog();
                long month = DateUtils.getDateStmp(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
                presenter.getFullAttendanceBabyInfo(schoolInfo.getSchoolId(), month);
            }
        });
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.add(Calendar.MONTH, -1);
        dateViewLast.init(calendar.getTimeInMillis(), true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getAttendanceChildMonthData(false, startTime, endTime, page, PAGE_SIZE, schoolInfo.getSchoolId());
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.getAttendanceChildMonthData(false, startTime, endTime, page, PAGE_SIZE, schoolInfo.getSchoolId());
    }

    @Override
    public void getChildAttendanceMonthInfo(List<AttendanceChildMonthRecord> attendanceTeacherMonthInfoList) {
        existAnim();
        // Page 1 replaces the rows; later pages are appended.
        if (page == 1) {
            attendanceList.clear();
        }
        if (ListUtils.isNotEmpty(attendanceTeacherMonthInfoList)) {
            attendanceList.addAll(attendanceTeacherMonthInfoList);
        } else if (page != 1) {
            // An empty later page is asked for again by the next pull.
            page--;
        }
        monthLoaded = true;
        loadedPage = page;
        // A page shorter than PAGE_SIZE is the last one.
        hasMorePages = attendanceTeacherMonthInfoList != null && attendanceTeacherMonthInfoList.size() >= PAGE_SIZE;
        attendanceAdapter.notifyDataSetChanged();
        if (!fullWorkBaby.isChecked()) {
            updateListState();
        }
    }

    /**
     * Empty view, "no more data" line and load-more of the attendance tabs; all off until the
     * month's first answer arrives.
     */
    private void updateListState() {
        if (!monthLoaded) {
            layoutNoData.setVisibility(View.GONE);
            llNoMoreData.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else if (attendanceList.isEmpty()) {
            layoutNoData.setVisibility(View.VISIBLE);
            llNoMoreData.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            layoutNoData.setVisibility(View.GONE);
            llNoMoreData.setVisibility(hasMorePages ? View.GONE : View.VISIBLE);
            swipeToLoadLayout.setLoadMoreEnabled(hasMorePages);
        }
    }

    @Override
    public void getAttendanceFailed() {
        page = loadedPage;
        existAnim();
    }

    @Override
    public void getFullAttendanceBabyInfoSuccess(FullAttendanceBabyInfo fullAttendanceBabyInfo) {
        if (fullAttendanceBabyInfo == null) {
            return;
        }
        String childNum = (fullAttendanceBabyInfo.getCurrentFullTotal() == null ? 0 : fullAttendanceBabyInfo.getCurrentFullTotal()) + "人";
        String upPercent = (fullAttendanceBabyInfo.getIncreasePer() == null ? "0" : fullAttendanceBabyInfo.getIncreasePer()) + "%";
        percentUpOfBaby.setText(presenter.getPercentTxt(this, childNum, upPercent));
        percentView.setCurrentPercent(fullAttendanceBabyInfo.getFullAttendancePer());
        // The month picker stops at the month the school was created.
        dateViewLast.setSchoolCreateDate(fullAttendanceBabyInfo.getSchoolCreateDate());
        fullWorkBabyList.clear();
        if (ListUtils.isNotEmpty(fullAttendanceBabyInfo.getClassInfoices())) {
            fullWorkBabyList.addAll(fullAttendanceBabyInfo.getClassInfoices());
        }
        fullBabyAdapter.notifyDataSetChanged();
    }

    private void existAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * In the count tab a class row opens that class's attendance over the month.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        if (!rbAttendanceDetail.isChecked()) {
            return;
        }
        AttendanceChildMonthRecord record = attendanceList.get(position);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(startTime);
        Bundle bd = new Bundle();
        bd.putParcelable("school_info", schoolInfo);
        bd.putString("class_name", record.getClassName());
        bd.putLong("class_id", record.getClassId());
        bd.putString("transfer_data", String.format(Locale.CHINA, "%d年%02d月", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
        bd.putLong("start_date", startTime);
        bd.putLong("end_date", endTime);
        // 2: a range of several days
        bd.putInt("from", 2);
        Router.sharedRouter().open("yxb://child_attendance_day_report", bd);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        return false;
    }

    /**
     * Leaving drops the answers still on their way.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        presenter.unsubcrible();
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubcrible();
    }
}
