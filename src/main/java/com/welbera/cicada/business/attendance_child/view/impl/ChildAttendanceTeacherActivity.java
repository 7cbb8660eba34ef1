/*
 * Shows one class's child attendance for one day to a teacher or principal: a row per child with a
 * status icon, the required, arrived and absent counts, and a date strip and class selector to
 * change what is shown. The intent supplies the school, and may also supply a class and a date;
 * with both, that one class and date load directly, otherwise the presenter first fetches the
 * school's classes and the first becomes current. Requests go through AttendanceClassPresenter,
 * which answers through the IAttendanceClassView methods here. curClass and requestDate are the
 * shared state that reloads, status changes and detail jumps all read.
 */
package com.welbera.cicada.business.attendance_child.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.StatisticalAnalysis.domain.EMsgRefreshAnalysisData;
import com.welbera.cicada.business.attendance_child.domain.AttendanceClassInfo;
import com.welbera.cicada.business.attendance_child.domain.AttendanceInfo;
import com.welbera.cicada.business.attendance_child.domain.AttendanceStatistics;
import com.welbera.cicada.business.attendance_child.domain.EventRefreshChildAttendanceMsg;
import com.welbera.cicada.business.attendance_child.domain.TransferDataAttendance;
import com.welbera.cicada.business.attendance_child.presenter.AttendanceCheckUtil;
import com.welbera.cicada.business.attendance_child.presenter.AttendanceClassPresenter;
import com.welbera.cicada.business.attendance_child.view.IAttendanceCheckInterface;
import com.welbera.cicada.business.attendance_child.view.IAttendanceClassView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.cicada.ui.view.dateview.DateViewYMDW;
import com.welbera.cicada.ui.view.dateview.SelectedDateInterface;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.SelectorWindow;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.AnimationsUtils;
import com.welbera.startup.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 幼儿考勤 (老师、园长)
 * 1.默认显示班级当日考勤信息，班级可切换，日期可切换月份日期
 *
 */
public class ChildAttendanceTeacherActivity extends BaseActivity implements IAttendanceClassView, OnRefreshListener, SelectedDateInterface {
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    @BindView(R.id.tv_class_count)
    TextView tvClassCount;
    @BindView(R.id.tv_arrive_count)
    TextView tvArriveCount;
    @BindView(R.id.tv_unarrive_count)
    TextView tvUnarriveCount;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.linearLayoutNoDataIn)
    LinearLayout linearLayoutNoData;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.dateView)
    DateViewYMDW dateView;

    /**
     * Adapter drawing one row per AttendanceInfo, built in initListView before any request is
     * made.
     */
    private CommonAdapter<AttendanceInfo> attendanceInfoCommonAdapter;
    /**
     * Rows for the current class and day; showAttendanceData swaps in the presenter's list
     * instance, and the adapter is handed each new list through setDatas.
     */
    private List<AttendanceInfo> attendanceInfoList;
    /**
     * Classes the user can switch between; a one-entry list when opened for a given class, which
     * hides the selector arrow and disables the selector.
     */
    private List<AttendanceClassInfo> attendanceClassInfoList;

    /**
     * Class whose attendance is shown; stays null in the class-list path until showAttendanceClass
     * gets a non-empty list, and while null, refresh and date changes send no request.
     */
    private AttendanceClassInfo curClass;

    private SchoolInfo schoolInfo;//当前园所信息

    private AttendanceClassPresenter presenter;
    /**
     * Day being shown, in epoch milliseconds as produced by Calendar.getTimeInMillis; 0 when the
     * intent carried no date.
     */
    private long requestDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_child_teacher);
        // The activity is passed as both context and view callback; the presenter must exist
        // before init, which sends the first request.
        presenter = new AttendanceClassPresenter(this, this);
        init();
    }

    /**
     * 是否是从老师考勤列表跳转过来
     * @return
     */
    private boolean isFromChildAttendance() {
        // Both a class and a positive date are needed; a class with requestDate 0 still takes the
        // class-list path and the passed class is replaced by the first fetched one.
        return curClass != null && requestDate > 0;
    }

    private void init() {
        setToolbarVisible(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // The translucent status flag is only applied on API 19 and later.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // schoolInfo is read with no null check in every request and click below, so the intent
        // must carry school_info.
        schoolInfo = getIntent().getParcelableExtra("school_info");
        curClass = getIntent().getParcelableExtra("class_info");
        requestDate = getIntent().getLongExtra("requestDate",0);
        // The list and adapter must exist before any presenter callback calls setDatas on them.
        initListView();//初始化列表
        if (isFromChildAttendance()) {
            // A one-class list makes showToolView hide the arrow and the selector click do
            // nothing.
            attendanceClassInfoList = new ArrayList<>();
            attendanceClassInfoList.add(curClass);
            dateView.setSelectDateInterface(this);
            dateView.init(requestDate,false);
            showToolView();
            // Loads the passed class and day at once, skipping the class-list request.
            presenter.getClassAttendanceList(true, schoolInfo.getSchoolId(), curClass.getClassId(), requestDate);//直接请求该班级和该日期的考勤状态
        } else {
            dateView.setSelectDateInterface(this);
            dateView.init(0,true);
            // The result arrives in showAttendanceClass, which picks the first class and then
            // loads its attendance for requestDate.
            presenter.getUserClassInfosBySchoolId(schoolInfo.getSchoolId());//获取该园所下的所有班级信息
        }

        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initListView() {
        attendanceInfoList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        attendanceInfoCommonAdapter = new CommonAdapter<AttendanceInfo>(mContext, R.layout.activity_attendance_child_teacher_item, attendanceInfoList) {
            @Override
            protected void convert(ViewHolder holder, final AttendanceInfo attendanceInfo, int position) {
                holder.setText(R.id.tv_name, attendanceInfo.getChildName());
                // The status icon resource is resolved through a new no-argument presenter for
                // each bound row, not the activity's presenter.
                holder.setImageResource(R.id.iv_status, new AttendanceClassPresenter().getAttendanceStatusRes(attendanceInfo.getAttendanceStatus()));
                ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
                GlideImageDisplayer.displayRoundImageWithRadius10(mContext, ivAvatar, attendanceInfo.getChildIcon(), R.drawable.default_user_icon);

                // The record line is hidden only when both operator name and date are empty; if
                // either is present both texts are set, so the empty one shows blank.
                if (TextUtils.isEmpty(attendanceInfo.getOperateName()) && TextUtils.isEmpty(attendanceInfo.getOpearteDate())) {
                    holder.setVisible(R.id.ll_record, false);
                } else {
                    holder.setVisible(R.id.ll_record, true);
                    holder.setText(R.id.tv_operate_Name, attendanceInfo.getOperateName());
                    holder.setText(R.id.tv_operate_Date, attendanceInfo.getOpearteDate());
                }
                //刷卡记录
                ImageView iv_arrow = (ImageView) holder.getView(R.id.iv_arrow);
                if (attendanceInfo.isIfHasCardRecord()) {
                    iv_arrow.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without
                    // card records line up.
                    iv_arrow.setVisibility(View.INVISIBLE);
                }
                holder.setOnClickListener(R.id.iv_status, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The analytics label depends on the allClassChildAttendance permission
                        // for this school: principal label with it, teacher label without; the
                        // change flow itself is the same.
                        if(DBPermissionHelper.getInstance(mContext).hasPermission("allClassChildAttendance", schoolInfo.getSchoolId())) {
                            StatisticsManager.getInstance().event(mContext,"B端(园长)幼儿考勤·修改考勤状态","B端(园长)幼儿考勤·修改考勤状态");
                        }else {
                            StatisticsManager.getInstance().event(mContext,"B端(老师)幼儿考勤·修改考勤状态","B端(老师)幼儿考勤·修改考勤状态");
                        }
                        // The popup is anchored to mainLayout and given the child's current
                        // status; a chosen state comes back through checkState.
                        AttendanceCheckUtil attendanceCheckUtil = new AttendanceCheckUtil(mContext, findViewById(R.id.mainLayout), new IAttendanceCheckInterface() {
                            //修改当前孩子的考勤状态
                            @Override
                            public void checkState(int state) {
                                // The request uses the class and requestDate current when the
                                // state is chosen; child id starts as 0 and is set next. The
                                // result returns through updateAttendanceInfo.
                                TransferDataAttendance transferDataAttendance = new TransferDataAttendance(schoolInfo.getSchoolId(), curClass.getClassId(), 0, requestDate, curClass.getClassName(), "");
                                transferDataAttendance.setChildId(attendanceInfo.getChildId());
                                transferDataAttendance.setChildName(attendanceInfo.getChildName());
                                transferDataAttendance.setState(state);
                                presenter.updateChildAttendance(transferDataAttendance, attendanceInfo);
                            }
                        }, attendanceInfo.getAttendanceStatus());
                        attendanceCheckUtil.operationPopupShow();
                    }
                });
            }
        };
        recyclerView.setAdapter(attendanceInfoCommonAdapter);
        attendanceInfoCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            //跳转到刷卡界面
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                if(DBPermissionHelper.getInstance(mContext).hasPermission("allClassChildAttendance", schoolInfo.getSchoolId())) {
                    StatisticsManager.getInstance().event(mContext,"B端(园长)幼儿考勤·幼儿考勤详情页","B端(园长)幼儿考勤·幼儿考勤详情页");
                }else {
                    StatisticsManager.getInstance().event(mContext,"B端(老师)幼儿考勤·幼儿考勤详情页","B端(老师)幼儿考勤·幼儿考勤详情页");
                }
                // Reads the field, which showAttendanceData replaces, so position indexes the list
                // shown now.
                AttendanceInfo attendanceInfo = attendanceInfoList.get(position);
                //只有当前孩子有刷卡记录才能进行跳转
                if (attendanceInfo.isIfHasCardRecord()) {
                    TransferDataAttendance childInfo = new TransferDataAttendance(schoolInfo.getSchoolId(), curClass.getClassId(),
                            attendanceInfo.getChildId(), requestDate, curClass.getClassName(), attendanceInfo.getChildName());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("transfer_data", childInfo);
                    Router.sharedRouter().open("yxb://yxb_atteadance_record", bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * 刷新请求考勤列表数据
     */
    @Override
    public void onRefresh() {
        // With no class there is nothing to reload, so the spinner is stopped here instead of
        // waiting for a callback that never comes.
        if (curClass != null) {
            presenter.getClassAttendanceList(false, schoolInfo.getSchoolId(), curClass.getClassId(), requestDate);
        } else {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * 日期中每个月的日期点击监听回调
     */
    @Override
    public void selectedData(Calendar date) {
        // The empty-state view reappears only if the presenter calls showNoDataView for the new
        // day.
        linearLayoutNoData.setVisibility(View.GONE);
        requestDate = date.getTimeInMillis();
        if (curClass != null) {
            // The old day's rows are cleared before the request so they never show under the new
            // date; with no class yet, only requestDate is stored, for use once classes arrive.
            attendanceInfoList.clear();
            attendanceInfoCommonAdapter.setDatas(attendanceInfoList);
            presenter.getClassAttendanceList(true, schoolInfo.getSchoolId(), curClass.getClassId(), requestDate);
        }
    }

    @Override
    public void getAttendanceFailed() {
        // Only stops the spinner; the rows already shown stay.
        swipeToLoadLayout.setRefreshing(false);
    }


    @Override
    public void showNoDataView() {
        linearLayoutNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化考勤列表
     *
     * @param attendanceInfoListIn
     */
    @Override
    public void showAttendanceData(List<AttendanceInfo> attendanceInfoListIn) {
        linearLayoutNoData.setVisibility(View.GONE);
        swipeToLoadLayout.setRefreshing(false);
        attendanceInfoList = attendanceInfoListIn;
        attendanceInfoCommonAdapter.setDatas(attendanceInfoList);
    }

    /**
     * 初始化班级考勤状态数量
     */
    @Override
    public void showAttendanceStatistics(AttendanceStatistics attendanceStatistics) {
        swipeToLoadLayout.setRefreshing(false);
        // Each count is formatted into its string resource, e.g. required 30, arrived 27,
        // unarrived 3.
        tvClassCount.setText(String.format(getResources().getString(R.string.attendance_class_total_count), attendanceStatistics.getRequiredNum()));
        tvArriveCount.setText(String.format(getResources().getString(R.string.attendance_class_arrive_count), attendanceStatistics.getAttendanceNum()));
        tvUnarriveCount.setText(String.format(getResources().getString(R.string.attendance_class_unarrive_count), attendanceStatistics.getUnAttendanceNum()));
    }

    /**
     * @param attendanceClassInfoListIn 班级信息
     */
    @Override
    public void showAttendanceClass(List<AttendanceClassInfo> attendanceClassInfoListIn) {
        attendanceClassInfoList = attendanceClassInfoListIn;
        // An empty list shows a toast and leaves curClass null, so later refreshes and date picks
        // send nothing.
        if (attendanceClassInfoList.size() > 0) {
            curClass = attendanceClassInfoList.get(0);
            showToolView();
            //请求班级考勤信息
            presenter.getClassAttendanceList(true, schoolInfo.getSchoolId(), curClass.getClassId(), requestDate);
        } else {
            ToastUtils.showToastImage(mContext, getResources().getString(R.string.no_data), 0);
        }
    }

    /**
     * 刷新孩子的考勤数据
     *
     * @param attendanceInfo
     */
    @Override
    public void updateAttendanceInfo(AttendanceInfo attendanceInfo) {
        // The presenter finds the row for this child, and only that row is redrawn, with the
        // updated object passed as payload.
        int position = presenter.getAttndanceposition(attendanceInfo,attendanceInfoList);
        attendanceInfoCommonAdapter.notifyItemChanged(position, attendanceInfo);

        // 通知其他页面刷新孩子考勤
        EventBus.getDefault().post(new EventRefreshChildAttendanceMsg());
        // 通知统计分析页面刷新
        EventBus.getDefault().post(new EMsgRefreshAnalysisData());
    }


    private void showToolView() {
        // The class header is hidden when there is no class; the arrow shows only with two or more
        // classes, matching the selector's size check in onClick. attendanceClassInfoList must be
        // non-null here, which both callers ensure.
        findViewById(R.id.rl_class_select).setVisibility(curClass == null ? View.GONE : View.VISIBLE);
        if (curClass != null) {
            tvClassName.setText(curClass.getFinalClassName());
        }
        ivArrowDown.setVisibility(attendanceClassInfoList.size() <= 1 ? View.GONE : View.VISIBLE);
    }


    @OnClick({R.id.btn_back, R.id.rl_class_select, R.id.tv_child_month_attendance_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                AppManager.getInstance().finishActivity();
                break;
            case R.id.rl_class_select: {
                // The arrow turns 0 to 180 degrees on open and 180 to 360 on dismiss, ending
                // upright again.
                if (attendanceClassInfoList != null && attendanceClassInfoList.size() > 1) {
                    AnimationsUtils.setRotateAnimation(ivArrowDown, 0, 180, 0.5f, 0.5f, 0, 1, true);

                    SelectorWindow window = new SelectorWindow(ChildAttendanceTeacherActivity.this, presenter.getClassNameList(attendanceClassInfoList));
                    window.setOnClassSelectedListener(new SelectorWindow.OnClassSelectedListener() {
                        @Override
                        public void onClassSelect(int position) {
                            // The old class's rows are cleared before the new request, while
                            // requestDate stays as chosen, so switching class keeps the day.
                            attendanceInfoCommonAdapter.setDatas(new ArrayList<AttendanceInfo>());

                            curClass = attendanceClassInfoList.get(position);
                            tvClassName.setText(curClass.getFinalClassName());
                            presenter.getClassAttendanceList(true, schoolInfo.getSchoolId(), curClass.getClassId(), requestDate);

                        }
                    });
                    window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            AnimationsUtils.setRotateAnimation(ivArrowDown, 180, 360, 0.5f, 0.5f, 0, 1, true);
                        }
                    });
                    window.show(view);
                }
            }
            break;
            /**
             * 跳转幼儿月考勤数据界面
             */
            case R.id.tv_child_month_attendance_data: {
                Bundle bundle = new Bundle();
                // The month view gets only the school; the current class and day are not passed.
                bundle.putParcelable("school_info", schoolInfo);
                Router.sharedRouter().open("yxb://yxb_child_attendance_month", bundle);
            }
            break;
        }
    }

}
