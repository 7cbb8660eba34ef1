/*
 * Presenter that connects the approval screens to the remote approval service and turns a loaded
 * approval record into display rows. Three paged list loads, two detail loads and two approve
 * actions each build a request, run it on the io scheduler and deliver the result on the Android
 * main thread. Each callback drops the result once the attached view reports it is destroyed. The
 * only shared state is the two view fields, and the constructor used decides which one is set. The
 * helper methods then take the fetched ApprovalDetail and build header rows, item rows with a
 * coloured total, and a title, all keyed by the same numeric approval type.
 */
package com.welbera.cicada.business.approval.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.approval.domain.ApprovalDetail;
import com.welbera.cicada.business.approval.domain.BaseApproval;
import com.welbera.cicada.business.approval.domain.DetailInfo;
import com.welbera.cicada.business.approval.domain.IncomeRecordList;
import com.welbera.cicada.business.approval.domain.LeaveDetailInfo;
import com.welbera.cicada.business.approval.domain.LeaveSettlement;
import com.welbera.cicada.business.approval.domain.PaymentDetailJoin;
import com.welbera.cicada.business.approval.domain.RefundItem;
import com.welbera.cicada.business.approval.domain.RefundRecordInfo;
import com.welbera.cicada.business.approval.model.ApprovalModel;
import com.welbera.cicada.business.approval.view.ApprovalDetailView;
import com.welbera.cicada.business.approval.view.ApprovalView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Only one of the two view fields is set per instance, so a presenter built for the list screen
 * must only call the list methods, and one built for the detail screen must only call the detail,
 * approve and row-building methods. The other field stays null, and the callbacks dereference it
 * directly.
 */
public class ApprovalPresenter extends BasePresenter {
    /**
     * Set only by the list constructor; receives the rows of whichever paged list was requested
     * last, or a Faild call.
     */
    private ApprovalView approvalView;//分页展示数据（待我审批，我已审批，我的申请）
    /**
     * Set only by the detail constructor; used for the wait dialog, detail results, approve
     * results and approve failures.
     */
    private ApprovalDetailView approvalDetailView;//详情

    /**
     * List-screen constructor; leaves approvalDetailView null, so calling getApprovalDetail,
     * getLeaveDetail, approval or approvalLeave on this instance fails on the first showWaitDialog
     * call.
     */
    public ApprovalPresenter(ApprovalView approvalView) {
        this.approvalView = approvalView;
    }

    /**
     * Detail-screen constructor; leaves approvalView null, so the three paged list methods must
     * not be called on this instance.
     */
    public ApprovalPresenter(ApprovalDetailView approvalDetailView) {
        this.approvalDetailView = approvalDetailView;
    }

    /**
     * Loads one page of approvals waiting for the current user. The query is carried in the URL
     * suffix and the request body is built with no parameters.
     */
    public void getWaitApprovalList(Long schoolId,int pageIndex) {
        // The suffix starts with an ampersand because createUrlParamsService appends it to a base
        // URL that already holds query parameters. The page size is fixed at 10, so pageIndex 3
        // asks for the third block of ten rows. A null schoolId is concatenated as the text null.
        String paramUrl = "&schoolId="+schoolId+"&pageIndex="+pageIndex+"&pageSize=10";
        // Work is subscribed on the io scheduler and observed on the main thread, so both
        // callbacks below may touch views directly.
        final Subscription subscription= RetrofitUtils.
                createUrlParamsService(ApprovalModel.class, paramUrl).
                getWaitApprovalList(new Request.Builder().build()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultSubscriber<BaseApproval>() {
                    // A non-null response passes its rows to the view, and a null body is treated
                    // like a failure so the screen can stop its loading state.
                    @Override
                    public void onSuccess(BaseApproval bean) {
                        //判断是否停止当前页面
                        if (approvalView.isDestroy()) {
                            // A result that arrives after the screen has been torn down is dropped
                            // here, before any view method is called.
                            return;
                        }
                        if (approvalView!=null) {
                            if (bean!=null){
                                approvalView.getApprovalListSuccess(bean.getRows());
                            }else {
                                // A response with no body is reported through the same Faild path
                                // as a network error, but without calling ExceptionProcessor.
                                approvalView.Faild();
                            }

                        }

                    }

                    // On failure the view is told first so it can reset its paging or refresh
                    // state, then the error code and message go to the shared exception handler.
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (approvalView.isDestroy()) {
                            return;
                        }
                        if (approvalView!=null) {
                            approvalView.Faild();
                        }
                            // Runs only when the view is still alive, because the destroyed check
                            // above returns first.
                            ExceptionProcessor.handleException(errorCode,errorMessage);
                        }

        });
        // The base presenter keeps the subscription so it can be handled together with this
        // presenter's other requests.
        addSubscription(subscription);
    }


    /**
     * Loads one page of approvals the current user has already handled. It uses the same URL
     * parameters, page size and callback logic as getWaitApprovalList, and differs only in the
     * service call.
     */
    public void getHasApprovalList(Long schoolId,int pageIndex) {
        // Same suffix format as the waiting list: schoolId, pageIndex and a fixed pageSize of 10,
        // each prefixed with an ampersand.
        String paramUrl = "&schoolId="+schoolId+"&pageIndex="+pageIndex+"&pageSize=10";
        final Subscription subscription= RetrofitUtils.
                createUrlParamsService(ApprovalModel.class, paramUrl).
                getHasApprovalList(new Request.Builder().build()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultSubscriber<BaseApproval>() {
                    // Identical handling to the waiting list: a destroyed view drops the result, a
                    // null body becomes Faild, otherwise the rows are handed over.
                    @Override
                    public void onSuccess(BaseApproval bean) {
                    //判断是否停止当前页面
                    if (approvalView.isDestroy()) {
                        return;
                    }
                    if (approvalView!=null) {
                        if (bean!=null){
                            approvalView.getApprovalListSuccess(bean.getRows());
                        }else {
                            approvalView.Faild();
                        }

                    }


                    }

                    // Failure resets the list view via Faild and then forwards the code and
                    // message to ExceptionProcessor, in that order.
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (approvalView.isDestroy()) {
                            return;
                        }

                        if (approvalView!=null) {
                            approvalView.Faild();
                        }
                        ExceptionProcessor.handleException(errorCode, errorMessage);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Loads one page of approvals the current user submitted. The service method called is
     * getMyApprovalList, and all three list loaders feed the same getApprovalListSuccess callback.
     */
    public void getRequestByMeList(Long schoolId,int pageIndex) {
        String paramUrl = "&schoolId="+schoolId+"&pageIndex="+pageIndex+"&pageSize=10";
        // Because all three loaders report to one callback, the view must track which list it
        // asked for; the rows themselves carry no marker of which query produced them.
        final Subscription subscription= RetrofitUtils.
                createUrlParamsService(ApprovalModel.class, paramUrl).
                getMyApprovalList(new Request.Builder().build()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultSubscriber<BaseApproval>() {
                    // Same success path as the other list loaders: a destroyed view returns early,
                    // a null bean calls Faild, and otherwise the rows go to the view.
                    @Override
                    public void onSuccess(BaseApproval bean) {
                        //判断是否停止当前页面
                        if (approvalView.isDestroy()) {
                            return;
                        }
                        if (approvalView!=null) {
                            if (bean!=null){
                                approvalView.getApprovalListSuccess(bean.getRows());
                            }else {
                                approvalView.Faild();
                            }

                        }





                    }

                    // Failure path matches the other list loaders, calling Faild before
                    // ExceptionProcessor.handleException.
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (approvalView.isDestroy()) {
                            return;
                        }
                        if (approvalView!=null) {
                            approvalView.Faild();
                        }
                        ExceptionProcessor.handleException(errorCode, errorMessage);
                    }


                });
        addSubscription(subscription);
    }


    /**
     * Fetches the full record for one general approval. The id and approveType go in the request
     * body rather than the URL, and approveType is the same code that getTopList, getBottomList
     * and getViewTitle later switch on.
     */
    public void getApprovalDetail(Long id,final int approveType) {
        // The dialog is shown before the request starts, and both callbacks dismiss it unless the
        // view is already destroyed.
        approvalDetailView.showWaitDialog();
        // Uses createService with no URL suffix, unlike the list and approve calls, because every
        // parameter travels in the request body.
        final Subscription subscription= RetrofitUtils.
                createService(ApprovalModel.class).
                getApprovalDetail(
                        new Request.Builder().withParam("id",id).withParam("approveType",approveType).build()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultSubscriber<ApprovalDetail>() {
                    // On success the wait dialog is closed before the record is passed on, so the
                    // view can build its rows without the dialog still on screen.
                    @Override
                    public void onSuccess(ApprovalDetail info) {
                        //判断是否停止当前页面
                        if (approvalDetailView.isDestroy()) {
                            return;
                        }
                        // Dismissal comes after the destroyed check, so no dialog call is made on
                        // a screen that has already gone.
                        approvalDetailView.dismissWaitDialog();
                        if (approvalDetailView!=null) {
                            // The record is handed over unchanged; the view is expected to call
                            // the row-building helpers of this presenter with it.
                            approvalDetailView.getApprovalDetailSuccess(info);
                        }

                    }

                    // Failure only closes the dialog and forwards the error; no view callback
                    // reports it, so the detail screen stays in its current state.
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (approvalDetailView.isDestroy()) {
                            return;
                        }
                        // The wait dialog is dismissed before the exception handler runs, so any
                        // message it shows is not covered by the dialog.
                        approvalDetailView.dismissWaitDialog();
                        ExceptionProcessor.handleException(errorCode,errorMessage);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Fetches the record for a leave request. It uses the same id and approveType body parameters
     * as getApprovalDetail but a different service call, and it returns a LeaveDetailInfo.
     */
    public void getLeaveDetail(Long id,final int approveType) {
        // As with the general detail, the dialog opens before the request and is closed in both
        // callbacks while the view is alive.
        approvalDetailView.showWaitDialog();
        // Parameters go in the body through createService, with no URL suffix.
        final Subscription subscription= RetrofitUtils.
                createService(ApprovalModel.class).
                getLeaveRequestDetail(
                        new Request.Builder().withParam("id",id).withParam("approveType",approveType).build()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultSubscriber<LeaveDetailInfo>() {
                    // Success closes the dialog, then passes the leave record to
                    // getLeaveDetailSuccess.
                    @Override
                    public void onSuccess(LeaveDetailInfo info) {
                        //判断是否停止当前页面
                        if (approvalDetailView.isDestroy()) {
                            return;
                        }
                        approvalDetailView.dismissWaitDialog();
                        if (approvalDetailView!=null) {
                            // The leave record goes to its own view callback, separate from the
                            // general approval detail.
                            approvalDetailView.getLeaveDetailSuccess(info);
                        }

                    }

                    // Failure closes the dialog and forwards the error, with no view callback, the
                    // same as getApprovalDetail.
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {

                        if (approvalDetailView.isDestroy()) {
                            return;
                        }
                        approvalDetailView.dismissWaitDialog();
                        ExceptionProcessor.handleException(errorCode,errorMessage);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Submits a decision on a general approval. schoolId travels in the URL suffix, while
     * approveId and the integer result travel in the body. The server replies with an
     * ApprovalDetail, which is passed to approvalSuccess.
     */
    public void approval(Long schoolId,Long approveId,int result) {
        approvalDetailView.showWaitDialog();
        // Only schoolId is put in the URL here, again with a leading ampersand for appending to an
        // existing query string.
        String paramUrl = "&schoolId="+schoolId;
        // The request body carries approveId and result; what each result value means is decided
        // by the server, and this method passes it through unchanged.
        final Subscription subscription= RetrofitUtils.
                createUrlParamsService(ApprovalModel.class, paramUrl).
                approval(new Request.Builder().withParam("approveId",approveId).withParam("result",result).build()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultSubscriber<ApprovalDetail>() {
                    // Success closes the dialog, then gives the returned record to approvalSuccess
                    // so the view can show the updated state.
                    @Override
                    public void onSuccess(ApprovalDetail info) {
                        //判断是否停止当前页面
                        if (approvalDetailView.isDestroy()) {
                            return;
                        }
                        approvalDetailView.dismissWaitDialog();
                        if (approvalDetailView!=null) {
                            // The record returned by the approve call, not the one loaded earlier,
                            // is what the view receives.
                            approvalDetailView.approvalSuccess(info);
                        }

                    }

                    // Unlike the detail loads, an approve failure is reported to the view via
                    // Faild with the error code and an empty message, so the screen can react to a
                    // rejected decision.
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {

                        if (approvalDetailView.isDestroy()) {
                            return;
                        }
                        approvalDetailView.dismissWaitDialog();

                        if (approvalDetailView!=null) {
                            // The message argument is always an empty string here; the real
                            // errorMessage goes only to ExceptionProcessor on the next line.
                            approvalDetailView.Faild(errorCode,"");
                            ExceptionProcessor.handleException(errorCode,errorMessage);
                        }


                    }
                });
        addSubscription(subscription);
    }


    /**
     * Submits a decision on a leave request, with the same URL and body parameters as approval.
     * The reply has no content, so the view is only told that the call succeeded.
     */
    public void approvalLeave(Long schoolId,Long approveId,int result) {
        approvalDetailView.showWaitDialog();
        // The URL suffix again holds just schoolId with a leading ampersand.
        String paramUrl = "&schoolId="+schoolId;
        // Body parameters approveId and result match those of the general approval call; only the
        // service method and the response type differ.
        final Subscription subscription= RetrofitUtils.
                createUrlParamsService(ApprovalModel.class, paramUrl).
                approvalLeave(new Request.Builder().withParam("approveId",approveId).withParam("result",result).build()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    // Success closes the dialog and signals completion with no data, since
                    // ResponseEmpty carries none.
                    @Override
                    public void onSuccess(ResponseEmpty info) {
                        //判断是否停止当前页面
                        if (approvalDetailView.isDestroy()) {
                            return;
                        }
                        approvalDetailView.dismissWaitDialog();
                        if (approvalDetailView!=null) {
                            // The view gets no updated record here, so it must reload or update
                            // itself after a leave decision.
                            approvalDetailView.approvalLeaveSuccess();
                        }

                    }

                    // Failure handling matches approval: the dialog is closed, then Faild gets the
                    // code with an empty message, then the error is forwarded.
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {

                        if (approvalDetailView.isDestroy()) {
                            return;
                        }
                        approvalDetailView.dismissWaitDialog();

                        if (approvalDetailView!=null) {
                            // The view receives only the error code, and the message goes only to
                            // the exception handler.
                            approvalDetailView.Faild(errorCode,"");
                            ExceptionProcessor.handleException(errorCode,errorMessage);
                        }


                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取合计金额
     */
    public SpannableStringBuilder getTotalMoney(String money){
        // Builds the label 合计, two spaces, then the money text, each part in its own fixed colour.
        // The caller formats money beforehand; for example 12345 minor units become 123.45 after
        // the division by 100 and a two-decimal df. money must be non-null because its length is
        // read.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String txt = "合计";
        SpannableString txtSps=new SpannableString(txt);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the colour from spreading to text appended right before
        // or after the span, which matters because the spans are joined with plain spaces.
        txtSps.setSpan(new ForegroundColorSpan(Color.parseColor("#292929")), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString moneySps=new SpannableString(money);
        // The span covers the whole money string, so any currency sign or separator produced by df
        // gets the same colour.
        moneySps.setSpan(new ForegroundColorSpan(Color.parseColor("#FB300D")), 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The two spaces are appended as plain text with no span, so they keep the TextView's own
        // colour.
        sb.append(txtSps).append("  ").append(moneySps);
        return sb;
    }

    //审批详情界面，顶部数据列表
    public List<DetailInfo> getTopList(ApprovalDetail info, int approvalType, DecimalFormat df){
        // Builds the header rows of the detail screen as label and value pairs, in display order,
        // for one approval type. A type with no case, including 1, returns an empty list. Money
        // fields are stored in minor units and shown as df.format of the value divided by 100.
        List<DetailInfo> mList = new ArrayList<>();
        DetailInfo detailInfo;
        // The status encodings differ by type. For type 2 a payCancelStatus of 1 means valid. For
        // types 3, 6, 7, 8 and 9 a basicStatus of 0 means valid. For types 10 to 13 a cancelStatus
        // of 1 means valid. Do not merge these branches.
        switch (approvalType){
            // Expense bookkeeping header: nine rows, from the document number through the business
            // company.
            case 2://支出记账
                detailInfo = new DetailInfo();
                detailInfo.setKey("支出记账单号");
                detailInfo.setValue(info.getPayMainNum());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("基本状态");
                // Any payCancelStatus other than 1, including 0 or an unknown code, is shown as
                // voided.
                if (1==info.getPayCancelStatus()){
                    detailInfo.setValue("有效");
                }else {
                    detailInfo.setValue("作废");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("审核状态");
                detailInfo.setValue(info.getCurrentAuditLabel());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("登记时间");
                // Creation time is shown to the minute, while the two later dates in this case are
                // shown as day only.
                detailInfo.setValue(DateUtils.getFormatDate(info.getCreateDate(), "yyyy.MM.dd HH:mm"));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("登记人");
                detailInfo.setValue(info.getPayRegisterName());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("经手人");
                detailInfo.setValue(info.getPayHandleName());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("支出发生日期");
                detailInfo.setValue(DateUtils.getFormatDate(info.getPaymentDate(),"yyyy.MM.dd"));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("预计支出日期");
                detailInfo.setValue(DateUtils.getFormatDate(info.getPayAimDate(),"yyyy.MM.dd"));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("业务公司");
                detailInfo.setValue(info.getInfoName());
                mList.add(detailInfo);
                break;

            // Refund record header: ten rows, ending with the refund category and reason, which
            // are mapped from numeric codes.
            case 3://退费记录

                detailInfo = new DetailInfo();
                detailInfo.setKey("退费记录单号");
                detailInfo.setValue(info.getRefundNum());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("基本状态");
                // Here 0 means valid and every other value means voided, the reverse of the
                // expense case above.
                if (info.getBasicStatus()==0){
                    detailInfo.setValue("有效");
                }else {
                    detailInfo.setValue("作废");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("审核状态");
                detailInfo.setValue(info.getCurrentAuditLabel());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("记录生成日期");
                // The registration time is shown as a date only in this case, while other cases
                // use minutes for the same field.
                detailInfo.setValue(DateUtils.getFormatDate(info.getRegistTime(), "yyyy.MM.dd"));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("经手人");
                detailInfo.setValue(info.getRegistrantName());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("学生");
                detailInfo.setValue(info.getStudentName());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("班级");
                detailInfo.setValue(info.getClassName());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("退费发生日期");
                detailInfo.setValue(DateUtils.getFormatDate(info.getRefundDate(),"yyyy.MM.dd"));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("退费类型");
                // refundCategory 0 shows as tuition refund, and any other value shows as
                // miscellaneous fee refund.
                if (info.getRefundCategory()==0){
                    detailInfo.setValue("退学费");
                }else {
                    detailInfo.setValue("退杂费");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("退费原因");
                // refundReason 0 is leave, 1 is graduation, and every other value, including
                // unknown codes, falls through to the change label.
                if (info.getRefundReason()==0){
                    detailInfo.setValue("请假");
                }else if (1==info.getRefundReason()){
                    detailInfo.setValue("毕业");
                }else {
                    detailInfo.setValue("异动");
                }
                mList.add(detailInfo);

                break;

            // Pending refund settlement header: month, registrant, time, remark, student, class,
            // leave days, then one money row whose label comes from the data.
            case 4://待退费结算
                detailInfo = new DetailInfo();
                detailInfo.setKey("待退费结算月份");
                // Only the year and month are shown, because the settlement covers a whole month.
                detailInfo.setValue(DateUtils.getFormatDate(info.getLeaveDate(), "yyyy-MM"));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("登记人");
                detailInfo.setValue(info.getRegistrantName());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("登记时间");
                detailInfo.setValue(DateUtils.getFormatDate(info.getRegistTime(), "yyyy.MM.dd HH:mm"));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("备注");
                // A null or empty remark becomes an empty string, so the row is always present and
                // shows blank rather than the text null.
                if (TextUtils.isEmpty(info.getRemark())){
                    detailInfo.setValue("");
                }else {
                    detailInfo.setValue(info.getRemark());
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("学生");
                detailInfo.setValue(info.getStudentName());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("班级");
                detailInfo.setValue(info.getClassName());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("请假天数");
                detailInfo.setValue(info.getLeaveDays());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                // The label of the last row is taken from refundName, so its text varies per
                // record.
                detailInfo.setKey(info.getRefundName());
                // The cast to double before dividing keeps the fraction: an amount of 2550 gives
                // 25.5, which a two-decimal df shows as 25.50. Integer division would give 25.
                detailInfo.setValue(df.format((double)info.getAmount()/100));
                mList.add(detailInfo);

                break;

            // Daily settlement header: five fixed rows, then one count row and one money row per
            // payment channel, ending with refund totals.
            case 5://日结
                detailInfo = new DetailInfo();
                detailInfo.setKey("日结日期");
                // Both dates in this case use a dash-separated day format, unlike the dotted
                // formats used elsewhere.
                detailInfo.setValue(DateUtils.getFormatDate(info.getDayBalanceDate(), "yyyy-MM-dd"));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("日结人");
                detailInfo.setValue(info.getDayBalanceManName());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("审核人");
                detailInfo.setValue(info.getDayAuditManName());
                mList.add(detailInfo);


                detailInfo = new DetailInfo();
                detailInfo.setKey("审核时间");
                detailInfo.setValue(DateUtils.getFormatDate(info.getDayAuditDate(), "yyyy-MM-dd"));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("审核状态");
                // Only an audit status of 1 shows as audited; any other value shows as pending.
                if (1==info.getDayAuditStatus()){
                    detailInfo.setValue("已审核");
                }else {
                    detailInfo.setValue("待审核");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("收费笔数");
                // The count fields arrive as strings that may carry a decimal part. The code keeps
                // the text before the first dot, so 12.0 shows as 12 and 7 stays 7. A null or
                // empty string shows as 0. The same rule repeats for every count row below.
                if (!TextUtils.isEmpty(info.getDayChargeNum())){
                    if (info.getDayChargeNum().contains(".")){
                        // substring cuts at the first dot, so the text is truncated rather than
                        // rounded: 3.9 would show as 3.
                        detailInfo.setValue(info.getDayChargeNum().substring(0,info.getDayChargeNum().indexOf(".")));
                    }else {
                        detailInfo.setValue(info.getDayChargeNum());
                    }
                }else {
                    detailInfo.setValue("0");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("收费金额");
                // The money fields are nullable boxed values. A null shows as the literal 0.00
                // instead of going through df, so its format does not depend on df's pattern.
                if (info.getDayChargeMoney()!=null){
                    // Minor units divided by 100: 150000 becomes 1500 and is then formatted by df.
                    detailInfo.setValue(df.format((double)info.getDayChargeMoney()/100));
                }else {
                    detailInfo.setValue("0.00");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("收费作废笔数");

                // Same rule as the other count rows: the part before the dot is kept, and empty
                // becomes 0.
                if (!TextUtils.isEmpty(info.getDayChargeCancelNum())){
                    if (info.getDayChargeCancelNum().contains(".")){
                        detailInfo.setValue(info.getDayChargeCancelNum().substring(0,info.getDayChargeCancelNum().indexOf(".")));
                    }else {
                        detailInfo.setValue(info.getDayChargeCancelNum());
                    }
                }else {
                    detailInfo.setValue("0");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("收费作废金额");
                if (info.getDayChargeCancelMoney()!=null){
                    detailInfo.setValue(df.format((double)info.getDayChargeCancelMoney()/100));
                }else {
                    detailInfo.setValue("0.00");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("现金笔数");
                if (!TextUtils.isEmpty(info.getDayCashNum())){
                    if (info.getDayCashNum().contains(".")){
                        detailInfo.setValue(info.getDayCashNum().substring(0,info.getDayCashNum().indexOf(".")));
                    }else {
                        detailInfo.setValue(info.getDayCashNum());
                    }
                }else {
                    detailInfo.setValue("0");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("现金金额");
                if (info.getDayCashMoney()!=null){
                    detailInfo.setValue(df.format((double)info.getDayCashMoney()/100));
                }else {
                    detailInfo.setValue("0.00");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("转账笔数");
                if (!TextUtils.isEmpty(info.getDayTransferNum())){
                    if (info.getDayTransferNum().contains(".")){
                        detailInfo.setValue(info.getDayTransferNum().substring(0,info.getDayTransferNum().indexOf(".")));
                    }else {
                        detailInfo.setValue(info.getDayTransferNum());
                    }
                }else {
                    detailInfo.setValue("0");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("转账金额");
                if (info.getDayTransferMoney()!=null){
                    detailInfo.setValue(df.format((double)info.getDayTransferMoney()/100));
                }else {
                    detailInfo.setValue("0.00");
                }
                mList.add(detailInfo);


                detailInfo = new DetailInfo();
                // The pos, Alipay, education payment, WeChat and instalment rows below all follow
                // the same pattern of count then money, with the same null and dot handling.
                detailInfo.setKey("pos笔数");
                if (!TextUtils.isEmpty(info.getDayPosswipcardNum())){
                    if (info.getDayPosswipcardNum().contains(".")){
                        detailInfo.setValue(info.getDayPosswipcardNum().substring(0,info.getDayPosswipcardNum().indexOf(".")));
                    }else {
                        detailInfo.setValue(info.getDayPosswipcardNum());
                    }
                }else {
                    detailInfo.setValue("0");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("pos金额");
                if (info.getDayPosswipcardMoney()!=null){
                    detailInfo.setValue(df.format((double)info.getDayPosswipcardMoney()/100));
                }else {
                    detailInfo.setValue("0.00");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("支付宝支付笔数");
                if (!TextUtils.isEmpty(info.getDayZfbNum())){
                    if (info.getDayZfbNum().contains(".")){
                        detailInfo.setValue(info.getDayZfbNum().substring(0,info.getDayZfbNum().indexOf(".")));
                    }else {
                        detailInfo.setValue(info.getDayZfbNum());
                    }
                }else {
                    detailInfo.setValue("0");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("支付宝支付金额");
                if (info.getDayZfbMoney()!=null){
                    detailInfo.setValue(df.format((double)info.getDayZfbMoney()/100));
                }else {
                    detailInfo.setValue("0.00");
                }
                mList.add(detailInfo);

                // The label names the education payment channel of Alipay; it comes from the Jyjf
                // fields, not the plain Zfb fields above.
                detailInfo = new DetailInfo();
                detailInfo.setKey("支付宝教育缴费笔数");
                if (!TextUtils.isEmpty(info.getDayJyjfNum())){
                    if (info.getDayJyjfNum().contains(".")){
                        detailInfo.setValue(info.getDayJyjfNum().substring(0,info.getDayJyjfNum().indexOf(".")));
                    }else {
                        detailInfo.setValue(info.getDayJyjfNum());
                    }
                }else {
                    detailInfo.setValue("0");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("支付宝教育缴费金额");
                if (info.getDayJyjfMoney()!=null){
                    detailInfo.setValue(df.format((double)info.getDayJyjfMoney()/100));
                }else {
                    detailInfo.setValue("0.00");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("微信支付笔数");
                if (!TextUtils.isEmpty(info.getDayWxPayNum())){
                    if (info.getDayWxPayNum().contains(".")){
                        detailInfo.setValue(info.getDayWxPayNum().substring(0,info.getDayWxPayNum().indexOf(".")));
                    }else {
                        detailInfo.setValue(info.getDayWxPayNum());
                    }
                }else {
                    detailInfo.setValue("0");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("微信支付金额");
                if (info.getDayWxPayMoney()!=null){
                    detailInfo.setValue(df.format((double)info.getDayWxPayMoney()/100));
                }else {
                    detailInfo.setValue("0.00");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("微信教育缴费笔数");
                if (!TextUtils.isEmpty(info.getDayWxJyjfNum())){
                    if (info.getDayWxJyjfNum().contains(".")){
                        detailInfo.setValue(info.getDayWxJyjfNum().substring(0,info.getDayWxJyjfNum().indexOf(".")));
                    }else {
                        detailInfo.setValue(info.getDayWxJyjfNum());
                    }
                }else {
                    detailInfo.setValue("0");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("微信教育缴费金额");
                if (info.getDayWxJyjfMoney()!=null){
                    detailInfo.setValue(df.format((double)info.getDayWxJyjfMoney()/100));
                }else {
                    detailInfo.setValue("0.00");
                }
                mList.add(detailInfo);


                detailInfo = new DetailInfo();
                detailInfo.setKey("学费分期笔数");
                if (!TextUtils.isEmpty(info.getDayTlfqJyjfNum())){
                    if (info.getDayTlfqJyjfNum().contains(".")){
                        detailInfo.setValue(info.getDayTlfqJyjfNum().substring(0,info.getDayTlfqJyjfNum().indexOf(".")));
                    }else {
                        detailInfo.setValue(info.getDayTlfqJyjfNum());
                    }
                }else {
                    detailInfo.setValue("0");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("学费分期金额");
                if (info.getDayTlfqJyjfMoney()!=null){
                    detailInfo.setValue(df.format((double)info.getDayTlfqJyjfMoney()/100));
                }else {
                    detailInfo.setValue("0.00");
                }
                mList.add(detailInfo);

                // The instalment settlement amount has a money row but no count row.
                detailInfo = new DetailInfo();
                detailInfo.setKey("学费分期结算金额");
                if (info.getFqbalanceMoney()!=null){
                    detailInfo.setValue(df.format((double)info.getFqbalanceMoney()/100));
                }else {
                    detailInfo.setValue("0.00");
                }
                mList.add(detailInfo);


                detailInfo = new DetailInfo();
                detailInfo.setKey("退费笔数");
                if (!TextUtils.isEmpty(info.getDayReturnNum())){
                    if (info.getDayReturnNum().contains(".")){
                        detailInfo.setValue(info.getDayReturnNum().substring(0,info.getDayReturnNum().indexOf(".")));
                    }else {
                        detailInfo.setValue(info.getDayReturnNum());
                    }
                }else {
                    detailInfo.setValue("0");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("退费金额");
                if (info.getDayReturnMoney()!=null){
                    detailInfo.setValue(df.format((double)info.getDayReturnMoney()/100));
                }else {
                    detailInfo.setValue("0.00");
                }
                mList.add(detailInfo);


                // The last pair, refund cancellations, uses the same count and money rules as the
                // rest of this case.
                detailInfo = new DetailInfo();
                detailInfo.setKey("退费作废笔数");

                if (!TextUtils.isEmpty(info.getDayReturnCancelNum())){
                    if (info.getDayReturnCancelNum().contains(".")){
                        detailInfo.setValue(info.getDayReturnCancelNum().substring(0,info.getDayReturnCancelNum().indexOf(".")));
                    }else {
                        detailInfo.setValue(info.getDayReturnCancelNum());
                    }
                }else {
                    detailInfo.setValue("0");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("退费作废金额");
                if (info.getDayReturnCancelMoney()!=null){
                    detailInfo.setValue(df.format((double)info.getDayReturnCancelMoney()/100));
                }else {
                    detailInfo.setValue("0.00");
                }

                mList.add(detailInfo);

                break;

            // Income bookkeeping header: ten rows, ending with the account name and its balance.
            case 6://收入记账
                detailInfo = new DetailInfo();
                detailInfo.setKey("收入记账单号");
                detailInfo.setValue(info.getAccountingNumber());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("基本状态");
                // basicStatus 0 means valid here, matching the refund and budget cases.
                if (info.getBasicStatus()==0){
                    detailInfo.setValue("有效");
                }else {
                    detailInfo.setValue("作废");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("审核状态");
                // auditStatus 0 is pending and any other value is audited, the reverse of the
                // 1-means-audited rule used for daily settlements.
                if (info.getAuditStatus()==0){
                    detailInfo.setValue("待审核");
                }else {
                    detailInfo.setValue("已审核");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("登记时间");
                // This case reads the creation time through getCreateDateAsDate rather than
                // getCreateDate.
                detailInfo.setValue(DateUtils.getFormatDate(info.getCreateDateAsDate(), "yyyy.MM.dd HH:mm"));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("登记人");
                detailInfo.setValue(info.getRegisterName());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("收入发生日期");
                detailInfo.setValue(DateUtils.getFormatDate(info.getRegistTime(), "yyyy.MM.dd"));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                // The proof count and proof number are passed through as returned, with no
                // formatting.
                detailInfo.setKey("凭据数量");
                detailInfo.setValue(info.getProofCount());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("凭据单号");
                detailInfo.setValue(info.getProofNumber());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("账户");
                detailInfo.setValue(info.getBankAccountName());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("账户余额");
                // The balance is unboxed directly with no null check, unlike the daily settlement
                // amounts.
                detailInfo.setValue(df.format((double)info.getRemainAmount()/100));
                mList.add(detailInfo);

                break;

            // Transfer header: time, two statuses, handler, then each account followed by its
            // balance before the transfer, then the transferred amount.
            case 7://转账审批
                detailInfo = new DetailInfo();
                detailInfo.setKey("转账时间");
                detailInfo.setValue(DateUtils.getFormatDate(info.getTransferTime(),"yyyy-MM-dd"));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("基本状态");
                if (info.getBasicStatus()==0){
                    detailInfo.setValue("有效");
                }else {
                    detailInfo.setValue("作废");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("审核状态");
                if (info.getAuditStatus()==0){
                    detailInfo.setValue("待审核");
                }else {
                    detailInfo.setValue("已审核");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("经手人");
                detailInfo.setValue(info.getHandlerName());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("转入账户");
                detailInfo.setValue(info.getBankAccountToName());
                mList.add(detailInfo);


                // The same label is used for the incoming and outgoing balances, so each row is
                // identified only by coming right after its account name row. Keep each balance
                // row after its account row.
                detailInfo = new DetailInfo();
                detailInfo.setKey("转账前金额");
                detailInfo.setValue(df.format((double)info.getRemainAmountTo()/100));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("转出账户");
                detailInfo.setValue(info.getBankAccountFromName());
                mList.add(detailInfo);

                // This second balance row belongs to the outgoing account named just above it.
                detailInfo = new DetailInfo();
                detailInfo.setKey("转账前金额");
                detailInfo.setValue(df.format((double)info.getRemainAmountFrom()/100));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("转账金额");
                detailInfo.setValue(df.format((double)info.getAmount()/100));
                mList.add(detailInfo);

                break;

            // Budget header shared by income budgets (8) and expense budgets (9); only the label
            // of the first row differs.
            case 8://收入预算
            case 9://支出预算
                detailInfo = new DetailInfo();
                // Any type reaching this branch other than 8 can only be 9, so the else label is
                // the expense budget label.
                if (8==approvalType){
                    detailInfo.setKey("收入预算单号");
                }else {
                    detailInfo.setKey("支出预算单号");
                }
                detailInfo.setValue(info.getBudgetNumber());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("基本状态");
                if (info.getBasicStatus()==0){
                    detailInfo.setValue("有效");
                }else {
                    detailInfo.setValue("作废");
                }
                mList.add(detailInfo);


                detailInfo = new DetailInfo();
                detailInfo.setKey("审核状态");
                if (info.getAuditStatus()==0){
                    detailInfo.setValue("待审核");
                }else {
                    detailInfo.setValue("已审核");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("登记时间");
                detailInfo.setValue(DateUtils.getFormatDate(info.getRegistTime(), "yyyy.MM.dd HH:mm"));
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("登记人");
                detailInfo.setValue(info.getRegisterName());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("经手人");
                detailInfo.setValue(info.getHandlerName());
                mList.add(detailInfo);


                detailInfo = new DetailInfo();
                detailInfo.setKey("预算时间段");
                detailInfo.setValue(info.getSemester());
                mList.add(detailInfo);

                break;

            // Shared header for consumable and fixed asset purchase (10, 12) and requisition (11,
            // 13). Types 10 and 12 are handled as purchases everywhere below, and 11 and 13 as
            // requisitions.
            case 10://易耗品申购
            case 11://易耗品申领
            case 12://固定资产申购
            case 13://固定资产申领
                detailInfo = new DetailInfo();
                // Only the document number label differs between the four types; the value is
                // always getCode.
                if (10==approvalType){
                    detailInfo.setKey("易耗品申购单号");
                }else if (11==approvalType){
                    detailInfo.setKey("易耗品申领单号");
                }else if (12==approvalType){
                    detailInfo.setKey("固定资产申购单号");
                }else {
                    detailInfo.setKey("固定资产申领单号");
                }
                detailInfo.setValue(info.getCode());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("基本状态");
                // Here cancelStatus 1 means valid, the same encoding as the expense case and the
                // reverse of basicStatus.
                if (1==info.getCancelStatus()){
                    detailInfo.setValue("有效");
                }else {
                    detailInfo.setValue("作废");
                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("审核状态");
                // Purchases show the audit name supplied by the server. Requisitions map
                // auditorStatus 0 to pending and any other value to audited.
                if (10==approvalType||12==approvalType) {
                    detailInfo.setValue(info.getCurrentAuditName());
                }else {
                    // When auditorStatus is null no value is set, but the row is still added below
                    // with DetailInfo's default value.
                    if (info.getAuditorStatus()!=null){
                        if (info.getAuditorStatus()==0) {
                            detailInfo.setValue("待审核");
                        } else {
                            detailInfo.setValue("已审核");
                        }
                    }


                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                // reqStatus 1 means not yet bought for purchases and not yet collected for
                // requisitions; any other value means done.
                if (10==approvalType||12==approvalType) {
                    detailInfo.setKey("采购状态");
                    if (1==info.getReqStatus()){
                        detailInfo.setValue("未采购");
                    }else {
                        detailInfo.setValue("已采购");
                    }

                }else {
                    detailInfo.setKey("领用状态");
                    if (1==info.getReqStatus()){
                        detailInfo.setValue("未领用");
                    }else {
                        detailInfo.setValue("已领用");
                    }


                }
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("录入人");
                detailInfo.setValue(info.getPostUserName());
                mList.add(detailInfo);

                detailInfo = new DetailInfo();
                detailInfo.setKey("记录日期");
                detailInfo.setValue(DateUtils.getFormatDate(info.getPostTime(), "yyyy.MM.dd"));
                mList.add(detailInfo);


                detailInfo = new DetailInfo();
                // type holds the purchase or requisition word, reused in this row's value, the
                // optional second row's label and the applicant label.
                String type = "";
                if (10==approvalType||12==approvalType) {
                    detailInfo.setKey("申购类型");
                    type = "申购";
                }else {
                    detailInfo.setKey("申领类型");
                    type = "申领";
                }
                // applyType 1 adds a second row with the class name and 2 adds one with the
                // department name. Any other value means a personal request and adds just one row.
                // The header length therefore varies by one row.
                if (1==info.getApplyType()){
                    detailInfo.setValue("班级"+type);
                    mList.add(detailInfo);
                    detailInfo = new DetailInfo();
                    detailInfo.setKey(type+"班级");
                    detailInfo.setValue(info.getClassName());
                    mList.add(detailInfo);
                }else if (2==info.getApplyType()){
                    detailInfo.setValue("部门"+type);
                    mList.add(detailInfo);
                    detailInfo = new DetailInfo();
                    detailInfo.setKey(type+"部门");
                    detailInfo.setValue(info.getDepartmentName());
                    mList.add(detailInfo);
                }else {
                    // The personal case has no follow-up row, since the applicant is shown in the
                    // next row anyway.
                    detailInfo.setValue("个人"+type);
                    mList.add(detailInfo);
                }

                // The applicant row is added in all three applyType branches.
                detailInfo = new DetailInfo();
                detailInfo.setKey(type+"人");
                detailInfo.setValue(info.getApplyUserName());
                mList.add(detailInfo);

                // Only purchases (10, 12) show the business company, so requisition headers end
                // with the applicant row.
                if (10==approvalType||12==approvalType) {
                    //申购增加显示业务公司
                    detailInfo = new DetailInfo();
                    detailInfo.setKey("业务公司");
                    detailInfo.setValue(info.getBusinessCompany());
                    mList.add(detailInfo);
                }
                break;
        }
        // The list may be empty for an unknown type, and the caller gets no signal for that beyond
        // its size.
        return mList;
    }

    //审批详情界面，底部数据列表及总金额
    public List<DetailInfo> getBottomList(ApprovalDetail info, int approvalType, DecimalFormat df, TextView totalMoney){
        // Builds the item rows shown under the header and writes the total into the given TextView
        // as a side effect. It must run on the main thread. Types 4, 5 and 7 and any unknown type
        // return an empty list and leave the TextView untouched.
        List<DetailInfo> mList = new ArrayList<>();
        DetailInfo detailInfo;
        // Running sum of minor units for the current case, divided by 100 only once when the total
        // is formatted.
        Double money;
        // For types 2, 6, 8 and 9 the total is written only when their list is non-empty;
        // otherwise the TextView keeps whatever text it had before.
        switch (approvalType){
            // Daily settlement has no item rows; all its figures are already in the header.
            case 5://日结
                break;

            case 2://支出记账
                // Each payment item gives one row with its raw minor-unit amount; only the total
                // is divided here. For example, items of 1000 and 2550 sum to 3550, which a
                // two-decimal df shows as 35.50.
                if (ListUtils.isNotEmpty(info.getPaymentDetailJoin())){
                    money = 0.0;
                    for (PaymentDetailJoin item : info.getPaymentDetailJoin()) {
                        detailInfo = new DetailInfo();
                        detailInfo.setKey(item.getPayItemName());
                        detailInfo.setMoney(item.getPayDetailMoney());
                        mList.add(detailInfo);
                        // The sum unboxes getPayDetailMoney, so every item in the list is expected
                        // to carry an amount.
                        money += item.getPayDetailMoney();
                    }
                    // The total is written only inside the non-empty branch, so an expense record
                    // with no items leaves the previous text.
                    totalMoney.setText(getTotalMoney(df.format(money / 100)));
                }
                break;

            case 3://退费记录
                // Two separate sums, one for refund record items and one for leave settlement
                // items, are added only when the total is formatted.
                Double totalMoney1 = 0.0;
                Double totalMoney2 = 0.0;
                // Records whose refund item is null are skipped, so they add no row and nothing to
                // the total.
                if (ListUtils.isNotEmpty(info.getRefundRecordDTOList())){
                    for (RefundRecordInfo item : info.getRefundRecordDTOList()) {
                        if (item.getRefundItem()!=null){
                            detailInfo = new DetailInfo();
                            detailInfo.setKey(item.getRefundItem().getName());
                            // The row money is unit amount times count: 500 times 2 gives 1000,
                            // which adds 10.00 to the total after the division by 100.
                            detailInfo.setMoney(item.getRefundItem().getAmount()*item.getCount());
                            mList.add(detailInfo);
                            totalMoney1 += item.getRefundItem().getAmount()*item.getCount();
                        }

                    }
                }

                // Refund items from every leave settlement are first gathered into one list, so
                // their rows follow all refund record rows in one block.
                if (ListUtils.isNotEmpty(info.getLeaveSettlementDTOList())){
                    // Settlements with a null or empty item list add nothing to the gathered list.
                    List<RefundItem> items = new ArrayList<>();
                    for (LeaveSettlement leave : info.getLeaveSettlementDTOList()) {
                        if (ListUtils.isNotEmpty(leave.getRefundItem()))
                            items.addAll(leave.getRefundItem());
                    }

                    if (items.size()>0){
                        for (RefundItem item : items) {
                            detailInfo = new DetailInfo();
                            detailInfo.setKey(item.getName());
                            // Leave settlement items use their amount directly with no count
                            // factor, unlike refund record items.
                            detailInfo.setMoney(item.getAmount());
                            mList.add(detailInfo);
                            totalMoney2 += item.getAmount();
                        }
                    }
                }
                // Unlike the other cases, this total is written even when both lists are empty,
                // showing the formatted value of zero.
                totalMoney.setText(getTotalMoney(df.format((totalMoney1 + totalMoney2) / 100)));
                break;

            // Pending refund settlement has no item rows; its single amount is the last row of the
            // header.
            case 4://待退费结算
                break;

            case 6://收入记账
                // Only records with a non-null income item produce a row or add to the total; the
                // row amount is the record's own amount, not a field of the item.
                if (ListUtils.isNotEmpty(info.getIncomeRecordList())){
                    money = 0.0;
                    for (IncomeRecordList item : info.getIncomeRecordList()) {
                        if (item.getIncomeItem()!=null){
                            detailInfo = new DetailInfo();
                            detailInfo.setKey(item.getIncomeItem().getName());
                            // Each row keeps minor units; the view is expected to apply its own
                            // scaling when it shows a row.
                            detailInfo.setMoney(item.getAmount());
                            mList.add(detailInfo);
                            money += item.getAmount();
                        }
                    }
                    totalMoney.setText(getTotalMoney(df.format(money / 100)));
                }
                break;

            case 7://转账审批
                break;

            case 8://收入预算
            case 9://支出预算
                // Both budget types read getBudgetPaymentItemList and use each entry's paymentItem
                // name, skipping entries without one.
                if (ListUtils.isNotEmpty(info.getBudgetPaymentItemList())){
                    money = 0.0;
                    // Entries reuse the IncomeRecordList type, but the label comes from
                    // getPaymentItem here rather than from getIncomeItem.
                    for (IncomeRecordList item : info.getBudgetPaymentItemList()) {
                        if (item.getPaymentItem()!=null){
                            detailInfo = new DetailInfo();
                            detailInfo.setKey(item.getPaymentItem().getName());
                            detailInfo.setMoney(item.getAmount());
                            mList.add(detailInfo);
                            money += item.getAmount();
                        }
                    }
                    totalMoney.setText(getTotalMoney(df.format(money / 100)));
                }
                break;

            case 10://易耗品申购
            case 11://易耗品申领
            case 12://固定资产申购
            case 13://固定资产申领
                //申购申领物品 金额计算
                if (ListUtils.isNotEmpty(info.getReqGoodsHistoryList())){
                    // Every goods entry adds a row even when it has no price, so the row count
                    // matches the list size.
                    money = 0.0;
                    for (RefundRecordInfo item : info.getReqGoodsHistoryList()) {
                        detailInfo = new DetailInfo();
                        if (item.getCount()!=null) {
                            // The label appends the count through df, so with a two-decimal df a
                            // count of 3 reads as Pen x 3.00. Without a count only the name is
                            // shown.
                            detailInfo.setKey(item.getName() + " x " + df.format(item.getCount()));
                        }else {
                            detailInfo.setKey(item.getName());
                        }
                        if (10==approvalType||12==approvalType) {
                            // For purchases, a price with a count gives price times count, a price
                            // alone gives the price, and no price gives a null money.
                            if (item.getPrice()!=null&&item.getCount()!=null) {
                                detailInfo.setMoney(item.getPrice() * item.getCount());
                            }else if (item.getPrice()!=null){
                                detailInfo.setMoney(item.getPrice());
                            }else {
                                detailInfo.setMoney(null);
                            }
                        }else {
                            // Requisitions carry no cost, so their rows always have null money.
                            detailInfo.setMoney(null);
                        }
                        mList.add(detailInfo);
                        // Null row amounts are skipped, so for requisitions the sum stays 0.
                        if (detailInfo.getMoney()!=null)
                            money += detailInfo.getMoney();
                    }
                    // The total is written only for purchases; for requisitions the TextView keeps
                    // its previous text.
                    if (10==approvalType||12==approvalType) {
                        totalMoney.setText(getTotalMoney(df.format(money / 100)));
                    }
                }

                break;
        }
        return mList;
    }
    //审批详情界面，标题
    public String getViewTitle(int approvalType){
        // Maps the same approval type codes used by getTopList and getBottomList to a screen
        // title.
        String title;
        switch (approvalType){
            case 5://日结
                title = "日结审批";
                break;

            case 2://支出记账
                title = "支出记账审批";
                break;

            case 3://退费记录
                title = "退费记录审批";
                break;

            case 4://待退费结算
                title = "待退费结算审批";
                break;

            case 6://收入记账
                title = "收入记账审批";
                break;

            case 7://转账审批
                title = "转账审批";
                break;

            case 8://收入预算
                title = "收入预算审批";
                break;
            case 9://支出预算
                title = "支出预算审批";
                break;

            case 10://易耗品申购
                title = "易耗品申购审批";
                break;
            case 11://易耗品申领
                title = "易耗品申领审批";
                break;
            case 12://固定资产申购
                title = "固定资产申购审批";
                break;
            case 13://固定资产申领
                title = "固定资产申领审批";
                break;
            // Any code without its own title, including 1 or a new type added on the server, falls
            // back to the generic approval title.
            default:
                title = "审批";
                break;
        }
        // title is assigned on every switch path because of the default branch, so it is never
        // returned unset.
        return title;
    }



}
