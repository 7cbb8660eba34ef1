/*
 * Drives the statistical analysis screen: it fetches child attendance, teacher attendance and
 * financial totals for one school and date range, and manages the school picker. Each request
 * shows the wait dialog, runs on the io scheduler and delivers on the main thread. If the view is
 * still alive, the result goes to the view and any error to ExceptionProcessor. The three calls
 * share the requestTime counter, which resetRequestTime zeroes before a batch so the dialog closes
 * once all three have finished. initPopData must run before showPopWin and getDefaultSchoolInfo,
 * since it loads schoolInfoList and builds the matching name array strPop.
 */
package com.welbera.cicada.business.StatisticalAnalysis.presenter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.StatisticalAnalysis.domain.ChildReport;
import com.welbera.cicada.business.StatisticalAnalysis.domain.FianceDetail;
import com.welbera.cicada.business.StatisticalAnalysis.domain.TeacherAttandanceData;
import com.welbera.cicada.business.StatisticalAnalysis.model.StatiscalAnalysisModel;
import com.welbera.cicada.business.StatisticalAnalysis.view.StatisticalAnalysisView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.cicada.storage.db.model.BaseSchoolInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.view.CustomPopWindow;
import com.welbera.startup.common.utils.AnimationsUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述：StatisticalAnalysisPresenter
 */
public class StatisticalAnalysisPresenter extends BasePresenter {

    /**
     * Filled by initPopData or setSchoolInfoList. Entry i must name the same school as strPop[i],
     * because an item click looks up both with one position.
     */
    private List<BaseSchoolInfo> schoolInfoList;
    private Context mContext;
    private StatisticalAnalysisView statisticalAnalysisView;
    private StatiscalAnalysisModel model;
    /**
     * Counts finished replies, successes and failures alike, and the dialog closes whenever the
     * count is a multiple of 3. After a reset, three replies bring it to 1, 2 and 3, and only the
     * third dismisses; a second batch without a reset dismisses at 6.
     */
    private int requestTime = 0;//同时请求3个接口，需要3个都返回才可以Dismiss对话框
    /**
     * Created on the first showPopWin call from the strPop of that moment and reused afterwards,
     * so later changes to strPop do not reach the list already built.
     */
    private CustomPopWindow pop;
    private String[] strPop;

    /**
     * Leaves the context, view and model null, so the request methods need the two-argument
     * constructor.
     */
    public StatisticalAnalysisPresenter() {
    }

    public StatisticalAnalysisPresenter(Context mContext, StatisticalAnalysisView statisticalAnalysisView) {
        this.mContext = mContext;
        this.statisticalAnalysisView = statisticalAnalysisView;
        // One service instance serves all three requests for the presenter's lifetime.
        model = RetrofitUtils.createService( StatiscalAnalysisModel.class);
    }

    /**
     * Call before starting a batch of the three requests so that the modulo-3 dismissal lines up
     * with that batch.
     */
    public void resetRequestTime(){
        requestTime = 0;
    }

    public void childsReport(long schoolId, final long beginDate, final long endDate) {
        // Each of the three methods shows the dialog, so one batch calls showWaitDialog three
        // times but, with the counter in step, dismisses it once.
        statisticalAnalysisView.showWaitDialog();
        String reportId = "";
        // A zero or negative id is sent as an empty schoolId string, so -1 sends "" and 42 sends
        // "42"; the dates are sent unchanged.
        if(schoolId>0) {
            reportId = String.valueOf(schoolId);
        }
        Subscription subscription = model.childsReport(
                new Request.Builder()
                        .withParam("schoolId", reportId)
                        .withParam("beginDate",beginDate)
                        .withParam("endDate", endDate)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ChildReport>() {
                    @Override
                    public void onSuccess(ChildReport result) {
                        // A reply that arrives after the view is destroyed is dropped entirely: no
                        // display, no counter step and no error toast.
                        if (!statisticalAnalysisView.isDestroy()) {
                            // 显示请求数据
                            requestTime++;
                            // Both result and its totalInfo are null-checked here.
                            if(result != null && result.getTotalInfo() != null) {
                                statisticalAnalysisView.showChildAttendance(result.getTotalInfo());
                            }
                            // Here the counter steps before the display, while the teacher and
                            // finance callbacks step after it; either way each reply adds exactly
                            // one.
                            if (requestTime % 3 == 0) {
                                statisticalAnalysisView.dismissWaitDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!statisticalAnalysisView.isDestroy()) {
                            // A failure still counts toward the three, so one failed report does
                            // not leave the dialog open.
                            requestTime++;
                            if (requestTime % 3 == 0) {
                                statisticalAnalysisView.dismissWaitDialog();
                            }
                            // The boolean from handleException is ignored, and the dialog check
                            // runs before the error toast.
                            ExceptionProcessor.handleException(errorCode, errorMessage);;
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void teachersReport(  long schoolId, final long beginDate, final long endDate) {
        statisticalAnalysisView.showWaitDialog();
        String reportId = "";
        if(schoolId>0) {
            reportId = String.valueOf(schoolId);
        }
        Subscription subscription = model.teachersReport(
                new Request.Builder()
                        .withParam("schoolId", reportId)
                        .withParam("beginDate",beginDate)
                        .withParam("endDate", endDate)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<TeacherAttandanceData>() {
                    @Override
                    public void onSuccess(TeacherAttandanceData result) {
                        if (!statisticalAnalysisView.isDestroy()) {
                            // 显示请求数据

                            if(result != null) {
                                // A null body skips the display but still counts toward closing
                                // the dialog.
                                statisticalAnalysisView.showTeacherAttendance(result);
                            }
                            requestTime++;
                            if (requestTime % 3 == 0) {
                                statisticalAnalysisView.dismissWaitDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!statisticalAnalysisView.isDestroy()) {
                            requestTime++;
                            if (requestTime % 3 == 0) {
                                statisticalAnalysisView.dismissWaitDialog();
                            }
                            ExceptionProcessor.handleException(errorCode, errorMessage);;
                        }
                    }
                });
        addSubscription(subscription);
    }


    public void financialData(  long schoolId, final long beginDate, final long endDate) {
        statisticalAnalysisView.showWaitDialog();
        String reportId = "";
        if(schoolId>0) {
            reportId = String.valueOf(schoolId);
        }
        Subscription subscription = model.financialData(
                new Request.Builder()
                        .withParam("schoolId", reportId)
                        .withParam("beginDate",beginDate)
                        .withParam("endDate", endDate)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<FianceDetail>() {
                    @Override
                    public void onSuccess(FianceDetail result) {
                        if (!statisticalAnalysisView.isDestroy()) {
                            // 显示请求数据

                            if(result != null) {
                                statisticalAnalysisView.showFianceData(result);
                            }
                            requestTime++;
                            if (requestTime % 3 == 0) {
                                statisticalAnalysisView.dismissWaitDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!statisticalAnalysisView.isDestroy()) {
                            requestTime++;
                            if (requestTime % 3 == 0) {
                                statisticalAnalysisView.dismissWaitDialog();
                            }
                            ExceptionProcessor.handleException(errorCode, errorMessage);;
                        }
                    }
                });
        addSubscription(subscription);
    }

    public List<BaseSchoolInfo> getSchoolInfoList() {
        return schoolInfoList;
    }

    public void setSchoolInfoList(List<BaseSchoolInfo> schoolInfoList) {
        this.schoolInfoList = schoolInfoList;
    }

    /**
     *  初始化学校弹窗数据
     */
    public void initPopData(){
            // Loads the schools the permission helper returns for analysis. When the list is null
            // or empty, strPop keeps its previous value, which is null on the first run.
            schoolInfoList = DBPermissionHelper.getInstance(mContext).getAnalysisPermissionSchoolList(mContext);
        if (ListUtils.isNotEmpty(schoolInfoList)) {
            // Names are copied in list order, so strPop[i] matches schoolInfoList.get(i).
            strPop = new String[schoolInfoList.size()];
                for (int i = 0; i < schoolInfoList.size(); i++) {
                    BaseSchoolInfo schoolInfo = schoolInfoList.get(i);
                    strPop[i] = schoolInfo.getSchoolName();
                }
        }
    }

    public SchoolInfo getDefaultSchoolInfo(){
        // Defaults to the first school in the loaded list, wrapped as a SchoolInfo; returns null
        // when no list was loaded or it is empty.
        return ListUtils.isNotEmpty(schoolInfoList)?new SchoolInfo(schoolInfoList.get(0)):null;
    }

    /**
     * 显示pop窗体
     *
     * @param context
     * @param parentTv 父控件的title
     */
    public void showPopWin(final Context context, final TextView parentTv, final ImageView arrowDown, View parentView) {

        // No picker is shown when no names were built or there is only one school, and the arrow
        // is not rotated in that case.
        if (strPop == null || 1 == strPop.length) {
            return;
        }
        if (pop == null) {
            pop = new CustomPopWindow(context, null, strPop);
        }

        // Turns the arrow from 0 to 180 degrees on open; the dismiss listener below turns it from
        // 180 to 360.
        AnimationsUtils.setRotateAnimation(arrowDown, 0, 180, 0.5f, 0.5f,0,1, true);
        /* 选中pop的值
           */
        pop.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pop.dismiss();
                parentTv.setText(strPop[position]);
                if (statisticalAnalysisView != null) {

                    // Uses the same position to index schoolInfoList directly, relying on it being
                    // in the same order as strPop.
                    BaseSchoolInfo baseSchoolInfo = schoolInfoList.get(position);
                    statisticalAnalysisView.selectedSchool(new SchoolInfo(baseSchoolInfo));
                }
            }
        });

        // 控制popWindow消失后的箭头状态
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationsUtils.setRotateAnimation(arrowDown, 180, 360, 0.5f, 0.5f,0,1, true);
            }
        });

        // The item-click and dismiss listeners are set again on every call, replacing earlier ones
        // with listeners bound to the current parentTv and arrowDown.
        pop.showPopwindowAtCenter(parentView);
    }


}
