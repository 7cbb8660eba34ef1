/*
 * Callbacks through which the salary presenter hands a fragment one salary's detail and reports
 * that deleting it succeeded.
 */
package com.welbera.cicada.business.appliance.salary.view;

import com.welbera.cicada.business.appliance.salary.domain.SalaryDetail;
import com.welbera.startup.common.ui.activity.IBaseView;

/**
 * @Description: 工资明细
 */
public interface SalaryDetailView extends IBaseView{
    void getSalaryDetail(SalaryDetail msg);

    void deleteSalarySuccess();
}
