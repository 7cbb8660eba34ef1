/*
 * Declares the callbacks a charge screen implements to receive results: a charge report, charge
 * class data, charge info, income and payment info, and a plan-charge report, plus failure, status
 * and remind notices. It extends IncomeExpendView and repeats getIncomeExpendList and Faild with
 * the same signatures, so one method body serves both.
 */
package com.welbera.cicada.business.appliance.finance.view;

import com.welbera.cicada.business.appliance.finance.domain.ChargeClassInfo;
import com.welbera.cicada.business.appliance.finance.domain.ChargeInfo;
import com.welbera.cicada.business.appliance.finance.domain.ChargePlanReport;
import com.welbera.cicada.business.appliance.finance.domain.ChargeReport;
import com.welbera.cicada.business.appliance.finance.domain.Income;
import com.welbera.cicada.business.appliance.finance.domain.IncomePaymentInfo;

import java.util.List;

public interface ChargeInfoView extends IncomeExpendView {

    void getChargeReportSuccess(ChargeReport mReport);

    void getHasChargeAndPlanChargeList(ChargeClassInfo mList);

    void getIncomeExpendList(List<Income> mList);

    void getChargeInfoSuccess(ChargeInfo mList);

    void getIncomeAndPaymentSuccess(IncomePaymentInfo mList);

    void getHasChargePlanChargeReport(ChargePlanReport mReport);

    void Faild();

    void notifyStatus(boolean isSuccess);

    void remindSuccess();

    void getChargeClassSuccess(ChargeClassInfo mInfo);
}
