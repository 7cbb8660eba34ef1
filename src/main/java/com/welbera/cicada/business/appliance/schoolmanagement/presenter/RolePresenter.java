/*
 * Connects the school-management screens to the server and to a few local helpers. Each
 * constructor stores exactly one view, so an instance can only run the methods that call back into
 * that view. Most network methods follow the same path: build a Retrofit service, run the call on
 * the io scheduler, deliver on the main thread, return early if the view reports isDestroy, and
 * pass the Subscription to addSubscription. The QR-code request instead uses a raw
 * HttpURLConnection on a worker thread and posts its outcome through the shared main-thread
 * handler. The local helpers merge and de-duplicate class lists, join class names for display,
 * show a year picker and build a styled child-count label.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.presenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.ClassInfos;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.GradeInfo;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.Staff;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.StaffInfo;
import com.welbera.cicada.business.appliance.schoolmanagement.model.RoleModel;
import com.welbera.cicada.business.appliance.schoolmanagement.view.ClassChildView;
import com.welbera.cicada.business.appliance.schoolmanagement.view.ClassView;
import com.welbera.cicada.business.appliance.schoolmanagement.view.QrCodeView;
import com.welbera.cicada.business.appliance.schoolmanagement.view.RoleView;
import com.welbera.cicada.business.appliance.schoolmanagement.view.StaffView;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.model.ClassModel;
import com.welbera.cicada.business.contact.view.IRoleView;
import com.welbera.cicada.business.contact_addteacher_child.model.AddTeacherOrChildModel;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.config.BaseAppPreferences;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.view.wheelview.NumericWheelAdapter;
import com.welbera.startup.common.ui.view.wheelview.WheelView;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RolePresenter extends BasePresenter{

    /**
     * Set only by the RoleView constructor. It receives the staff list, the server class list and
     * the merged class list built from staff members.
     */
    private RoleView roleView;
    private RoleModel roleModel;
    private StaffView staffView;
    private ClassView classView;
    private ClassChildView classChildView;
    private IRoleView iRoleView;
    private QrCodeView qrCodeView;
    private int count = 0;
    /**
     * Bound to the main looper. getQqCode and showError post through it, because their work runs
     * on a plain Thread and view methods must be called on the UI thread.
     */
    Handler handler=new Handler(Looper.getMainLooper());

    /**
     * Unlike the other constructors, this one does not call createApi, so roleModel stays unset.
     * The methods a class-child screen uses, getChildList and changeClass, build their own service
     * objects and do not read roleModel.
     */
    public RolePresenter(ClassChildView roleView){
        this.classChildView=roleView;
    }

    /**
     * Builds roleModel at once, as every constructor except the ClassChildView one does. The class
     * create, update and delete methods, the grade and class-number lists, and setDate all report
     * to this view.
     */
    public RolePresenter(ClassView classView){
        this.classView=classView;
        createApi();
    }

    /**
     * Used by the QR-code screen. getQqCode and showError call back into this view from handler
     * posts.
     */
    public RolePresenter(QrCodeView roleView){
        this.qrCodeView=roleView;
        createApi();
    }


    /**
     * Used by the role screen. getStaffList, getClassList(Long) and getClassList(ArrayList) all
     * deliver to this view.
     */
    public RolePresenter(RoleView roleView) {
        this.roleView = roleView;
        createApi();
    }

    /**
     * Used by the staff editing screen. addEmployee, updateEmployee and deleteEmployee with type 1
     * report here.
     */
    public RolePresenter(StaffView staffView) {
        this.staffView = staffView;
        createApi();
    }

    /**
     * Used when deleteEmployee is called with a type other than 1. That is the only method that
     * reaches iRoleView.
     */
    public RolePresenter(IRoleView iRoleView) {
        this.iRoleView = iRoleView;
        createApi();
    }


    /**
     * roleModel is a shared service that has no extra URL parameters. Only getClassList(Long) and
     * deleteEmployee use it. The other calls build a fresh service for each request through
     * createUrlParamsService, which takes an extra query fragment.
     */
    private void createApi(){
        roleModel = RetrofitUtils.createService(RoleModel.class);
    }

    /**
     * Asks for page 1 with a page size of 100 and never requests further pages, so one call
     * returns whatever the server puts on that first page. On success the Staff object goes
     * straight to getStaffSuccess. On failure Faild gets a blank message and ExceptionProcessor
     * handles the server's text.
     */
    public void getStaffList(long schoolId) {
        // For schoolId 42 this yields "&schoolId=42&pageIndex=1&pageSize=100". The leading "&" is
        // passed as-is to createUrlParamsService.
        String url = "&schoolId="+schoolId+"&pageIndex=1&pageSize=100";
        roleView.showOrHideLoadingIndicator(true);
        Subscription subscription = RetrofitUtils.createUrlParamsService(RoleModel.class,url).getStaffList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Staff>() {
                    @Override
                    public void onSuccess(Staff staff) {
                        // The response arrives asynchronously, so the screen may already be gone.
                        // Returning early avoids touching a destroyed view.
                        if (roleView.isDestroy()) {
                            return;
                        }
                        roleView.getStaffSuccess(staff);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (roleView.isDestroy()) {
                            return;
                        }
                        roleView.Faild(errorCode, "");
                        ExceptionProcessor.handleException(errorCode, errorMessage);
                    }
                });
        // Handing the subscription to BasePresenter lets it be tracked together with every other
        // request this presenter starts.
        addSubscription(subscription);
    }

    /**
     * 获取班级列表
     * @param schoolId
     */
    public void getClassList(Long schoolId){
        // Sends schoolId as a request parameter on the shared roleModel, not in the URL. It
        // therefore needs a presenter built by one of the constructors that call createApi.
        Subscription subscription = roleModel.getClassList(new Request.Builder().withParam("schoolId",schoolId).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ContextSchoolInfo>>() {
                    @Override
                    public void onSuccess(List<ContextSchoolInfo> list) {
                        if(roleView.isDestroy()){
                            return;
                        }
                        roleView.dismissWaitDialog();
                        // A null or empty reply is treated as a failure. Faild gets an empty code
                        // and the app_exception_connect_no string as its message.
                        if(null != list && !list.isEmpty()){
                            ArrayList<ClassInfo> classList = new ArrayList<>();
                            // Only the classes of the first ContextSchoolInfo in the reply are
                            // used. Any further entries are ignored.
                            classList.addAll(list.get(0).getClassInfos());
                            if(null != roleView){
                                roleView.getClassList(classList);
                            }
                        }else{
                            if(null != roleView){
                                roleView.Faild("", AppContext.getContext().getResources().getString(R.string.app_exception_connect_no));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if(roleView.isDestroy()){
                            return;
                        }
                        // The wait dialog is dismissed on both the success and the failure path,
                        // so it never stays open after a reply.
                        roleView.dismissWaitDialog();
                        if(null != roleView){
                            roleView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     *获取班级幼儿列表
     * @param classId
     */
    public void getChildList(boolean isShow , long classId) {
        // Pass false for a silent reload with no dialog. changeClass passes true when it refreshes
        // the list after moving children.
        if(isShow){
            classChildView.showWaitDialog();

        }
        // Uses the contact module's ClassModel students call and sends classId as a request
        // parameter.
        Subscription subscription = RetrofitUtils.createService(ClassModel.class).students(new Request.Builder().withParam("classId", classId).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ChildInfo>>() {
                    @Override
                    public void onSuccess(List<ChildInfo> contactUserInfoList) {
                        if (classChildView.isDestroy()) {
                            return;
                        }
                        classChildView.dismissWaitDialog();
                        // A null or empty result becomes a new empty list, so showStudentList
                        // always receives a non-null list and can show an empty state.
                        List list = ListUtils.isEmpty(contactUserInfoList) ? new ArrayList<>() : contactUserInfoList;
                        classChildView.showStudentList(list);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (classChildView.isDestroy()) {
                            return;
                        }
                        classChildView.dismissWaitDialog();
                        ExceptionProcessor.handleException(errorCode, errorMessage);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 创建班级
     * @param schoolId
     * @param map
     */
    public void createClass(Long schoolId,Map<String,Object> map) {
        // schoolId travels in the URL fragment and the map becomes the request data. The created
        // class comes back as ClassInfos and goes to createClassSuccess.
        String url = "&schoolId=" + schoolId;
        Subscription subscription = RetrofitUtils.createUrlParamsService(RoleModel.class,url).createClass(new Request.Builder().withData(map).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ClassInfos>() {
                    @Override
                    public void onSuccess(ClassInfos classInfo) {
                        if(classView.isDestroy()){
                            return;
                        }
                        if(classView != null){
                            classView.createClassSuccess(classInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if(classView.isDestroy()){
                            return;
                        }
                        if(classView != null){
                            classView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 修改班级信息
     * @param schoolId
     * @param map
     */
    public void updateClassInfo(Long schoolId,Map<String,Object> map) {
        // Same request shape as createClass. The reply carries no body, so the view only gets the
        // updateClassSuccess signal.
        String url = "&schoolId=" + schoolId;
        Subscription subscription = RetrofitUtils.createUrlParamsService(RoleModel.class,url).updateClassInfo(new Request.Builder().withData(map).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        if(classView.isDestroy()){
                            return;
                        }
                        if(classView != null){
                            classView.updateClassSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if(classView.isDestroy()){
                            return;
                        }
                        if(classView != null){
                            classView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 删除班级
     * @param schoolId
     * @param classId
     */
    public void deleteClass(Long schoolId,Long classId) {
        // Shows the loading indicator before sending. schoolId goes in the URL and classId as a
        // request parameter.
        classView.showOrHideLoadingIndicator(true);
        String url = "&schoolId=" + schoolId;
        Subscription subscription = RetrofitUtils.createUrlParamsService(RoleModel.class,url).deleteClass(new Request.Builder().withParam("classId",classId).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        if(classView.isDestroy()){
                            return;
                        }
                        if(classView != null){
                            classView.deleteClassSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if(classView.isDestroy()){
                            return;
                        }
                        if(classView != null){
                            classView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Goes through AddTeacherOrChildModel rather than RoleModel. schoolId is put in the URL and
     * params are sent as the body.
     */
    public void addEmployee(long schoolId, Map<String, Object> params) {
        String url = "&schoolId=" + schoolId;

        staffView.showOrHideLoadingIndicator(true);
        Subscription subscription = RetrofitUtils.createUrlParamsService(AddTeacherOrChildModel.class,url).addEmployee(new Request.Builder().withData(params).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty response) {
                        if (staffView.isDestroy()) {
                            return;
                        }
                        if (staffView != null) {
                            staffView.addStaffSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (staffView.isDestroy()) {
                            return;
                        }
                        if (staffView != null) {
                            staffView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }
    /**
     * Uses RoleModel.updateStaff with the same URL-plus-body shape as addEmployee. Success is
     * reported through saveStaffSuccess.
     */
    public void updateEmployee(long schoolId, Map<String, Object> params) {

        String url = "&schoolId=" + schoolId;
        staffView.showOrHideLoadingIndicator(true);
        Subscription subscription = RetrofitUtils.createUrlParamsService(RoleModel.class,url).updateStaff(new Request.Builder().withData(params).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty response) {
                        if (staffView.isDestroy()) {
                            return;
                        }
                        if (staffView != null) {
                            staffView.saveStaffSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (staffView.isDestroy()) {
                            return;
                        }
                        if (staffView != null) {
                            staffView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * type chooses the view: 1 reports to staffView, which shows the loading indicator, and any
     * other value reports to iRoleView, which shows its wait dialog. The presenter must have been
     * built with the view that matches type. Example: type 2 from an IRoleView screen dismisses
     * that dialog and calls deleteTeacherSuccess.
     */
    public void deleteEmployee(final int type, Long schoolId, Long userId) {

        if(1 == type){
            staffView.showOrHideLoadingIndicator(true);
        }else{
            iRoleView.showWaitDialog();
        }
        // Uses the shared roleModel with schoolId and userId as request parameters. It relies on
        // createApi having run in the constructor.
        Subscription subscription = roleModel.deleteStaff(new Request.Builder()
                .withParam("schoolId", schoolId)
                .withParam("userId", userId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty response) {
                        // type is final, so both callbacks route to the same view that the start
                        // of the call used.
                        if(1 == type){
                            if (staffView.isDestroy()) {
                                return;
                            }
                            if (staffView != null) {
                                staffView.deleteStaffSuccess();
                            }
                        }else{
                            if (iRoleView.isDestroy()) {
                                return;
                            }
                            iRoleView.dismissWaitDialog();
                            iRoleView.deleteTeacherSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if(1 == type){
                            if (staffView.isDestroy()) {
                                return;
                            }
                            if (staffView != null) {
                                staffView.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        }else {
                            if (iRoleView.isDestroy()) {
                                return;
                            }
                            // On this path the wait dialog is closed and only ExceptionProcessor
                            // reports the error. Faild is not called here, unlike on the staffView
                            // path.
                            iRoleView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Shows the loading indicator, then hands the grade list to getGradeListSuccess. Failure
     * reports through Faild with a blank message.
     */
    public void getGradeList(long schoolId) {
        String url = "&schoolId=" + schoolId;
        classView.showOrHideLoadingIndicator(true);
        Subscription subscription = RetrofitUtils.createUrlParamsService(RoleModel.class,url).getGradeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<GradeInfo>>() {
                    @Override
                    public void onSuccess(List<GradeInfo> mList) {
                        if(classView.isDestroy()){
                            return;
                        }
                        if(classView != null){
                            classView.getGradeListSuccess(mList);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if(classView.isDestroy()){
                            return;
                        }
                        if(classView != null){
                            classView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Same request shape as getGradeList but a different endpoint and callback. isShow decides
     * whether the loading indicator appears.
     */
    public void getClassNumberList(boolean isShow,long schoolId) {
        String url = "&schoolId=" + schoolId;
        if(isShow){
            classView.showOrHideLoadingIndicator(true);
        }
        Subscription subscription = RetrofitUtils.createUrlParamsService(RoleModel.class,url).getClassNumberList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<GradeInfo>>() {
                    @Override
                    public void onSuccess(List<GradeInfo> mList) {
                        if(classView.isDestroy()){
                            return;
                        }
                        if(classView != null){
                            classView.getClassNumberListSuccess(mList);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if(classView.isDestroy()){
                            return;
                        }
                        if(classView != null){
                            classView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * schoolId is sent twice, once in the URL fragment and once as a parameter. childIds is passed
     * as the full ChildInfo list, not as bare ids. No dialog is shown before sending, but the
     * failure path dismisses the wait dialog.
     */
    public void changeClass(final long schoolId, long newClassId,final long oldClassId, List<ChildInfo> childIds) {
        String url = "&schoolId=" + schoolId;

        Subscription subscription = RetrofitUtils.createUrlParamsService(RoleModel.class,url)
                .changeClass(new Request.Builder().withParam("schoolId",schoolId)
                        .withParam("newClassId",newClassId).withParam("oldClassId",oldClassId)
                        .withParam("childIds",childIds).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ChildInfo>>() {
                    @Override
                    public void onSuccess(List<ChildInfo> empty) {
                        if(classChildView.isDestroy()){
                            return;
                        }
                        // On success the old class's list is reloaded with a wait dialog, so the
                        // moved children drop out of what is shown. The returned list itself is
                        // not used.
                        getChildList(true,oldClassId);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if(classChildView.isDestroy()){
                            return;
                        }
                        classChildView.dismissWaitDialog();
                        ExceptionProcessor.handleException(errorCode, errorMessage);
                    }
                });
        addSubscription(subscription);
    }

    /*****
     * 获取二维码
     */
    public void getQqCode(final Long schoolId, final Long classId){
        qrCodeView.showWaitDialog();
        new Thread(){
            @Override
            public void run() {
                super.run();
                String serverUrl;
                HttpURLConnection httpURLConnection = null;
                try{
                        String url = "yxbAppWeb/happyPark/addChildApp.html";
                        String param;
                        // classId is added only when it is non-null and positive. Example:
                        // schoolId 7 with classId 0 gives "?token=<token>&schoolId=7".
                        if(null != classId && 0l < classId){
                            param = "?token="+BaseAppPreferences.getInstance().getLoginToken()+"&schoolId="+String.valueOf(schoolId)+"&classId="+String.valueOf(classId);
                        }else{
                            param = "?token="+BaseAppPreferences.getInstance().getLoginToken()+"&schoolId="+String.valueOf(schoolId);
                        }
                        // The login token is sent on the endpoint query as well as inside the
                        // encoded page URL.
                        serverUrl = AppContext.appEnvConfig.getApiUrl()+"/uc/school/getSchoolQRcode?token="+ BaseAppPreferences.getInstance().getLoginToken();
                        URL urlObj=new URL(serverUrl);	//创建URL对象
                        //获取一个URL连接对象
                        httpURLConnection=(HttpURLConnection) urlObj.openConnection();//通过URLl链接打开一个连接
                        httpURLConnection.setRequestMethod("POST");//设置HTTP请求方法是POST这里需要大写，不然会报错
                        // Both the connect and read timeouts are 10000 ms. When one expires, an
                        // exception is thrown and the catch block reports a generic error.
                        httpURLConnection.setConnectTimeout(10000);//设置连接超时为10秒钟
                        httpURLConnection.setReadTimeout(10000);//设置读取服务器的超时为10秒钟
                        httpURLConnection.setDoOutput(true);//设置是否输出数据 如果是POST提交方式请求，要写入数据还在 true
                        httpURLConnection.setDoInput(true);//设置是否读取数据
                        httpURLConnection.setRequestProperty("Content-Type", "application/json");
                        httpURLConnection.setRequestProperty("Charset", "UTF-8");//设置字符编码
                        httpURLConnection.connect();//建立连接

                        // The whole page URL is encoded, including its "?" and "&", so it travels
                        // as a single value in data.url. For example, "a?b=1" becomes "a%3Fb%3D1".
                        String url1 = URLEncoder.encode(AppContext.appEnvConfig.getWebUrl() +url+param,"UTF-8");

                        // The body has the shape
                        // {clientInfo:{cNet,clientModel,clientOs,version,clientType},
                        // data:{app,schoolId,url}, style}.
                        JSONObject json = new JSONObject();//声明json对象
                        JSONObject client = new JSONObject();
                        client.put("cNet",DeviceUtils.getNetworkType(AppContext.getContext()));
                        client.put("clientModel",DeviceUtils.getDeviceModel());
                        client.put("clientOs",DeviceUtils.getOS());
                        client.put("version",DeviceUtils.getVersionName(AppContext.getContext()));
                        client.put("clientType","android");
                        json.put("clientInfo",client);
                        JSONObject data = new JSONObject();

                        data.put("app","yxb");
                        data.put("schoolId",schoolId);
                        data.put("url",url1);
                        json.put("data",data);
                        json.put("style","black");

                        //得到输出流，流里面写什么就会自动的打到服务器
                        OutputStream os=httpURLConnection.getOutputStream();//返回向服务器提交数据的输出流
                        // getBytes() with no argument uses the platform default charset, which on
                        // Android is UTF-8.
                        os.write(json.toJSONString().getBytes());//将json字符串转成二进制写道流里面
                        os.flush();
                        os.close();//关闭流

                        //读取服务器成功返回的数据
                        if(httpURLConnection.getResponseCode()==200){//服务器返回200代表成功的标识
                            //读取接口里面的数据
                            InputStream is=httpURLConnection.getInputStream();//返回从服务器获得的输入流
                            // Copies the response in chunks of up to 1024 bytes until read returns
                            // -1. The bytes are then decoded with the default charset.
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = is.read(buffer)) != -1)
                            {
                                baos.write(buffer, 0, len);
                            }
                            is.close();//关闭流
                            baos.close();
                            String string = new String(baos.toByteArray());
                            // An empty body counts as a failure and shows the generic message.
                            if(TextUtils.isEmpty(string)){
                                showError("");
                                return;
                            }
                            // If the body is not valid JSON, or the parse returns null, the
                            // resulting exception falls into the catch block and showError runs.
                            JSONObject obj = JSON.parseObject(string);
                            String rtnCode = obj.getString("rtnCode");
                            // Only this one rtnCode gets the fixed message. Any other code
                            // continues on to read bizData.
                            if(TextUtils.equals("1000001",rtnCode)){
                                showError("未知异常");
                                return;
                            }
                            // bizData is read as text, whatever JSON type the server used. It is
                            // final so the posted Runnable can capture it.
                            final String datas = obj.getString("bizData");
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The post may run after the screen has closed, so the destroy
                                    // check comes before the dialog and the callback.
                                    if (qrCodeView.isDestroy()) {
                                        return;
                                    }
                                    qrCodeView.dismissWaitDialog();
                                    qrCodeView.getQrCodeSuccess(datas);
                                }
                            });
                        }else {
                            showError("");
                        }
                } catch (Exception e) {
                    // Covers malformed URLs, timeouts, I/O errors and JSON errors. Each one ends
                    // with the generic error message.
                    e.printStackTrace();
                    showError("");
                } finally {
                    // disconnect runs in finally, so the connection is released on success, on
                    // every early return and on every exception.
                    if (null != httpURLConnection) {
                        httpURLConnection.disconnect();
                    }
                }
            }
        }.start();

    }

    /**
     * Posts to the main thread because it is called from the worker thread in getQqCode. An empty
     * msg is replaced with the app_exception_self string. For example, showError("") shows that
     * resource text, while showError("x") shows "x".
     */
    private void showError(final String msg){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (qrCodeView.isDestroy()) {
                    return;
                }
                qrCodeView.dismissWaitDialog();
                if(TextUtils.isEmpty(msg)){
                    ExceptionProcessor.handleException("", AppContext.getContext().getString(R.string.app_exception_self));
                }else{
                    ExceptionProcessor.handleException("", msg );
                }
            }
        });
    }

    /**
     * Overload that merges the classes of all given staff on a worker thread. It removes repeats
     * by classId, keeps the first occurrence and delivers the result to roleView on the main
     * thread. Example: staff A with classes 1 and 2, and staff B with 2 and 3, merge to [1,2,2,3]
     * and reduce to [1,2,3].
     */
    public void getClassList(final ArrayList<StaffInfo> list) {
        //合并各员工的班级，再根据班级id去重复
        final ArrayList<ClassInfo> mList = new ArrayList<>();
        new Thread(){
            @Override
            public void run() {
                super.run();

                for (int i=0;i<list.size();i++){
                    mList.addAll(list.get(i).getClassInfos());
                }

                for (int i=0;i<mList.size();i++){
                    // j walks down from the end, so removing index j never shifts an element that
                    // the loop has yet to check. This also means the earliest copy of each id is
                    // the one kept.
                    for (int j = mList.size()-1;j > i;j--){
                        // Comparing longValue avoids the identity comparison that == would do on
                        // two Long objects.
                        if (mList.get(j).getClassId().longValue() == mList.get(i).getClassId().longValue()){
                            mList.remove(j);
                        }
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        roleView.getClassList(mList);
                    }
                });
            }
        }.start();

    }
    /**
     *  拼接班级名称
     * @param list
     * @return
     */

    public String getClassInfo(List<ClassInfo> list ){
        // Joins class names with newlines and adds none after the last name. ["A","B"] gives
        // "A\nB", and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if(i == list.size()-1){
                sb.append(list.get(i).getClassName());
            }else{
                sb.append(list.get(i).getClassName()+"\n");
            }
        }
        return sb.toString();
    }
    /**
     *  拼接显示班级的名称和备注；
     * @param list
     * @return
     */

    public String getChoseClass(List<ClassInfo> list ){
        // A non-empty customName is shown as "custom(className)", otherwise className alone.
        // Example: customName "Stars" with className "Class 1" gives "Stars(Class 1)". Lines are
        // joined with "\n" as in getClassInfo.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if(i == list.size()-1){
                if(TextUtils.isEmpty(list.get(i).getCustomName())){
                    sb.append(list.get(i).getClassName());
                }else{
                    sb.append(list.get(i).getCustomName()+"("+list.get(i).getClassName()+")");
                }

            }else{
                if(TextUtils.isEmpty(list.get(i).getCustomName())){
                    sb.append(list.get(i).getClassName()+"\n");
                }else{
                    sb.append(list.get(i).getCustomName()+"("+list.get(i).getClassName()+")"+"\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Rewrites className in place on the same objects and returns the same list. Running it twice
     * wraps the name again, for example "Stars(Stars(Class 1))".
     */
    public List<ClassInfo> reNameClassName(List<ClassInfo> mList){

        for (int i =0;i<mList.size();i++){
            if (!TextUtils.isEmpty(mList.get(i).getCustomName())){
                mList.get(i).setClassName(mList.get(i).getCustomName()+"("+mList.get(i).getClassName()+")");
            }
        }

        return mList;
    }
    /*****
     * 获取可被选择的任职班级
     */
    public ArrayList<ContextSchoolInfo> getBeChoosedClassList(Context context, Long schoolId) {
        // Reads the cached ContextInfo from the local contacts database and returns at most one
        // ContextSchoolInfo, the first whose schoolId matches. The list is empty when none
        // matches.
        ArrayList<ContextSchoolInfo> contextSchoolInfos = new ArrayList<>();
        ContextInfo userContextInfo = DBContactsHelper.getInstance(context).getContextInfo();
        ArrayList<ContextSchoolInfo> contextSchoolInfoAll = new ArrayList<>();
        contextSchoolInfoAll.addAll(userContextInfo.getSchoolDetailList());
        for (ContextSchoolInfo contextSchoolInfo:contextSchoolInfoAll) {
            // Compares longValue, since the two sides are boxed Long values and == would compare
            // identity.
            if(contextSchoolInfo.getSchoolInfo().getSchoolId().longValue() == schoolId.longValue()){
                contextSchoolInfos.add(contextSchoolInfo);
                break;
            }
        }
        return contextSchoolInfos;
    }

    /**
     * 选择日期的时候，只能选择当前日期以后的日期
     * @param context
     */
    public void showDatePicker(Context context) {
        // START_YEAR is the current year read through a "yyyy" format. The wheel runs from
        // START_YEAR up to the fixed bound given to the adapter, so earlier years cannot be
        // picked. Only the year wheel is visible.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        final int START_YEAR = Integer.valueOf(sdf.format(new Date(System.currentTimeMillis())));
        final Dialog alertDialog=new Dialog(context,R.style.ActionSheetDialogStyle);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The dialog sits at the bottom of the screen, full width, with its content wrapped in
        // height and no padding on the decor view.
        window.setContentView(R.layout.activity_date_selector);

        View contentView = window.getDecorView();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity= Gravity.BOTTOM;
        wl.width= WindowManager.LayoutParams.MATCH_PARENT;
        wl.height= WindowManager.LayoutParams.WRAP_CONTENT;
        contentView.setPadding(0, 0, 0, 0);
        window.setAttributes(wl);
        // year and START_YEAR come from the same clock, so the offset is normally 0 and the wheel
        // opens on the current year.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);

        List<String> futures = new ArrayList<>();
        final WheelView wv_year = (WheelView)contentView.findViewById(R.id.wheelviewYear);
        final WheelView wv_month = (WheelView)contentView.findViewById(R.id.wheelviewMonth);
        final WheelView wv_day = (WheelView)contentView.findViewById(R.id.wheelviewDay);
       /**************************************隐藏月日*****************************/
        wv_month.setVisibility(View.GONE);
        wv_day.setVisibility(View.GONE);
        /*************************************隐藏月日*****************************/

        wv_year.setAdapter(new NumericWheelAdapter( START_YEAR,2050));// 设置"年"的显示数据
        wv_year.setCyclic(true);// 可循环滚动
        wv_year.setCurrentItem(year - START_YEAR);
        int textSize = (int)  context.getResources().getDimension(R.dimen.text_size_normal);
        // TEXT_SIZE is set from the dimension resource, already converted to pixels.
        wv_year.TEXT_SIZE=textSize;
        Button tv_sure =(Button) contentView.findViewById(R.id.buttonSure);
        Button tv_cancel =(Button) contentView.findViewById(R.id.buttonCancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The wheel index is an offset from START_YEAR. For example, index 3 means
                // START_YEAR + 3.
                int year_num = wv_year.getCurrentItem() + START_YEAR;
                setDate(year_num);
            }
        });
        alertDialog.show();
    }

    /**
     * Reports through classView, so it needs a presenter built from a ClassView. Years at or after
     * the current year go to setTime as plain text, and earlier years produce a toast.
     */
    private void setDate(int year){

        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            String str = sdf.format(new Date());
            Date nowDate = sdf.parse(str);
            // Parsing a bare year with "yyyy" gives January 1 of that year in the default time
            // zone. nowDate is built the same way, so the comparison is by year only.
            Date date = sdf.parse(""+year);
            if(date.getTime() >= nowDate.getTime()){
                String time = ""+year;
                classView.setTime(time);
            }else{
                classView.showToastInfo("请选择合理的时间");
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Passes 10 through to StringUtil.getNameInputFilter and returns the filters it builds.
     */
    public InputFilter[] getFilter(){
        return StringUtil.getNameInputFilter(10);
    }


    /**
     * Returns msg followed by the count and "人". Only the count part is styled: fixed color, no
     * underline. Example: msg "Total: " with 12 gives "Total: 12人" with "12人" colored.
     */
    public SpannableStringBuilder getChildNum(String msg, int childNum){
        final String  content = ""+childNum + "人";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString sps = new SpannableString(content);
        sps.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FB8327"));
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {

            }
        }, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span was set on sps with offsets 0 to content.length, so appending it after msg
        // keeps it on the count text only.
        ssb.append(msg).append(sps);
        return ssb;
    }

}
