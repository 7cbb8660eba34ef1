/*
 * Retrofit interface for the live camera endpoints: camera lists, time settings, turning the video
 * server on or off, open history and view address. Each method posts a Request body and returns an
 * rx Observable of the decoded response.
 */
package com.welbera.cicada.business.live.model;

import com.welbera.cicada.business.live.domain.CameraListInfo;
import com.welbera.cicada.business.live.domain.CameraLivePlayInfo;
import com.welbera.cicada.business.live.domain.LiveOpenHistory;
import com.welbera.startup.common.http.domain.Request;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * setTimeSetting's path begins with "/", so Retrofit resolves it from the host root and drops any
 * path in the base URL. The other paths are relative and keep that base path.
 */
public interface LiveModel {

    /**
     * 获取直播列表
     */
    @POST("kidscare/app/camera/getCameraList")
    Observable<CameraListInfo> getCameraList(@Body Request request);


    /**
     * 获取我的直播列表
     */
    @POST("kidscare/app/baiduCamera/getCameraList")
    Observable<CameraListInfo> getMyCameraList(@Body Request request);

    /**
     * 设置开启时间
     */
    @POST("/kidscare/app/camera/setTimeSetting")
    Observable<Object> setTimeSetting(@Body Request request);

    /**
     * 直播开启关闭
     */
    @POST("kidscare/app/camera/setVideoServer")
    Observable<Object> setVideoServer(@Body Request request);

    /**
     * 直播开放历史记录
     */
    @POST("kidscare/app/baiduCamera/getCameraOpenRecords")
    Observable<List<LiveOpenHistory>> getCameraOpenRecords(@Body Request request);

    /**
     * 获取观看地址
     */
    @POST("kidscare/app/baiduCamera/getViewAddress")
    Observable<CameraLivePlayInfo> getViewAddress(@Body Request request);
}
