/*
 * Drives the fee-payment screens. It sends payment queries, reminder requests and order requests
 * to the backend, hands each result to the view interface the presenter was built with, and
 * formats fen amounts as yuan text. Each constructor stores exactly one view and leaves the other
 * view fields null, so a caller should only invoke the methods that report to that view. Every
 * request follows the same path: build the service, run the call on the IO scheduler, deliver the
 * result on the Android main thread, skip the view once it reports isDestroy, and register the
 * subscription with BasePresenter. showPayTypeDialog takes a PayChannel, such as the one
 * getPayChannel delivers to the detail view, and starts one of three order requests.
 * checkAliPayResult maps the Alipay outcome back onto that same detail view.
 */
package com.welbera.cicada.business.paymentRemind.presenter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.paymentRemind.domain.BaseInfo;
import com.welbera.cicada.business.paymentRemind.domain.HasCharge;
import com.welbera.cicada.business.paymentRemind.domain.NotifyStatus;
import com.welbera.cicada.business.paymentRemind.domain.PayChannel;
import com.welbera.cicada.business.paymentRemind.domain.PaymentChild;
import com.welbera.cicada.business.paymentRemind.domain.PaymentOrder;
import com.welbera.cicada.business.paymentRemind.domain.PaymentOrdersInfo;
import com.welbera.cicada.business.paymentRemind.domain.PaymentPlan;
import com.welbera.cicada.business.paymentRemind.domain.PlanCharge;
import com.welbera.cicada.business.paymentRemind.domain.WxOrderInfo;
import com.welbera.cicada.business.paymentRemind.model.PaymentRemindModel;
import com.welbera.cicada.business.paymentRemind.view.IChargeDetailView;
import com.welbera.cicada.business.paymentRemind.view.IHasChargeView;
import com.welbera.cicada.business.paymentRemind.view.IPaymentRemindDetailView;
import com.welbera.cicada.business.paymentRemind.view.IPaymentRemindParentView;
import com.welbera.cicada.business.paymentRemind.view.IPaymentRemindView;
import com.welbera.cicada.business.paymentRemind.view.IPlanChargeView;
import com.welbera.cicada.business.paymentRemind.view.PayInfoView;
import com.welbera.cicada.constant.BizErrorCode;
import com.welbera.cicada.pay.aliaypay.domain.AliayPayResult;
import com.welbera.pay.wechatpay.WeChatPay;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter shared by several payment screens. Which methods are usable depends on the constructor
 * that was called, because each request method reports to one specific view field.
 */
public class PaymentRemindPresenter extends BasePresenter {
    /**
     * Alipay result status that checkAliPayResult treats as a completed payment. The comparison
     * ignores case.
     */
    private static final String ALIPAY_SUCCESS = "9000";
    /**
     * Alipay result status that checkAliPayResult treats as a cancellation by the user. A
     * cancellation only shows a toast and does not report a failure.
     */
    private static final String OPT_CANCEL_CODE = "6001";
    /**
     * Set by every constructor except the PayInfoView one, which leaves it null. showPayTypeDialog
     * works from its own context argument, not from this field.
     */
    private Context mContext;
    private IPaymentRemindView paymentRemindView;
    private IPaymentRemindDetailView paymentRemindDetailView;
    private IPaymentRemindParentView paymentRemindParentView;
    private IPlanChargeView planChargeView;// 家长eap app 应交费查询
    private IHasChargeView hasChargeView;// 家长eap app 已交费查询
    private PayInfoView payInfoView;// 教育局eap行政APP 查询已支付
    private IChargeDetailView chargeDetailView;
    /**
     * Created on the first call to showPayTypeDialog and then reused. Later calls replace its
     * content view rather than building a new dialog, and every click listener dismisses through
     * this field.
     */
    private Dialog dialog;

    /**
     * One constructor per view interface. Each one fills only its own view field, so calling a
     * method that targets a different view would dereference a null field.
     */
    public PaymentRemindPresenter(Context mContext, IPaymentRemindView paymentRemindView) {
        this.mContext = mContext;
        this.paymentRemindView = paymentRemindView;
    }

    public PaymentRemindPresenter(Context mContext, IPaymentRemindDetailView paymentRemindDetailView) {
        this.mContext = mContext;
        this.paymentRemindDetailView = paymentRemindDetailView;
    }

    public PaymentRemindPresenter(Context mContext, IPaymentRemindParentView paymentRemindParentView) {
        this.mContext = mContext;
        this.paymentRemindParentView = paymentRemindParentView;
    }

    public PaymentRemindPresenter(Context mContext, IPlanChargeView planChargeView) {
        this.mContext = mContext;
        this.planChargeView = planChargeView;
    }


    public PaymentRemindPresenter(Context mContext, IHasChargeView hasChargeView) {
        this.mContext = mContext;
        this.hasChargeView = hasChargeView;
    }

    /**
     * Sets payInfoView only and leaves mContext null as well. This pairing serves
     * queryPaySuccessChildList.
     */
    public PaymentRemindPresenter(PayInfoView payInfoView) {
        this.payInfoView = payInfoView;
    }

    public PaymentRemindPresenter(Context mContext, IChargeDetailView chargeDetailView) {
        this.mContext = mContext;
        this.chargeDetailView = chargeDetailView;
    }

    /**
     * Loads one child's unpaid orders at one school for the parent view, with both ids sent as
     * body parameters. This needs the presenter to have been built with IPaymentRemindParentView,
     * because that view is used without a null check.
     */
    public void nonPaymentOrdersInfo(long schoolId, long childId) {
        paymentRemindParentView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createService(PaymentRemindModel.class)
                .nonPaymentOrdersInfo(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .withParam("childId", childId)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<PaymentOrdersInfo>() {
                    @Override
                    public void onSuccess(PaymentOrdersInfo result) {
                        // The guard keeps a late callback away from a view that was destroyed
                        // while the request ran. In that case the wait dialog is left untouched.
                        if (!paymentRemindParentView.isDestroy()) {
                            paymentRemindParentView.dismissWaitDialog();
                            paymentRemindParentView.showNonPaymentOrdersInfo(result);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!paymentRemindParentView.isDestroy()) {
                            paymentRemindParentView.dismissWaitDialog();
                            // A not-exist error counts as empty data. The no-data view is shown
                            // and the shared exception handler is skipped; any other code goes to
                            // the shared handler.
                            if (BizErrorCode.INFO_NOT_EXIST.equalsIgnoreCase(errorCode)) {
                                paymentRemindParentView.showNoDataView();
                            } else {
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        }
                    }
                });
        // Hands the subscription to BasePresenter, as every request method in this class does.
        addSubscription(subscription);
    }

    /**
     * Fetches the school's plan-versus-charge report for the reminder screen. schoolId travels as
     * a URL parameter and the request body is empty.
     */
    public void chargeAndPlanCompareReport4NotPaying(long schoolId) {
        paymentRemindView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createUrlParamsService(PaymentRemindModel.class, "&schoolId=" + schoolId)
                .chargeAndPlanCompareReport4NotPaying(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<PaymentPlan>() {
                    @Override
                    public void onSuccess(PaymentPlan result) {
                        if (!paymentRemindView.isDestroy()) {
                            paymentRemindView.dismissWaitDialog();
                            paymentRemindView.showPaymentPlan(result);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!paymentRemindView.isDestroy()) {
                            paymentRemindView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Asks the server to send reminders for the whole school. The response carries no data, so
     * success only triggers remindSuccess on the view.
     */
    public void notifyAll(long schoolId) {
        paymentRemindView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createUrlParamsService(PaymentRemindModel.class, "&schoolId=" + schoolId)
                .notifyAll(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty result) {
                        if (!paymentRemindView.isDestroy()) {
                            paymentRemindView.dismissWaitDialog();
                            paymentRemindView.remindSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!paymentRemindView.isDestroy()) {
                            paymentRemindView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Queries the reminder status without showing or dismissing a wait dialog. The flag returned
     * by isB is passed straight to notifyStatus, and failures go only to the shared exception
     * handler.
     */
    public void hasNotifyAll(long schoolId) {
        Subscription subscription = RetrofitUtils.createUrlParamsService(PaymentRemindModel.class, "&schoolId=" + schoolId)
                .hasNotifyAll(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<NotifyStatus>() {
                    @Override
                    public void onSuccess(NotifyStatus result) {
                        if (!paymentRemindView.isDestroy()) {
                            paymentRemindView.notifyStatus(result.isB());
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!paymentRemindView.isDestroy()) {
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Loads the per-child detail for one class. schoolId is sent in the URL and classId in the
     * body, for the detail view.
     */
    public void chargeAndPlanCompareReportDetailNoPaging(long schoolId, long classId) {
        paymentRemindDetailView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createUrlParamsService(PaymentRemindModel.class, "&schoolId=" + schoolId)
                .chargeAndPlanCompareReportDetailNoPaging(new Request.Builder()
                        .withParam("classId", classId)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<PaymentChild>>() {
                    @Override
                    public void onSuccess(List<PaymentChild> result) {
                        if (!paymentRemindDetailView.isDestroy()) {
                            paymentRemindDetailView.dismissWaitDialog();
                            // A null or empty response becomes a new empty list, so
                            // showPaymentDetail never receives null and can always render an empty
                            // state.
                            List<PaymentChild> list = ListUtils.isEmpty(result) ? new ArrayList<PaymentChild>() : result;
                            paymentRemindDetailView.showPaymentDetail(list);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!paymentRemindDetailView.isDestroy()) {
                            paymentRemindDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 查询已支付学生列表
     *
     * @param schoolId  学校id，必选
     * @param pageIndex int 当前页，必选
     */
    public void queryPaySuccessChildList(String schoolId, int pageIndex) {
        // Unlike the other queries, pageIndex goes into the URL while schoolId is a body
        // parameter. The result is delivered to payInfoView.
        Subscription subscription = RetrofitUtils.createUrlParamsService(PaymentRemindModel.class, "&pageIndex=" + pageIndex)
                .queryPaySuccessChildList(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<BaseInfo>() {
                    @Override
                    public void onSuccess(BaseInfo result) {
                        if (!payInfoView.isDestroy()) {
                            payInfoView.dismissWaitDialog();
                            // A successful call that returns no body is reported through Faild,
                            // the same hook onFailure uses, but without the shared exception
                            // handler.
                            if (result == null) {
                                payInfoView.Faild();
                            } else {
                                payInfoView.getPaySuccessChild(result.getRows());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!payInfoView.isDestroy()) {
                            payInfoView.dismissWaitDialog();
                            // On failure the view's Faild hook runs first and the shared exception
                            // handler runs second.
                            payInfoView.Faild();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * @param schoolId
     * @param childName 学生姓名
     * @param phone     手机号
     * @param pageIndex 当前页
     * @Description 查询班级未交费列表
     */
    public void queryChildNotPayList(long schoolId, String childName, String phone, int pageIndex) {
        // All four values are concatenated into the URL string exactly as given, with no encoding
        // in this method. A null childName or phone is appended as the text null.
        Subscription subscription = RetrofitUtils.createUrlParamsService(PaymentRemindModel.class, "&schoolId=" + schoolId + "&childName=" + childName + "&authValue=" + phone + "&pageIndex=" + pageIndex)
                .queryChildNotPayList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<PlanCharge>() {
                    @Override
                    public void onSuccess(PlanCharge result) {
                        if (!planChargeView.isDestroy()) {
                            planChargeView.dismissWaitDialog();
                            if (result == null) {
                                planChargeView.Faild();
                            } else {
                                // Unlike queryChildPayList, the view receives getRecords alongside
                                // the rows of the requested page.
                                planChargeView.getChildPlanCharge(result.getRecords(), result.getRows());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!planChargeView.isDestroy()) {
                            planChargeView.dismissWaitDialog();
                            planChargeView.Faild();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * @param schoolId
     * @param childName 学生姓名
     * @param phone     手机号
     * @param pageIndex 当前页
     * @Description 查询班级已交费列表
     */
    public void queryChildPayList(long schoolId, String childName, String phone, int pageIndex) {
        // Builds the same URL parameters as queryChildNotPayList but reports to hasChargeView,
        // passing only the rows.
        Subscription subscription = RetrofitUtils.createUrlParamsService(PaymentRemindModel.class, "&schoolId=" + schoolId + "&childName=" + childName + "&authValue=" + phone + "&pageIndex=" + pageIndex)
                .queryChildPayList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<HasCharge>() {
                    @Override
                    public void onSuccess(HasCharge result) {
                        if (!hasChargeView.isDestroy()) {
                            hasChargeView.dismissWaitDialog();
                            if (result == null) {
                                hasChargeView.Faild();
                            } else {
                                hasChargeView.getChildHasCharge(result.getRows());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!hasChargeView.isDestroy()) {
                            hasChargeView.dismissWaitDialog();
                            hasChargeView.Faild();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Requests a WeChat payment order for orderId, with app=1 added to the URL as in
     * chinaBankOrder. The WxOrderInfo result goes to callWxPay on the detail view.
     */
    public void wxPayOrder(Long orderId) {
        String urlParam = "&orderId=" + orderId + "&app=" + 1;
        // The wait dialog is shown only when a detail view was supplied.
        if (null != chargeDetailView) {
            chargeDetailView.showWaitDialog();
        }
        Subscription subscription = RetrofitUtils.createUrlParamsService(PaymentRemindModel.class, urlParam)
                .wxPayOrder(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<WxOrderInfo>() {
                    @Override
                    public void onSuccess(WxOrderInfo result) {
                        if (!chargeDetailView.isDestroy()) {
                            chargeDetailView.dismissWaitDialog();
                            chargeDetailView.callWxPay(result);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!chargeDetailView.isDestroy()) {
                            chargeDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Requests an Alipay order for orderId. No app parameter is sent here, and the returned string
     * is handed to callAliPay unchanged.
     */
    public void aliPayOrder(Long orderId) {
        String urlParam = "&orderId=" + orderId;
        if (null != chargeDetailView) {
            chargeDetailView.showWaitDialog();
        }
        Subscription subscription = RetrofitUtils.createUrlParamsService(PaymentRemindModel.class, urlParam)
                .aliPayOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>() {
                    @Override
                    public void onSuccess(String url) {
                        if (!chargeDetailView.isDestroy()) {
                            chargeDetailView.dismissWaitDialog();
                            chargeDetailView.callAliPay(url);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!chargeDetailView.isDestroy()) {
                            chargeDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Requests a bank-channel order for orderId with app=1. The returned string is passed to
     * callCNBankPay on the detail view.
     */
    public void chinaBankOrder(Long orderId) {
        String urlParam = "&orderId=" + orderId + "&app=" + 1;
        if (null != chargeDetailView) {
            chargeDetailView.showWaitDialog();
        }
        Subscription subscription = RetrofitUtils.createUrlParamsService(PaymentRemindModel.class, urlParam)
                .chinaBankOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (!chargeDetailView.isDestroy()) {
                            chargeDetailView.dismissWaitDialog();
                            chargeDetailView.callCNBankPay(result);
                        }

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!chargeDetailView.isDestroy()) {
                            chargeDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Fetches the payment channels available for this school and order. Both ids travel in the
     * URL, and the PayChannel result goes to the detail view's payChannel method.
     */
    public void getPayChannel(Long schoolId, Long orderId) {
        String urlParam = "&schoolId=" + schoolId + "&orderId=" + orderId;
        if (null != chargeDetailView) {
            chargeDetailView.showWaitDialog();
        }
        Subscription subscription = RetrofitUtils.createUrlParamsService(PaymentRemindModel.class, urlParam)
                .getPayChannel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<PayChannel>() {
                    @Override
                    public void onSuccess(PayChannel result) {
                        if (!chargeDetailView.isDestroy()) {
                            chargeDetailView.dismissWaitDialog();
                            chargeDetailView.payChannel(result);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!chargeDetailView.isDestroy()) {
                            chargeDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Sums the price of each order into a long and formats the total in yuan with the 元 unit. A
     * null or empty list gives a total of zero, which formats as 0.00元. Example: prices 1500 and
     * 2500 sum to 4000, which becomes 40.00元.
     */
    public String getNonPatmentTotalFee(List<PaymentOrder> paymentOrders) {
        long totalFee = 0;
        if (ListUtils.isNotEmpty(paymentOrders)) {
            for (PaymentOrder order : paymentOrders) {
                totalFee += order.getPrice();
            }
        }
        return parseMoney(totalFee, true);
    }

    /**
     * Joins class names with newlines and returns an empty string for a null or empty list.
     * Example: A and B give A, a newline, then B.
     */
    public String getClassName(List<String> classNames) {
        String className = "";
        if (ListUtils.isNotEmpty(classNames)) {
            for (String name : classNames) {
                // Tests the text built so far rather than the position in the list. An empty first
                // name therefore leaves no separator before the second name.
                if (!TextUtils.isEmpty(className)) {
                    className += "\n";
                }
                className += name;
            }
        }
        return className;
    }

    /**
     * Turns an amount in fen into yuan text with two decimals, adding 元 at the end when isNeedUnit
     * is true. Null and zero both skip the conversion and keep the 0.00 default.
     */
    public String parseMoney(Long money, boolean isNeedUnit) {
        String moneyFinal = "0.00";
        if (null != money && 0 != money) {
            // The value is a double, which keeps fen amounts exact enough for formatting.
            double moneyYuan = money / 100d;// 转换成元为单位
            // DecimalFormat takes its grouping size from the last group of the pattern, so the
            // integer part is grouped in threes; 123456 fen becomes 1234.56 yuan, shown as
            // 1,234.56. Amounts of at most 1 yuan use String.format instead, because the leading #
            // would drop the zero and 50 fen would show as .50 rather than 0.50. Exactly 100 fen
            // is not above 1, so it takes the String.format path and gives 1.00.
            if (Math.abs(moneyYuan) > 1) { //绝对值大于1才加千分位
                // new BigDecimal(double) keeps the exact binary value of the double, and
                // DecimalFormat then rounds it to the two decimals of the pattern.
                BigDecimal bd = new BigDecimal(moneyYuan);
                DecimalFormat df = new DecimalFormat("#,##,###,###.00");//格式化成#,##,###,###.00的形式
                moneyFinal = df.format(bd);
            } else {
                moneyFinal = String.format("%.2f", moneyYuan);
            }
        }
        // The unit is added after every branch, including the zero default. Zero with the unit
        // therefore reads 0.00元.
        if (isNeedUnit) {
            moneyFinal += "元";
        }
        return moneyFinal;
    }

    /**
     * 转换成元，并且元前加 ¥ 符号
     *
     * @param money
     * @return
     */
    public String parseMoney(Long money) {
        String moneyFinal = "0.00";
        if (null != money && 0 != money) {
            double moneyYuan = money / 100d;// 转换成元为单位
            if (Math.abs(moneyYuan) > 1) { //绝对值大于1才加千分位
                BigDecimal bd = new BigDecimal(moneyYuan);
                DecimalFormat df = new DecimalFormat("#,##,###,###.00");//格式化成#,##,###,###.00的形式
                moneyFinal = df.format(bd);
            } else {
                moneyFinal = String.format("%.2f", moneyYuan);
            }
        }
        moneyFinal = "¥" + moneyFinal;
        return moneyFinal;
    }


    /**
     * Shows a bottom sheet listing the allowed payment channels. The user picks one and taps next,
     * which starts the matching order request for orderId. payChannel must not be null, because
     * its flags are read without a check.
     */
    public void showPayTypeDialog(final Context context, final Long orderId, final PayChannel payChannel) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.MyDialog);
        }
        // A fresh layout is inflated on every call, so a selection made during an earlier showing
        // is not carried over.
        View view = View.inflate(context, R.layout.dialog_select_paytype, null);
        LinearLayout ll_cb = (LinearLayout) view.findViewById(R.id.dialog_paytype_ll_cnbank);
        LinearLayout ll_wx = (LinearLayout) view.findViewById(R.id.dialog_paytype_ll_wxpay);
        LinearLayout ll_ali = (LinearLayout) view.findViewById(R.id.dialog_paytype_ll_alipay);
        final TextView cb_cnBanck = (TextView) view.findViewById(R.id.dialog_paytype_cnbank_select);
        final TextView cb_wxPay = (TextView) view.findViewById(R.id.dialog_paytype_wxpay_select);
        final TextView cb_aliPay = (TextView) view.findViewById(R.id.dialog_paytype_alipay_select);
        View line1 = view.findViewById(R.id.dialog_paytype_line1);
        View line2 = view.findViewById(R.id.dialog_paytype_line2);
        View line3 = view.findViewById(R.id.dialog_paytype_line3);
        // Each PayChannel flag hides one row together with its divider. isChinaBank controls the
        // bank row and line1, isChinaBank_zy controls the Alipay row and line3, and
        // isChinaBank_zy_app controls the WeChat row and line2.
        if (!payChannel.isChinaBank()) {
            ll_cb.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        if (!payChannel.isChinaBank_zy()) {
            ll_ali.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }
        if (!payChannel.isChinaBank_zy_app()) {
            ll_wx.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        // The close button only dismisses the dialog; no order request is made.
        view.findViewById(R.id.dialog_paytype_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each row selects its own marker and clears the other two. At most one marker is selected
        // at a time, so exactly one branch of the next button's handler can fire.
        ll_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_cnBanck.setSelected(true);
                cb_wxPay.setSelected(false);
                cb_aliPay.setSelected(false);
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_wxPay.setSelected(true);
                cb_cnBanck.setSelected(false);
                cb_aliPay.setSelected(false);
            }
        });
        ll_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_aliPay.setSelected(true);
                cb_wxPay.setSelected(false);
                cb_cnBanck.setSelected(false);
            }
        });
        view.findViewById(R.id.dialog_paytype_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no marker selected, a toast asks the user to choose a payment method and
                // the dialog stays open.
                if (!cb_cnBanck.isSelected() && !cb_wxPay.isSelected() && !cb_aliPay.isSelected()) {
                    ToastUtils.showToastImage(context, "请选择支付方式", 0);
                } else {
                    if (cb_cnBanck.isSelected()) {//银联支付
                        dialog.dismiss();
                        chinaBankOrder(orderId);
                    }
                    if (cb_wxPay.isSelected()) {//微信支付
                        // When WeChat is not installed this branch does nothing, so the dialog
                        // stays open and no order is requested.
                        if (WeChatPay.getInstance(context).isWXAppInstalled()) {
                            dialog.dismiss();
                            wxPayOrder(orderId);
                        }
                    }
                    if (cb_aliPay.isSelected()) {//支付宝支付
                        dialog.dismiss();
                        aliPayOrder(orderId);
                    }
                }
            }
        });

        // Sets the window up as a full-width sheet pinned to the bottom edge. Gravity is set on
        // the window and in its attributes, and the decor view's padding is removed so the content
        // reaches the screen edges. The attributes are written back before show.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        View contentView = window.getDecorView();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = (Gravity.BOTTOM);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Maps an Alipay outcome onto the detail view. A null result or an unrecognised status calls
     * aliPayFailed, the success status calls aliPaySuccess, and the cancel status only shows a
     * toast. Each branch does nothing when no detail view was supplied.
     */
    public void checkAliPayResult(AliayPayResult aliayPayResult) {
        if (aliayPayResult == null) {
            if (chargeDetailView != null) {
                chargeDetailView.aliPayFailed();
            }
            return;
        }
        String memo = aliayPayResult.getResult();
        String resultStatus = aliayPayResult.getResultStatus();
        // Calling equalsIgnoreCase on the constant means a null resultStatus simply fails both
        // comparisons and lands in the failure branch.
        if (ALIPAY_SUCCESS.equalsIgnoreCase(resultStatus)) {//支付成功
            if (chargeDetailView != null) {
                chargeDetailView.aliPaySuccess();
            }
        } else if (OPT_CANCEL_CODE.equalsIgnoreCase(resultStatus)) {//支付取消
            if (chargeDetailView != null) {
                ToastUtils.showToastImage("用户取消支付", 0);
            }
        } else {//支付失败
            if (chargeDetailView != null) {
                chargeDetailView.aliPayFailed();
            }
        }
    }

}
