package com.welbera.cicada.business.attendance_teacher.view.impl;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.StatisticalAnalysis.domain.EMsgRefreshAnalysisData;
import com.welbera.cicada.business.attendance_teacher.domain.AttendanceTeacherMonthBean;
import com.welbera.cicada.business.attendance_teacher.presenter.AttendanceTeacherMonthPresenter;
import com.welbera.cicada.business.attendance_teacher.view.IAttendanceTeacherMonthView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.ui.view.dateview.DateViewYM;
import com.welbera.cicada.ui.view.dateview.SelectedDateInterface;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.CalendarUtils;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 教师月考勤. One row per teacher for the month, counted under the school's monthly
 * attendance rule, which the setting button changes. Needs the "school_info" extra; "requestDate"
 * picks the first month shown (the current month when missing).
 */
public class AttendanceTeacherMonthActivity extends BaseActivity implements IAttendanceTeacherMonthView,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Rule 0: attendance and absence days from the card swipes.
     */
    private static final int ATTENDANCE_TYPE_CARD = 0;
    /**
     * Rule 1: days by shift: required, attended, abnormal (working hours) and absent.
     */
    private static final int ATTENDANCE_TYPE_CLASS = 1;
    private static final String[] ATTENDANCE_TYPE_NAMES = {"按刷卡统计", "按班次统计"};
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
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.exception_line)
    View exceptionLine;
    @BindView(R.id.absence_line)
    View absenceLine;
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
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.iv_nodata)
    ImageView ivNoData;
    @BindView(R.id.dateView)
    DateViewYM dateView;
    @BindView(R.id.attendance_month_setting)
    ImageView ivSetting;
    @BindView(R.id.ll_no_more_data)
    LinearLayout llNoMoreData;

    private AttendanceTeacherMonthPresenter presenter;
    private SchoolInfo schoolInfo;

    /**
     * One list for both adapters; the rule of the last answer picks the adapter shown.
     */
    private List<AttendanceTeacherMonthBean> attendanceList;
    private AttendanceTeacherMonthCardAdapter cardAdapter;
    private AttendanceTeacherMonthClassAdapter classAdapter;
    private int attendanceType = ATTENDANCE_TYPE_CARD;

    private long startDate;
    private long endDate;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_teacher_month);
        init();
    }

    private void init() {
        setToolbarVisible(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        schoolInfo = getIntent().getParcelableExtra("school_info");
        presenter = new AttendanceTeacherMonthPresenter(this, this);

        attendanceList = new ArrayList<>();
        cardAdapter = new AttendanceTeacherMonthCardAdapter(this, R.layout.activity_attendance_teacher_month_card_item, attendanceList);
        classAdapter = new AttendanceTeacherMonthClassAdapter(this, R.layout.activity_attendance_teacher_month_class_item, attendanceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        showAttendanceType(attendanceType);

        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        // The rule explanation opens from the line at the bottom.
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.sharedRouter().open("yxb://attendance_month_guide");
            }
        });

        // init reports the month at once, which loads its first page.
        dateView.setSelectDateInterface(new SelectedDateInterface() {
            @Override
            public void selectedData(Calendar calendar) {
                startDate = CalendarUtils.getCalendarMinTime(calendar, true);
                // The current month ends today; a past month at its last moment.
                if (DateUtils.isCurrentMonth(calendar)) {
                    endDate = CalendarUtils.getCalendarMaxTime(calendar);
                } else {
                    endDate = CalendarUtils.getMonthMaxTime(calendar, true);
                }
                loadFirstPage(true);
            }
        });
        dateView.init(getIntent().getLongExtra("requestDate", 0), true);
    }

    private void loadFirstPage(boolean showDialog) {
        page = 1;
        attendanceList.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        ivNoData.setVisibility(View.GONE);
        llNoMoreData.setVisibility(View.GONE);
        presenter.getAttendanceTeacherMonthData(showDialog, startDate, endDate, page, PAGE_SIZE, schoolInfo.getSchoolId());
    }

    /**
     * Header columns, adapter and bottom line of a rule: the card rule has attended and absent
     * days only, the shift rule also required and abnormal days.
     */
    private void showAttendanceType(int type) {
        attendanceType = type;
        tvTeacherName.setText("教师姓名");
        tvNormal.setText("出勤");
        tvNoAttendance.setText("缺勤");
        CommonAdapter<AttendanceTeacherMonthBean> adapter;
        if (type == ATTENDANCE_TYPE_CLASS) {
            tvShouldAttendance.setVisibility(View.VISIBLE);
            tvShouldAttendance.setText("应出勤");
            tvException.setVisibility(View.VISIBLE);
            tvException.setText("异常");
            exceptionLine.setVisibility(View.VISIBLE);
            absenceLine.setVisibility(View.VISIBLE);
            adapter = classAdapter;
        } else {
            tvShouldAttendance.setVisibility(View.GONE);
            tvException.setVisibility(View.GONE);
            exceptionLine.setVisibility(View.GONE);
            absenceLine.setVisibility(View.VISIBLE);
            adapter = cardAdapter;
        }
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        tvBottom.setText("统计规则：" + getAttendanceTypeName(type) + "  查看规则说明");
    }

    private String getAttendanceTypeName(int type) {
        return type == ATTENDANCE_TYPE_CLASS ? ATTENDANCE_TYPE_NAMES[1] : ATTENDANCE_TYPE_NAMES[0];
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getAttendanceTeacherMonthData(false, startDate, endDate, page, PAGE_SIZE, schoolInfo.getSchoolId());
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.getAttendanceTeacherMonthData(false, startDate, endDate, page, PAGE_SIZE, schoolInfo.getSchoolId());
    }

    @Override
    public void getTeacherAttendanceMonth(List<AttendanceTeacherMonthBean> attendanceTeacherMonthInfoList, int attendanceType) {
        existAnim();
        showAttendanceType(attendanceType);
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
        if (attendanceList.isEmpty()) {
            ivNoData.setVisibility(View.VISIBLE);
            llNoMoreData.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            ivNoData.setVisibility(View.GONE);
            // A page shorter than PAGE_SIZE is the last one.
            boolean hasMore = ListUtils.isNotEmpty(attendanceTeacherMonthInfoList)
                    && attendanceTeacherMonthInfoList.size() >= PAGE_SIZE;
            llNoMoreData.setVisibility(hasMore ? View.GONE : View.VISIBLE);
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void getAttendanceFailed() {
        // A failed later page is asked for again by the next pull.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        existAnim();
    }

    /**
     * The school's rule has been read: the user picks the rule to count by.
     */
    @Override
    public void getAttendanceMonthRule(final int attendanceType) {
        int checked = attendanceType == ATTENDANCE_TYPE_CLASS ? 1 : 0;
        new AlertDialog.Builder(this)
                .setTitle("月度考勤统计规则")
                .setSingleChoiceItems(ATTENDANCE_TYPE_NAMES, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        int type = which == 1 ? ATTENDANCE_TYPE_CLASS : ATTENDANCE_TYPE_CARD;
                        if (type != attendanceType) {
                            presenter.setMonthAttendanceRule(type, schoolInfo.getSchoolId());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The month is counted again under the new rule, here and in the statistics screen.
     */
    @Override
    public void setAttendanceRuleSuccess() {
        showToast("设置成功");
        EventBus.getDefault().post(new EMsgRefreshAnalysisData());
        loadFirstPage(true);
    }

    private void existAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Leaving drops the answers still on their way.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        presenter.unsubcrible();
    }

    @OnClick({R.id.btn_back, R.id.attendance_month_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.attendance_month_setting:
                presenter.queryMonthAttendanceRule(schoolInfo.getSchoolId());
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
