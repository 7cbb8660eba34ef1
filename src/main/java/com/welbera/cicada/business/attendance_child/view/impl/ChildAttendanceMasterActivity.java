/*
 * Principal's daily child attendance overview: one row per class with required and attended
 * counts, plus an appended total row. Picking a date in DateViewYMDW stores requestDate, clears
 * the old rows and asks AttendanceChildPresenter for that day's statistics. These come back
 * through showAttendanceChildStatistics. Tapping a class row opens that class's screen for the
 * same date, and a sticky EventBus refresh message reloads the current date. The activity is
 * registered on EventBus after init and unregistered in onDestroy.
 */
package com.welbera.cicada.business.attendance_child.view.impl;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.attendance_child.domain.AttendanceChildInfo;
import com.welbera.cicada.business.attendance_child.domain.AttendanceChildStatistics;
import com.welbera.cicada.business.attendance_child.domain.AttendanceClassInfo;
import com.welbera.cicada.business.attendance_child.domain.EventRefreshChildAttendanceMsg;
import com.welbera.cicada.business.attendance_child.presenter.AttendanceChildPresenter;
import com.welbera.cicada.business.attendance_child.view.IAttendanceChildView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.ui.view.dateview.DateViewYMDW;
import com.welbera.cicada.ui.view.dateview.SelectedDateInterface;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildAttendanceMasterActivity extends BaseActivity implements IAttendanceChildView, SelectedDateInterface {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    private AttendanceChildPresenter presenter;
    private List<AttendanceChildInfo> attendanceChildInfoList;
    private CommonAdapter<AttendanceChildInfo> adapter;
    @BindView(R.id.dateView)
    DateViewYMDW dateView;
    private SchoolInfo schoolInfo;
    @BindView(R.id.linearLayoutNoDataIn)
    LinearLayout linearLayoutNoData;
    /**
     * Epoch milliseconds of the last selected day; reused by the sticky refresh and passed on when
     * opening a class screen.
     */
    private long requestDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_child_master);
        init();
        // Registration comes after init because a pending sticky event is delivered as soon as the
        // activity registers. schoolInfo and presenter must already be set when
        // refreshChildAttendance runs.
        EventBus.getDefault().register(this);
    }

    private void init() {
        setToolbarVisible(false);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The intent must carry a SchoolInfo under "school_info"; its id is used by every load and
        // it is forwarded to both routes.
        schoolInfo = getIntent().getParcelableExtra("school_info");
        presenter = new AttendanceChildPresenter(this, this);
        initDate();
        initListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initDate() {
        dateView.setSelectDateInterface(this);
        // A missing "requestDate" extra falls back to 0.
        dateView.init(getIntent().getLongExtra("requestDate", 0), true);
    }

    private void initListView() {
        attendanceChildInfoList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<AttendanceChildInfo>(mContext, R.layout.activity_attendance_child_master_item, attendanceChildInfoList) {

            @Override
            protected void convert(ViewHolder holder, AttendanceChildInfo attendanceChildInfo, int i) {
                holder.setText(R.id.textViewClassName, attendanceChildInfo.getClassName());
                holder.setText(R.id.textViewRequiredCount, attendanceChildInfo.getRequiredNum() + "");
                holder.setText(R.id.textViewAttendanceCount, attendanceChildInfo.getAttendanceNum() + "");
                // Attended counts turn red only when they are above zero but below the
                // requirement: 28 of 30 is red, while 0 of 30 and 30 of 30 stay black. The total
                // row follows the same rule.
                if (attendanceChildInfo.getRequiredNum()> attendanceChildInfo.getAttendanceNum() && attendanceChildInfo.getAttendanceNum()>0) {
                    holder.setTextColor(R.id.textViewAttendanceCount, mContext.getResources().getColor(R.color.text_color_red));
                } else {
                    holder.setTextColor(R.id.textViewAttendanceCount, mContext.getResources().getColor(R.color.text_color_common_black));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {

                // the last row is the summary row and is not clickable
                if (position < attendanceChildInfoList.size() - 1) {
                    // A statistics event is logged before navigating to the class screen.
                    StatisticsManager.getInstance().event(ChildAttendanceMasterActivity.this.mContext,
                            "B端(园长)幼儿考勤·班级幼儿考勤", "B端(园长)幼儿考勤·班级幼儿考勤"
                    );
                    AttendanceChildInfo attendanceInfo = attendanceChildInfoList.get(position);
                    // The class screen receives a minimal AttendanceClassInfo holding only the id
                    // and name copied from the tapped row.
                    AttendanceClassInfo classInfo = new AttendanceClassInfo();
                    classInfo.setClassId(attendanceInfo.getClassId());
                    classInfo.setClassName(attendanceInfo.getClassName());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("school_info", schoolInfo);
                    bundle.putParcelable("class_info", classInfo);
                    bundle.putLong("requestDate", requestDate);
                    Router.sharedRouter().open("yxb://yxb_child_atteadance_teacher", bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    public void selectedData(Calendar calendar) {
        // The no-data placeholder is hidden and old rows are cleared before the request, so the
        // previous day's data does not linger while the new day loads.
        linearLayoutNoData.setVisibility(View.GONE);
        requestDate = calendar.getTimeInMillis();
        if (ListUtils.isNotEmpty(attendanceChildInfoList)) {
            attendanceChildInfoList.clear();
            adapter.setDatas(attendanceChildInfoList);
        }
        // The initial load passes true here, while the EventBus refresh passes false for the same
        // call.
        presenter.getSchoolAttendance(schoolInfo.getSchoolId(), requestDate, true);
    }

    @OnClick({R.id.btn_back, R.id.tv_month_child_attendance_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_month_child_attendance_data:
                Bundle bundle = new Bundle();
                bundle.putParcelable("school_info", schoolInfo);
                // The monthly screen receives only the school, not the selected date.
                Router.sharedRouter().open("yxb://yxb_child_attendance_month", bundle);
                break;
        }
    }

    @Override
    public void showAttendanceChildStatistics(AttendanceChildStatistics attendanceChildStatistics) {
        // The server's list becomes the backing list, so the total row is appended to it and click
        // positions index the same list. An empty or missing result gets no total row at all.
        attendanceChildInfoList =attendanceChildStatistics.getSchoolAttendanceList();
        if (ListUtils.isNotEmpty(attendanceChildInfoList)){
            // The total row carries the localized "total" label and the statistics' summed counts,
            // but no class id, which is why clicks exclude it.
            AttendanceChildInfo attendanceChildInfo=new AttendanceChildInfo();
            attendanceChildInfo.setClassName(mContext.getResources().getString(R.string.total));
            attendanceChildInfo.setRequiredNum(attendanceChildStatistics.getRequiredNumCounts());
            attendanceChildInfo.setAttendanceNum(attendanceChildStatistics.getAttendanceNumCounts());
            attendanceChildInfoList.add(attendanceChildInfo);
        }
        adapter.setDatas(attendanceChildInfoList);
    }

    /**
     * Because the subscription is sticky, a message posted while this screen was not registered is
     * still delivered on registration. It reloads the school's data for the stored requestDate on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshChildAttendance(EventRefreshChildAttendanceMsg msg) {
        presenter.getSchoolAttendance(schoolInfo.getSchoolId(), requestDate, false);
    }

}
