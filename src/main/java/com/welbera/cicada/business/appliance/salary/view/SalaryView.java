/*
 * Callback through which the salary presenter hands a fragment the list of salary entries to show.
 */
package com.welbera.cicada.business.appliance.salary.view;

import com.welbera.cicada.business.appliance.salary.domain.SalaryListItem;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

/**
 * @Description: 我的工资列表
 */
public interface SalaryView extends IBaseView{
    void getSalaryList(List<SalaryListItem> list);
}
