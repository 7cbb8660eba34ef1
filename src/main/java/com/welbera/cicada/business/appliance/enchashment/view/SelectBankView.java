/*
 * A single callback that delivers the loaded list of bank entries to a bank-selection view, on top
 * of the base view contract.
 */
package com.welbera.cicada.business.appliance.enchashment.view;

import com.welbera.cicada.business.appliance.enchashment.domain.BankInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface SelectBankView extends IBaseView{
    void getBankListSuccess(List<BankInfo> bankInfos);
}
