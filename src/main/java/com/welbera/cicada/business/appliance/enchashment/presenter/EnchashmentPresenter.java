/*
 * Drives the screens that load the balance and paged payment records, list the bank cards, request
 * an SMS code and submit a payment to a card. It also builds the styled notice text and bank-name
 * text. Each network method creates an EnchashmentModel service with schoolId, plus paging where
 * used, added as URL parameters, and sends a Request body. It runs the call on an IO thread,
 * handles the result on the main thread and registers the Subscription with BasePresenter.
 * Callbacks skip a destroyed view; otherwise they dismiss its wait dialog and report the result,
 * and failures go to ExceptionProcessor.
 */
package com.welbera.cicada.business.appliance.enchashment.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.enchashment.domain.Balance;
import com.welbera.cicada.business.appliance.enchashment.domain.BankInfo;
import com.welbera.cicada.business.appliance.enchashment.domain.PayRecordInfo;
import com.welbera.cicada.business.appliance.enchashment.model.EnchashmentModel;
import com.welbera.cicada.business.appliance.enchashment.view.EnchashmentView;
import com.welbera.cicada.business.appliance.enchashment.view.PublishEnchashmentView;
import com.welbera.cicada.business.appliance.enchashment.view.SelectBankView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnchashmentPresenter extends BasePresenter {
    /**
     * Each constructor sets one of these three views and leaves the other two null, so each
     * request method needs the matching constructor. The balance and record list need
     * EnchashmentView, getBankList needs SelectBankView, and getSmsCode and publishEnchashment
     * need PublishEnchashmentView.
     */
    private EnchashmentView enchashmentView;
    private SelectBankView selectBankView;
    private PublishEnchashmentView publishEnchashmentView;

    public EnchashmentPresenter(EnchashmentView enchashmentView) {
        this.enchashmentView = enchashmentView;
    }

    public EnchashmentPresenter(PublishEnchashmentView publishEnchashmentView) {
        this.publishEnchashmentView = publishEnchashmentView;
    }

    public EnchashmentPresenter(SelectBankView selectBankView) {
        this.selectBankView = selectBankView;
    }

    //获取可提现余额
    public void getEnchashmentMoney(Long schoolId) {
        // schoolId is sent twice: added to the service URL through the params string (42 gives
        // "&schoolId=42") and placed in the body. A null schoolId becomes the text "null" by
        // string concatenation. No wait dialog is shown here, but both callbacks still call
        // dismissWaitDialog.
        Subscription getEnchashmentMoney = RetrofitUtils.createUrlParamsService(EnchashmentModel.class, "&schoolId=" + schoolId)
                .getEnchashmentMoney(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Balance>() {
                    @Override
                    public void onSuccess(Balance item) {
                        if (!enchashmentView.isDestroy()) {
                            enchashmentView.dismissWaitDialog();
                            enchashmentView.getEnchashmentMoney(item);
                        }
                    }

                    @Override
                    public void onFailure(String errorcode, String msg) {
                        if (!enchashmentView.isDestroy()) {
                            enchashmentView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorcode, msg);
                        }
                    }
                });
        // Hands the subscription to BasePresenter's addSubscription so it is tracked with the
        // presenter's other requests.
        addSubscription(getEnchashmentMoney);
    }

    //获取提现记录列表
    public void getEnchashmentList(Long schoolId, int pageIndex) {
        // Paging goes only into the URL parameters, with a fixed page size of 10. For schoolId 42
        // and pageIndex 3 the string is "&schoolId=42&pageIndex=3&pageSize=10", and the body
        // carries schoolId alone.
        Subscription getEnchashmentList = RetrofitUtils.createUrlParamsService(EnchashmentModel.class, "&schoolId=" + schoolId + "&pageIndex=" + pageIndex + "&pageSize=" + 10)
                .getEnchashmentList(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<PayRecordInfo>() {
                    @Override
                    public void onSuccess(PayRecordInfo item) {
                        if (!enchashmentView.isDestroy()) {
                            enchashmentView.dismissWaitDialog();
                            // Only the rows of the returned page reach the view, not the
                            // PayRecordInfo wrapper.
                            enchashmentView.getEnchashmentList(item.getRows());
                        }
                    }

                    @Override
                    public void onFailure(String errorcode, String msg) {
                        if (!enchashmentView.isDestroy()) {
                            enchashmentView.dismissWaitDialog();
                            // Unlike the balance request, a failure here also calls Faild on the
                            // view before the general error handling.
                            enchashmentView.Faild();
                            ExceptionProcessor.handleException(errorcode, msg);
                        }
                    }
                });
        addSubscription(getEnchashmentList);
    }

    //获取银行列表
    public void getBankList(Long schoolId) {
        // The dialog is shown before the request is built, and each callback dismisses it only
        // while the view is not destroyed.
        selectBankView.showWaitDialog();
        Subscription getBankList = RetrofitUtils.createUrlParamsService(EnchashmentModel.class, "&schoolId=" + schoolId)
                .getBankList(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<BankInfo>>() {
                    @Override
                    public void onSuccess(List<BankInfo> item) {
                        if (!selectBankView.isDestroy()) {
                            selectBankView.dismissWaitDialog();
                            // The list is passed on exactly as it was returned.
                            selectBankView.getBankListSuccess(item);
                        }
                    }

                    @Override
                    public void onFailure(String errorcode, String msg) {
                        if (!selectBankView.isDestroy()) {
                            selectBankView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorcode, msg);
                        }
                    }
                });
        addSubscription(getBankList);
    }

    //获取验证码
    public void getSmsCode(Long schoolId) {
        // Only schoolId is sent, and a success carries an empty response, so the view learns only
        // that the request succeeded.
        publishEnchashmentView.showWaitDialog();
        Subscription getSmsCode = RetrofitUtils.createUrlParamsService(EnchashmentModel.class, "&schoolId=" + schoolId)
                .getSmsCode(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty item) {
                        if (!publishEnchashmentView.isDestroy()) {
                            publishEnchashmentView.dismissWaitDialog();
                            publishEnchashmentView.getSmsCodeSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorcode, String msg) {
                        if (!publishEnchashmentView.isDestroy()) {
                            publishEnchashmentView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorcode, msg);
                        }
                    }
                });
        addSubscription(getSmsCode);
    }

    //打款
    public void publishEnchashment(Long schoolId, Double money, String smsCode, BankInfo bankInfo) {
        // bankInfo must not be null, because its id is read as channelId while the request is
        // built. The whole object is also sent under "bank", and money and smsCode are sent
        // unchanged.
        publishEnchashmentView.showWaitDialog();
        Subscription publishEnchashment = RetrofitUtils.createUrlParamsService(EnchashmentModel.class, "&schoolId=" + schoolId)
                .pay2Card(new Request.Builder()
                        .withParam("schoolId", schoolId)
                        .withParam("channelId", bankInfo.getId())
                        .withParam("money", money)
                        .withParam("smsCode", smsCode)
                        .withParam("bank", bankInfo)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty item) {
                        if (!publishEnchashmentView.isDestroy()) {
                            publishEnchashmentView.dismissWaitDialog();
                            publishEnchashmentView.publishEnchashmentSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorcode, String msg) {
                        if (!publishEnchashmentView.isDestroy()) {
                            publishEnchashmentView.dismissWaitDialog();
                            // Error code "08000008" goes to codeError as is and skips
                            // ExceptionProcessor. Any other code, including null (which
                            // TextUtils.equals treats as unequal), leads to codeError("") and then
                            // ExceptionProcessor.
                            if (TextUtils.equals(("08000008"), errorcode)) {
                                publishEnchashmentView.codeError(errorcode);
                            } else {
                                publishEnchashmentView.codeError("");
                                ExceptionProcessor.handleException(errorcode, msg);
                            }
                        }
                    }
                });
        addSubscription(publishEnchashment);
    }


    /**
     * 提现说明
     */
    public SpannableStringBuilder getNoticeDetail(Context context) {
        // Builds four lines from eleven string resources, coloring the second, fourth, seventh and
        // tenth with setTextWithColor's default color. For example, the second line is three, then
        // colored four, then five. A full-width semicolon is added after the first colored part,
        // and no newline follows the last line.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String one = context.getString(R.string.enchashment_detail_one);
        String two = context.getString(R.string.enchashment_detail_two);
        String three = context.getString(R.string.enchashment_detail_three);
        String four = context.getString(R.string.enchashment_detail_four);
        String five = context.getString(R.string.enchashment_detail_five);
        String six = context.getString(R.string.enchashment_detail_six);
        String seven = context.getString(R.string.enchashment_detail_seven);
        String eight = context.getString(R.string.enchashment_detail_eight);
        String nine = context.getString(R.string.enchashment_detail_nine);
        String ten = context.getString(R.string.enchashment_detail_ten);
        String eleven = context.getString(R.string.enchashment_detail_eleven);
        SpannableString sps1 = setTextWithColor(two, "");
        SpannableString sps2 = setTextWithColor(four, "");
        SpannableString sps3 = setTextWithColor(seven, "");
        SpannableString sps4 = setTextWithColor(ten, "");
        return spannableStringBuilder
                .append(one)
                .append(sps1)
                .append("；")
                .append("\n")
                .append(three)
                .append(sps2)
                .append(five)
                .append("\n")
                .append(six)
                .append(sps3)
                .append(eight)
                .append("\n")
                .append(nine)
                .append(sps4)
                .append(eleven);
    }

    /**
     * A null or empty color falls back to "#F64E22"; any other value goes to Color.parseColor,
     * which throws IllegalArgumentException for a string it cannot parse. The span covers the
     * whole text and is exclusive at both ends, so text appended next to it is not colored.
     */
    public SpannableString setTextWithColor(String data, String color) {
        SpannableString sps = new SpannableString(data);
        if (TextUtils.isEmpty(color)) {
            color = "#F64E22";
        }
        sps.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sps;
    }


    /**
     * 银行名称下方加提示文字
     */
    public SpannableStringBuilder getBankName(BankInfo bankInfo) {
        // Returns two lines: the bank's final name, then this label in #999999 at 0.8 of the
        // normal text size. bankInfo must not be null, because getFinalBankName is called on it.
        String name = "提现银行";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString sps = setTextWithColor(name, "#999999");
        sps.setSpan(new RelativeSizeSpan(0.8f), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder
                .append(bankInfo.getFinalBankName())
                .append("\n")
                .append(sps);
    }
}
