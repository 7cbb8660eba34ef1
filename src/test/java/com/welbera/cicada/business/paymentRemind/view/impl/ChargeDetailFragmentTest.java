package com.welbera.cicada.business.paymentRemind.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.paymentRemind.domain.PlanChargeMainDto;
import com.welbera.cicada.wxapi.WXPayEntryActivity;
import com.welmenix.epay.main.BocEpayMainActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** A parent's unpaid bill (yxb://payment_detail from the bill list) and the answers of its payments. */
@RunWith(RobolectricTestRunner.class)
public class ChargeDetailFragmentTest {
    @Rule
    public final AppRule app = new AppRule();

    private CompontentActivity openBill() {
        app.logIn(1002L, 1, 0);
        Bundle extras = new Bundle();
        extras.putInt("from", 1);
        extras.putLong("schoolId", 1L);
        extras.putSerializable("transfer_data", new Gson().fromJson("{id:5,plaPayStatus:0,chaMoney:120000,"
                + "payAccountName:'阳光幼儿园',planChargeDetailJoin:[{chaName:'保育费',chaDetailMoney:100000},"
                + "{chaName:'伙食费',chaDetailMoney:20000}]}", PlanChargeMainDto.class));
        return app.open(CompontentActivity.class, "yxb://payment_detail", extras).get();
    }

    @Test
    public void theBankPagesAnswerMarksTheBillPaid() {
        final CompontentActivity screen = openBill();
        app.answer("/yucai/app/notoken/schoolPayWay", "{\"chinaBank\":true}");
        app.answer("/pay/ChinaBank/unifiedOrder", "\"{\\\"orderNo\\\":\\\"D5\\\"}\"");
        screen.findViewById(R.id.fr_charge_detail_btn_pay).performClick();
        app.waitUntil("the pay dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_paytype_next) != null);
        Dialog payTypes = ShadowDialog.getLatestDialog();
        payTypes.findViewById(R.id.dialog_paytype_ll_cnbank).performClick();
        payTypes.findViewById(R.id.dialog_paytype_next).performClick();
        // the bank page is started for a result (the host's own start is queued before it)
        final AtomicReference<IntentForResult> bankPage = new AtomicReference<>();
        app.waitUntil("the bank page", () -> {
            IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
            if (started != null && started.intent.getComponent().getClassName().equals(BocEpayMainActivity.class.getName())) {
                bankPage.set(started);
            }
            return bankPage.get() != null;
        });
        int request = bankPage.get().requestCode;
        shadowOf(screen).callOnActivityResult(request, Activity.RESULT_OK, new Intent().putExtra("bocEpayCallback", true));
        RecyclerView bill = (RecyclerView) screen.findViewById(R.id.fr_charge_detail_rv);
        bill.scrollToPosition(bill.getAdapter().getItemCount() - 1);
        app.idle();
        assertEquals("支付方式：中国银行缴费",
                ((TextView) screen.findViewById(R.id.fr_charge_detail_paytype)).getText().toString());
    }

    @Test
    public void weChatsPayAnswerOpensTheSuccessPage() throws Exception {
        openBill();
        // WeChat answers as the SDK's own sender does: the answer's bundle, its token, and the
        // message's content with the checksum over it
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.bundle = new Bundle();
        paid.toBundle(answer.bundle);
        answer.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Application application = RuntimeEnvironment.getApplication();
        // WeChat, another app, can start only an exported screen
        assertTrue(application.getPackageManager().getActivityInfo(
                new ComponentName(application, WXPayEntryActivity.class), 0).exported);
        answer.targetPkgName = application.getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.content = "weixin://sendresp?appid=wx0";
        assertTrue(MMessageActV2.send(application, answer));

        assertTrue(app.started(WXPayEntryActivity.class).get().isFinishing());
        CompontentActivity result = app.started(CompontentActivity.class).get();
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.fr_pay_success_tv_paystatus)).getText().toString());
    }

    @Test
    public void aLargeBillsPayButtonShowsTheAmountToTheFen() {
        app.logIn(1002L, 1, 0);
        Bundle extras = new Bundle();
        extras.putInt("from", 1);
        extras.putLong("schoolId", 1L);
        extras.putSerializable("transfer_data", new Gson().fromJson("{id:6,plaPayStatus:0,chaMoney:20000001,"
                + "payAccountName:'阳光幼儿园'}", PlanChargeMainDto.class));
        CompontentActivity screen = app.open(CompontentActivity.class, "yxb://payment_detail", extras).get();

        assertEquals("立即缴费  200,000.01元",
                ((TextView) screen.findViewById(R.id.fr_charge_detail_btn_pay)).getText().toString());
    }
}
