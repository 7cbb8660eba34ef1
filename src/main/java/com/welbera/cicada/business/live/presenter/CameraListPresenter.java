/*
 * Loads camera lists for the live-view screen and prepares the values that a camera time-setting
 * submission needs. getCameraList picks one of two LiveModel endpoints and runs the request on an
 * IO thread. It delivers the result or the error to ICameraListView on the main thread, and skips
 * the view once the view reports it is destroyed. The other methods work only on the CameraInfo
 * data they are given: they find the checked camera, join device ids with commas, collect week
 * numbers, group time periods by week, and size a photo image at 16:9.
 */
package com.welbera.cicada.business.live.presenter;

import android.content.Context;
import android.widget.FrameLayout;

import com.welbera.cicada.business.live.domain.CameraInfo;
import com.welbera.cicada.business.live.domain.CameraListInfo;
import com.welbera.cicada.business.live.domain.OpenTime;
import com.welbera.cicada.business.live.domain.TimeSettingRequest;
import com.welbera.cicada.business.live.model.LiveModel;
import com.welbera.cicada.business.live.view.ICameraListView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.tendcloud.tenddata.ab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CameraListPresenter extends BasePresenter {
    private ICameraListView cameraListView;
    private Context context;
    /**
     * Retrofit-backed service created once in the constructor and reused by every getCameraList
     * call.
     */
    private LiveModel cameraListModel;


    public CameraListPresenter(ICameraListView cameraListView, Context context) {
        this.cameraListView = cameraListView;
        this.context = context;
        cameraListModel = RetrofitUtils.createService(LiveModel.class);
    }

    public void getCameraList(boolean isShowWaitDialog, int pageIndex, boolean isMaster, long schoolId) {
        // The server flag is 1 for the master view and 2 otherwise; the same boolean also selects
        // which endpoint is called below.
        int fromMaster = 2;
        if (isMaster) {
            fromMaster = 1;
        }
        // The wait dialog is shown only on request, but both callbacks dismiss it either way.
        if (isShowWaitDialog) {
            cameraListView.showWaitDialog();
        }
        Request request = new Request.Builder()
                .withParam("pageIndex", pageIndex)
                .withParam("fromMaster", fromMaster)
                .withParam("schoolId",schoolId)
                .build();
        Observable<CameraListInfo> observable;
        if (isMaster) {
            observable = cameraListModel.getCameraList(request);
        } else {
            observable = cameraListModel.getMyCameraList(request);
        }
        // The network call runs on the IO scheduler and callbacks arrive on the Android main
        // thread, so the view methods are always called on the UI thread.
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<CameraListInfo>() {
                               @Override
                               public void onSuccess(CameraListInfo cameraLivePlayInfo) {
                                   // Skips all view work once the view says it is destroyed, so a
                                   // reply that arrives after the screen closes touches nothing.
                                   if (!cameraListView.isDestroy()) {
                                       cameraListView.dismissWaitDialog();
                                       cameraListView.showCameraList(cameraLivePlayInfo);
                                   }
                               }

                               @Override
                               public void onFailure(String errorCode, String errorMessage) {
                                   if (!cameraListView.isDestroy()) {
                                       cameraListView.dismissWaitDialog();
                                       cameraListView.getCameraListFailure(errorCode, errorMessage);
                                   }
                               }
                           }
                );
        // Registered through the inherited addSubscription rather than kept in this class.
        addSubscription(subscription);
    }

    /**
     * Returns the first camera in list order that both needs checking and is checked, or null when
     * none qualifies; a checked camera whose isNeedCheck is false is ignored.
     */
    public CameraInfo getSelectCameraInfo(List<CameraInfo> cameraInfoList) {
        for (CameraInfo cameraInfo : cameraInfoList) {
            if (cameraInfo.isNeedCheck() && cameraInfo.isChecked()) {
                return cameraInfo;
            }
        }
        return null;
    }

    /**
     * Uses the same checked-and-needs-check filter as getSelectCameraInfo but collects every
     * match, e.g. checked cameras with ids A and B give the list [A, B], which is then joined with
     * commas.
     */
    public String getDeviceIds(List<CameraInfo> cameraInfoList) {
        List<String> deviceIdList = new ArrayList<>();
        for (CameraInfo cameraInfo : cameraInfoList) {
            if (cameraInfo.isNeedCheck() && cameraInfo.isChecked()) {
                deviceIdList.add(cameraInfo.getDeviceId());
            }
        }
        return ListUtils.list2String(deviceIdList, ",");
    }

    /**
     * 获取要提交的时间段数据
     */
    public List<TimeSettingRequest.TimeSetting> getTimeList(CameraInfo cameraInfo) {
        List<OpenTime> timeSettingList = cameraInfo.getTimeSettingList();
        // Stays null when ListUtils finds no periods, so callers get null rather than an empty
        // list in that case.
        List<TimeSettingRequest.TimeSetting> timeSettings = null;
        if (ListUtils.isNotEmpty(timeSettingList)) {
            // Groups periods by week number: entries (week 1, 08:00-10:00), (week 2, 08:00-10:00),
            // (week 1, 14:00-16:00) yield {1: [08:00-10:00, 14:00-16:00], 2: [08:00-10:00]}, and
            // each week keeps its periods in input order.
            Map<Integer, List<TimeSettingRequest.TimeSetting>> map = new HashMap<>();
            for (OpenTime openTime : timeSettingList) {
                int week = openTime.getWeek();
                TimeSettingRequest.TimeSetting timeSetting = new TimeSettingRequest.TimeSetting();
                timeSetting.setStartTime(openTime.getStartTime());
                timeSetting.setEndTime(openTime.getEndTime());
                if (map.containsKey(week)) {
                    List<TimeSettingRequest.TimeSetting> timeSettingDat = map.get(week);
                    timeSettingDat.add(timeSetting);
                } else {
                    List<TimeSettingRequest.TimeSetting> timeSettingDat = new ArrayList();
                    timeSettingDat.add(timeSetting);
                    map.put(week, timeSettingDat);
                }
            }
            // Which week is reached first follows HashMap iteration order, not the order of
            // timeSettingList; this fresh list is always replaced, because the map has at least
            // one entry here.
            timeSettings = new ArrayList<>();
            // only the time periods of the first week entry are submitted
            for (Map.Entry<Integer, List<TimeSettingRequest.TimeSetting>> entry : map.entrySet()) {
                timeSettings = entry.getValue();
                break;
            }
        }
        return timeSettings;
    }

    /**
     * 获取要提交的weeks
     */
    public String getWeeks(CameraInfo cameraInfo) {
        List<OpenTime> timeSettingList = cameraInfo.getTimeSettingList();
        String weeks = "";
        if (ListUtils.isNotEmpty(timeSettingList)) {
            // The TreeSet drops repeated weeks and sorts them as strings, so weeks 3, 1, 3 become
            // "1,3"; with no entries the result stays the empty string.
            TreeSet<String> treeSet = new TreeSet<>();
            for (OpenTime openTime : timeSettingList) {
                treeSet.add(openTime.getWeek() + "");
            }
            weeks = ListUtils.list2String(treeSet, ",");
        }
        return weeks;
    }


    /**
     * <br>计算布局参数
     */
    public FrameLayout.LayoutParams getPhotoMessageImageViewLayoutParams() {
        // Width is the screen width minus 40 dp converted to pixels, e.g. 1080 px minus 120 px at
        // a density of 3 gives 960 px.
        int sw = DeviceUtils.getScreenWidth(ab.mContext) - DeviceUtils.dip2px(ab.mContext, 40.f);
        // 16:9 aspect ratio
        int h = sw / 16 * 9;
        return new FrameLayout.LayoutParams(sw, h);
    }

}
