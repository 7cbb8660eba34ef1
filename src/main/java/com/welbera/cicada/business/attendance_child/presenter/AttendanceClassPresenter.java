/*
 * Drives the class attendance screens. It loads a school's classes, a class's daily attendance
 * with its summary, and one child's card-swipe history, and it sends a teacher's manual status
 * change, mapping the results onto IAttendanceClassView or IAttendanceCardRecordView. Each
 * constructor sets only one view, so getChildCardRecord needs the card-record constructor and the
 * other request methods need the class-view one. Network calls run on the io scheduler, deliver on
 * the Android main thread and return early once the view is destroyed. The remaining helpers turn
 * status codes into icons, class infos into names, and a child into its list position.
 */
package com.welbera.cicada.business.attendance_child.presenter;

import android.content.Context;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.attendance_child.domain.AttendanceClassInfo;
import com.welbera.cicada.business.attendance_child.domain.AttendanceClassResponse;
import com.welbera.cicada.business.attendance_child.domain.AttendanceInfo;
import com.welbera.cicada.business.attendance_child.domain.ChildCardRecordDTO;
import com.welbera.cicada.business.attendance_child.domain.TransferDataAttendance;
import com.welbera.cicada.business.attendance_child.model.AttendanceClassModel;
import com.welbera.cicada.business.attendance_child.view.IAttendanceCardRecordView;
import com.welbera.cicada.business.attendance_child.view.IAttendanceClassView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttendanceClassPresenter {
    private IAttendanceClassView attendanceClassView;
    private IAttendanceCardRecordView attendanceCardRecordView;
    /**
     * Both view constructors set this; the no-argument constructor leaves it null.
     */
    private AttendanceClassModel model;
    private Context context;

    public AttendanceClassPresenter(Context context, IAttendanceClassView attendanceClassView) {
        this.context = context;
        this.attendanceClassView = attendanceClassView;
        // Uses the shared service factory, so one model instance serves every request this
        // presenter makes.
        model = RetrofitUtils.createService(AttendanceClassModel.class);
    }

    public AttendanceClassPresenter(Context context, IAttendanceCardRecordView attendanceCardRecordView) {
        this.context = context;
        this.attendanceCardRecordView = attendanceCardRecordView;
        model = RetrofitUtils.createService(AttendanceClassModel.class);
    }


    /**
     * 根据园所Id获取用户班级的考勤统计
     *
     * @param schoolId
     */
    public void getUserClassInfosBySchoolId(long schoolId) {
        // Always shows the dialog, and both callbacks close it unless the view is already
        // destroyed.
        attendanceClassView.showWaitDialog();
        model.getUserClassInfosBySchoolId(new Request.Builder()
                .withParam("schoolId", schoolId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<AttendanceClassInfo>>() {

                    @Override
                    public void onSuccess(List<AttendanceClassInfo> attendanceClassInfoList) {
                        // Returning here before any view call keeps callbacks from reaching a
                        // destroyed screen, and that includes the dialog dismissal.
                        if (attendanceClassView.isDestroy()) {
                            return;
                        }
                        attendanceClassView.dismissWaitDialog();
                        // When ListUtils.isEmpty reports no classes, a new empty ArrayList is
                        // handed to the view instead of the response object.
                        if (ListUtils.isEmpty(attendanceClassInfoList)) {
                            attendanceClassInfoList = new ArrayList<>();
                        }
                        attendanceClassView.showAttendanceClass(attendanceClassInfoList);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (attendanceClassView.isDestroy()) {
                            return;
                        }
                        attendanceClassView.dismissWaitDialog();
                        // After the dialog closes, the view is told the load failed; the
                        // card-record failure path below has no matching call.
                        attendanceClassView.getAttendanceFailed();
                        ExceptionProcessor.handleException(errorCode, errorMessage);
                    }
                });
    }

    /**
     * 获取宝宝刷卡历史记录
     *
     * @param schoolId
     */
    public void getChildCardRecord(long schoolId, long classId, long childId, long attendanceDate) {
        // Requires the IAttendanceCardRecordView constructor, and the record query is keyed by
        // school, class, child and day.
        attendanceCardRecordView.showWaitDialog();
        model.getChildCardRecord(new Request.Builder()
                .withParam("schoolId", schoolId)
                .withParam("childId", childId)
                .withParam("classId", classId)
                .withParam("attendanceDate", attendanceDate)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ChildCardRecordDTO>>() {

                    @Override
                    public void onSuccess(List<ChildCardRecordDTO> childCardRecordDTOs) {
                        if (attendanceCardRecordView.isDestroy()) {
                            return;
                        }
                        attendanceCardRecordView.dismissWaitDialog();
                        // As with the class list, an empty result becomes a new empty ArrayList
                        // before it is shown.
                        if (ListUtils.isEmpty(childCardRecordDTOs)) {
                            childCardRecordDTOs = new ArrayList<>();
                        }
                        attendanceCardRecordView.showAttendanceCardRecord(childCardRecordDTOs);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (attendanceCardRecordView.isDestroy()) {
                            return;
                        }
                        attendanceCardRecordView.dismissWaitDialog();
                        ExceptionProcessor.handleException(errorCode, errorMessage);
                    }
                });
    }
    /**
     * 根据班级查询今日刷卡宝宝
     *
     * @param schoolId
     * @param classId
     * @param attendanceDate
     */
    public void getClassAttendanceList(boolean isShowDialog, long schoolId, long classId, long attendanceDate) {
        // Passing false lets the caller refresh without a dialog, and both callbacks still dismiss
        // it.
        if (isShowDialog) {
            attendanceClassView.showWaitDialog();
        }
        model.getClassAttendanceList(new Request.Builder()
                .withParam("schoolId", schoolId)
                .withParam("classId", classId)
                .withParam("attendanceDate", attendanceDate)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<AttendanceClassResponse>() {

                    @Override
                    public void onSuccess(AttendanceClassResponse attendanceClassResponse) {
                        if (attendanceClassView.isDestroy()) {
                            return;
                        }
                        // The summary is drawn first, and only when present, before the dialog
                        // closes and the child list or no-data view is shown.
                        if (attendanceClassResponse.getClassInfo() != null) {
                            attendanceClassView.showAttendanceStatistics(attendanceClassResponse.getClassInfo());
                        }
                        attendanceClassView.dismissWaitDialog();
                        List<AttendanceInfo> attendanceInfoList = attendanceClassResponse.getAttendanceInfo();
                        // An empty child list, as ListUtils.isEmpty judges it, shows the no-data
                        // view instead of the list.
                        if (ListUtils.isEmpty(attendanceInfoList)) {
                            attendanceClassView.showNoDataView();
                        } else {
                            attendanceClassView.showAttendanceData(attendanceInfoList);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (attendanceClassView.isDestroy()) {
                            return;
                        }
                        attendanceClassView.dismissWaitDialog();
                        attendanceClassView.getAttendanceFailed();
                        ExceptionProcessor.handleException(errorCode, errorMessage);
                    }
                });
    }

    /**
     * Maps each class to getFinalClassName in input order, so index i of the result names
     * attendanceClassInfoList.get(i); an empty input gives an empty list.
     */
    public List<String> getClassNameList(List<AttendanceClassInfo> attendanceClassInfoList) {
        List<String> classNameList = new ArrayList<String>();

        for (AttendanceClassInfo signStatistic : attendanceClassInfoList) {
            // The returned list is newly allocated on each call and belongs to the caller.
            classNameList.add(signStatistic.getFinalClassName());
        }

        return classNameList;
    }

    /**
     * Leaves every field null; on such an instance only getClassNameList, getAttendanceStatusRes
     * and getAttndanceposition are usable, because they read no fields.
     */
    public AttendanceClassPresenter() {

    }

    /**
     * Maps a status code to its drawable: 1 gives the done icon, 2 absence, 5 thing and 6 sick.
     * Any other code, such as 3, goes to the default branch and keeps the initial done icon.
     */
    public int getAttendanceStatusRes(int attendanceStatus) {
        int resId = R.drawable.icon_attendance_status_done;
        switch (attendanceStatus) {
            case 1:
                resId = R.drawable.icon_attendance_status_done;
                break;
            case 2:
                resId = R.drawable.icon_attendance_status_absence;
                break;
            case 5:
                resId = R.drawable.icon_attendance_status_thing;
                break;
            case 6:
                resId = R.drawable.icon_attendance_status_sick;
                break;
            default:
                break;
        }

        // The result is always one of the four drawable ids, so callers need no fallback.
        return resId;
    }

    /**
     * 更新宝宝考勤
     *  @param childInfo
     *
     */
    public void updateChildAttendance(final TransferDataAttendance childInfo, final AttendanceInfo attendanceInfo) {
        // Sends the school, child, class, day and new state from childInfo. The reply is read for
        // its class summary and the first entry of its child list.
        attendanceClassView.showWaitDialog();
        model.updateChildAttendance(new Request.Builder()
                .withParam("schoolId", childInfo.getSchoolId())
                .withParam("childId", childInfo.getChildId())
                .withParam("classId", childInfo.getClassId())
                .withParam("attendanceDate", childInfo.getAttendanceDate())
                .withParam("state", childInfo.getState())
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<AttendanceClassResponse>() {

                    @Override
                    public void onSuccess(AttendanceClassResponse attendanceClassResponse) {
                        // Skips the whole reply if the screen is gone, so attendanceInfo is not
                        // updated either.
                        if (attendanceClassView.isDestroy()) {
                            return;
                        }
                        attendanceClassView.dismissWaitDialog();

                        // The summary is refreshed from the reply on every success, before the
                        // child row is touched.
                        attendanceClassView.showAttendanceStatistics(attendanceClassResponse.getClassInfo());

                        if (ListUtils.isNotEmpty(attendanceClassResponse.getAttendanceInfo())){

                            // Only the first returned entry is read. Its status, operate date and
                            // operator name are copied into the caller's attendanceInfo object,
                            // which is changed in place, and that same instance goes to
                            // updateAttendanceInfo.
                            AttendanceInfo childrenItem = attendanceClassResponse.getAttendanceInfo().get(0);
                            attendanceInfo.setAttendanceStatus(childrenItem.getAttendanceStatus());
                            attendanceInfo.setOpearteDate(childrenItem.getOpearteDate());
                            attendanceInfo.setOperateName(childrenItem.getOperateName());
                            attendanceClassView.updateAttendanceInfo(attendanceInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (attendanceClassView.isDestroy()) {
                            return;
                        }
                        attendanceClassView.dismissWaitDialog();
                        // On failure attendanceInfo is left untouched and, unlike the list loads,
                        // getAttendanceFailed is not called.
                        ExceptionProcessor.handleException(errorCode, errorMessage);
                    }
                });
    }

    /**
     * Linear search for the first entry with the same childId value. For child ids 7, 9, 9 and a
     * target of 9 it returns 1; an empty list or no match returns -1.
     */
    public int getAttndanceposition(AttendanceInfo attendanceInfo, List<AttendanceInfo> datalist) {
        int postion = -1;
        if (ListUtils.isNotEmpty(datalist)){
            for (int i = 0; i < datalist.size(); i++) {
                AttendanceInfo item = datalist.get(i);
                // longValue unboxes both ids, because comparing two Long objects with == would
                // test identity, not value.
                if (attendanceInfo.getChildId().longValue() == item.getChildId().longValue()){
                    postion = i;
                    break;
                }
            }
        }
        return postion;
    }
}
