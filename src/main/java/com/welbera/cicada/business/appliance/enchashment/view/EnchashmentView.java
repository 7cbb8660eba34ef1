/*
 * Callbacks through which the enchashment screen receives a page of pay records, the balance, or a
 * failure signal, on top of the base view contract.
 */
package com.welbera.cicada.business.appliance.enchashment.view;

import com.welbera.cicada.business.appliance.enchashment.domain.Balance;
import com.welbera.cicada.business.appliance.enchashment.domain.PayRecord;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface EnchashmentView extends IBaseView {
    void getEnchashmentList(List<PayRecord> list);

    void getEnchashmentMoney(Balance balance);

    void Faild();
}
