/*
 * Declares five Retrofit POST endpoints under the pay card path. Each takes a Request body and
 * returns an RxJava Observable of the parsed result: a Balance, a PayRecordInfo page, a list of
 * BankInfo, or an empty response for the SMS code and pay-to-card calls. Callers get an
 * implementation from RetrofitUtils and subscribe to it.
 */
package com.welbera.cicada.business.appliance.enchashment.model;

import com.welbera.cicada.business.appliance.enchashment.domain.Balance;
import com.welbera.cicada.business.appliance.enchashment.domain.BankInfo;
import com.welbera.cicada.business.appliance.enchashment.domain.PayRecordInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface EnchashmentModel {
    //获取提现余额
    @POST("/pay/payCard/balance")
    Observable<Balance> getEnchashmentMoney(@Body Request body);

    //获取提现记录列表
    @POST("/pay/payCard/pagePayCard")
    Observable<PayRecordInfo> getEnchashmentList(@Body Request body);

    //获取银行卡列表
    @POST("/pay/payCard/bankCards")
    Observable<List<BankInfo>> getBankList(@Body Request body);

    //获取短信验证码
    @POST("/pay/payCard/sendSmsCode")
    Observable<ResponseEmpty> getSmsCode(@Body Request body);

    //提现到银行卡
    @POST("/pay/payCard/pay2Card")
    Observable<ResponseEmpty> pay2Card(@Body Request body);
}
