/*
 * Shows one day's teacher attendance for a school in two tabs, go-to-work and get-off-work, each
 * backed by its own list that a single RecyclerView adapter switches between. Picking a date
 * clears both lists and asks the presenter for the current tab; the presenter answers through the
 * show callbacks, which refill the matching list. Tapping a row's status icon opens a check popup
 * and, if the chosen state differs, sends an update whose result is written back into the list of
 * the tab it was sent for. The fields state, updateState and requestDate carry the shown tab, the
 * tab of the last update and the chosen day between these calls.
 */
package com.welbera.cicada.business.attendance_teacher.view.impl;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.StatisticalAnalysis.domain.EMsgRefreshAnalysisData;
import com.welbera.cicada.business.attendance_child.domain.TransferDataAttendance;
import com.welbera.cicada.business.attendance_child.view.IAttendanceCheckInterface;
import com.welbera.cicada.business.attendance_teacher.domain.AttendanceTeacher;
import com.welbera.cicada.business.attendance_teacher.presenter.AttendanceTeacherCheckUtil;
import com.welbera.cicada.business.attendance_teacher.presenter.AttendanceTeacherPresenter;
import com.welbera.cicada.business.attendance_teacher.view.IAttendanceTeacherView;
import com.welbera.cicada.business.attendance_teacher.view.IUpdateTeacherAttendanceStateView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.ui.view.dateview.DateViewYMDW;
import com.welbera.cicada.ui.view.dateview.SelectedDateInterface;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 老师考勤
 */
public class TeacherAttendanceActivity extends BaseActivity implements
    IAttendanceTeacherView, IUpdateTeacherAttendanceStateView, OnRefreshListener,
    SelectedDateInterface {


  /**
   * The selected header marks which list the adapter currently holds.
   */
  @BindView(R.id.tv_go_to_work) TextView tvGoToWork;
  @BindView(R.id.tv_get_off_work) TextView tvGetOffWork;
  @BindView(R.id.swipe_target) RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh_header) RefreshHeaderView refreshHeaderView;
  @BindView(R.id.linearLayoutNoDataIn) LinearLayout linearLayoutNoData;
  @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.dateView) DateViewYMDW dateView;

  /**
   * Millis of the day picked in the date view, set by selectedData and sent with every fetch,
   * update and record-page request.
   */
  private long requestDate;
  /**
   * Read from the school_info extra of the launching intent; every presenter call sends its school
   * id.
   */
  private SchoolInfo schoolInfo;
  private AttendanceTeacherPresenter presenter;
  private List<AttendanceTeacher> attendanceTeacherGotoWorkList,
      attendanceTeacherGetOffWorkList;
  private CommonAdapter<AttendanceTeacher> attendanceInfoCommonAdapter;
  /**
   * Last allowModify flag from either list callback; a row's status popup opens only when this
   * flag and the row's own flag are both true.
   */
  private boolean allowMode;
  /**
   * Shown tab: 0 for go-to-work and 1 for get-off-work. It picks which list is fetched on refresh
   * and whether a reply is displayed.
   */
  private int state = 0;
  /**
   * Tab that the last update request was sent for.
   */
  private int updateState = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_attendance_teacher);
    init();
  }

  /**
   * initListView runs before initDate, so the lists, adapter and presenter already exist if the
   * date view reports a date during its init.
   */
  private void init() {
    this.setToolbarVisible(false);
    tvGoToWork.setSelected(true);
    tvGetOffWork.setSelected(false);
    schoolInfo = getIntent().getParcelableExtra("school_info");
    // FLAG_TRANSLUCENT_STATUS exists only from KitKat, so older devices skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    presenter = new AttendanceTeacherPresenter(mContext, this, this);
    initListView();
    initDate();
    swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
    swipeToLoadLayout.setOnRefreshListener(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void initDate() {
    dateView.setSelectDateInterface(this);
    dateView.init(0, true);
  }

  private void initListView() {
    attendanceTeacherGotoWorkList = new ArrayList<>();
    attendanceTeacherGetOffWorkList = new ArrayList<>();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The adapter starts on the go-to-work list, matching the tab selected in init. Later setDatas
    // calls swap in the other list.
    attendanceInfoCommonAdapter = new CommonAdapter<AttendanceTeacher>(mContext,
        R.layout.activity_attendance_child_teacher_item,
        attendanceTeacherGotoWorkList) {
      @Override
      protected void convert(ViewHolder holder, final AttendanceTeacher attendanceInfo,
          int position) {
        holder.setText(R.id.tv_name, attendanceInfo.getUserName());
        // The presenter maps the row's attendance flag to the drawable for the status icon.
        holder.setImageResource(R.id.iv_status,
            presenter.getAttendanceStatusRes(attendanceInfo.isAttendance()));
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        GlideImageDisplayer.displayRoundImageWithRadius10(mContext, ivAvatar,
            attendanceInfo.getUserPic(), R.drawable.default_user_icon);
        // The record line is hidden only when both the description and the date are empty. If
        // either has text, both fields are set and an empty one shows blank.
        if (TextUtils.isEmpty(attendanceInfo.getOperateDes()) && TextUtils
            .isEmpty(attendanceInfo.getOpearteDate())) {
          holder.setVisible(R.id.ll_record, false);
        } else {
          holder.setVisible(R.id.ll_record, true);
          holder.setText(R.id.tv_operate_Name, attendanceInfo.getOperateDes());
          holder.setText(R.id.tv_operate_Date, attendanceInfo.getOpearteDate());
        }
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        // INVISIBLE keeps the arrow's space, so rows with and without details stay aligned.
        if (attendanceInfo.isHasChild()) {
          iv_arrow.setVisibility(View.VISIBLE);
        } else {
          iv_arrow.setVisibility(View.INVISIBLE);
        }

        holder.setOnClickListener(R.id.iv_status, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (allowMode && attendanceInfo.isAllowModify()) {
              AttendanceTeacherCheckUtil attendanceTeacherCheckUtil = new AttendanceTeacherCheckUtil(
                  mContext, findViewById(R.id.mainLayout), new IAttendanceCheckInterface() {
                @Override
                public void checkState(int checkedstate) {
                  boolean checkedAtendance;
                  // Popup state 0 means attended and any other value means not attended. A request
                  // goes out only when this differs from the row's current flag, so choosing the
                  // current state again sends nothing.
                  if (checkedstate == 0) {
                    checkedAtendance = true;
                  } else {
                    checkedAtendance = false;
                  }
                  if (attendanceInfo.isAttendance() != checkedAtendance) {
                    // Uses the day picked in the date view.
                    updateState = state;
                    // Because updateState is recorded before the request, the reply is written
                    // into this tab's list even if the user switches tabs before it arrives.
                    presenter.updateTeacherRecordState(state, attendanceInfo.getUserId(),
                        requestDate, checkedstate, schoolInfo.getSchoolId());
                  }
                }
              });
              attendanceTeacherCheckUtil.operationPopupShow();
            }

          }
        });
      }
    };
    recyclerView.setAdapter(attendanceInfoCommonAdapter);
    // A row click opens the record page only for rows that have details. The transfer data carries
    // the school id, the user id, the chosen day, the name and the current tab.
    attendanceInfoCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o,
          int position) {
        AttendanceTeacher attendanceInfo = (AttendanceTeacher) o;
        if (attendanceInfo.isHasChild()) {
          TransferDataAttendance childInfo = new TransferDataAttendance(
              schoolInfo.getSchoolId(), 0, attendanceInfo.getUserId(), requestDate, "",
              attendanceInfo.getUserName());
          childInfo.setState(state);
          Bundle bundle = new Bundle();
          bundle.putParcelable("transfer_data", childInfo);
          Router.sharedRouter().open("yxb://yxb_teacher_atteadance_record", bundle);
        }
      }

      @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o,
          int position) {
        return false;
      }
    });
  }

  /**
   * A tab tap swaps the adapter to that tab's list and fetches only if that list is empty. A tab
   * already loaded for the chosen day is shown from memory; selectedData clears both lists so each
   * tab loads again for a new day.
   */
  @OnClick({R.id.btn_back, R.id.tv_month_teacter_attendance_data, R.id.tv_go_to_work,
      R.id.tv_get_off_work}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        AppManager.getInstance().finishActivity();
        break;
      case R.id.tv_month_teacter_attendance_data:
        Bundle bundle = new Bundle();
        bundle.putParcelable("school_info", schoolInfo);
        Router.sharedRouter().open("yxb://yxb_teacher_attendance_month", bundle);
        break;
      case R.id.tv_go_to_work:
        tvGoToWork.setSelected(true);
        tvGetOffWork.setSelected(false);
        state = 0;
        setAttendanceTeacherGotoWorkView();
        if (ListUtils.isEmpty(attendanceTeacherGotoWorkList)) {
          presenter.getSchoolAttendance(schoolInfo.getSchoolId(), requestDate, true, state);
        }
        break;
      case R.id.tv_get_off_work:
        tvGoToWork.setSelected(false);
        tvGetOffWork.setSelected(true);
        state = 1;
        setAttendanceTeacherGetOffWorkView();
        if (ListUtils.isEmpty(attendanceTeacherGetOffWorkList)) {
          presenter.getSchoolAttendance(schoolInfo.getSchoolId(), requestDate, true, state);
        }
        break;
    }
  }


  private void setAttendanceTeacherGotoWorkView() {
    attendanceInfoCommonAdapter.setDatas(attendanceTeacherGotoWorkList);
    if (ListUtils.isEmpty(attendanceTeacherGotoWorkList)) {
      linearLayoutNoData.setVisibility(View.VISIBLE);
    } else {
      linearLayoutNoData.setVisibility(View.GONE);
    }
  }

  private void setAttendanceTeacherGetOffWorkView() {
    attendanceInfoCommonAdapter.setDatas(attendanceTeacherGetOffWorkList);
    if (ListUtils.isEmpty(attendanceTeacherGetOffWorkList)) {
      linearLayoutNoData.setVisibility(View.VISIBLE);
    } else {
      linearLayoutNoData.setVisibility(View.GONE);
    }
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh reloads only the shown tab for the chosen day, passing false where tab
    // switches and date changes pass true.
    presenter.getSchoolAttendance(schoolInfo.getSchoolId(), requestDate, false, state);
  }

  @Override
  public void selectedData(Calendar calendar) {
    // Both lists are cleared, so either tab fetches again for the new day, and the visible rows
    // empty at once instead of showing the previous day while loading.
    linearLayoutNoData.setVisibility(View.GONE);
    requestDate = calendar.getTimeInMillis();
    attendanceTeacherGotoWorkList.clear();
    attendanceTeacherGetOffWorkList.clear();
    attendanceInfoCommonAdapter.setDatas(attendanceTeacherGotoWorkList);
    presenter.getSchoolAttendance(schoolInfo.getSchoolId(), requestDate, true, state);
  }

  @Override
  public void updateAttendanceSuccess(AttendanceTeacher attendanceTeacher) {
    // Updates the list of the tab the request was sent for; the adapter is refreshed only if that
    // tab is still shown.
    if (updateState == 0) {
      // The presenter gives the row's index in that tab's list, and the returned record replaces
      // that row in place.
      int position = presenter
          .getAttndanceposition(attendanceTeacher, attendanceTeacherGotoWorkList);
      attendanceTeacherGotoWorkList.set(position, attendanceTeacher);
      if (state == 0) {
        attendanceInfoCommonAdapter.setDatas(attendanceTeacherGotoWorkList);
      }
    } else {
      int position = presenter.getAttndanceposition(attendanceTeacher, attendanceTeacherGetOffWorkList);
      attendanceTeacherGetOffWorkList.set(position,attendanceTeacher);
      if (state != 0) {
        attendanceInfoCommonAdapter.setDatas(attendanceTeacherGetOffWorkList);
      }
    }
    // After each successful change, an event is posted so subscribers to analysis data can
    // refresh.
    EventBus.getDefault().post(new EMsgRefreshAnalysisData());
  }

  @Override
  public void showGotoWorkAttendanceData(boolean allowModify,List<AttendanceTeacher> attendanceTeachers) {
    // The list is refilled in place, so the adapter, which may hold this same list, sees the new
    // rows. Either callback overwrites allowMode with its own flag.
    allowMode = allowModify;
    swipeToLoadLayout.setRefreshing(false);
    attendanceTeacherGotoWorkList.clear();
    attendanceTeacherGotoWorkList.addAll(attendanceTeachers);
    // A reply that arrives after the user moved to the other tab fills the list without replacing
    // the rows on screen.
    if (state == 0) {
      setAttendanceTeacherGotoWorkView();
    }
  }

  @Override
  public void showGetOffWorkAttendanceData(boolean allowModify,List<AttendanceTeacher> attendanceTeachers) {
    allowMode = allowModify;
    swipeToLoadLayout.setRefreshing(false);
    attendanceTeacherGetOffWorkList.clear();
    attendanceTeacherGetOffWorkList.addAll(attendanceTeachers);
    // This callback displays the get-off-work list whatever the current tab is.
    setAttendanceTeacherGetOffWorkView();
  }

  @Override
  public void getAttendanceFailed() {
    // On failure only the refresh indicator stops; both lists keep their previous rows.
    swipeToLoadLayout.setRefreshing(false);
  }
}
