/*
 * Completion callbacks for adding, saving and deleting staff; none carries data, only the fact
 * that the operation succeeded.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view;

import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface StaffView extends BaseView,IBaseView{
    //新增员工完成
    void addStaffSuccess();

    //保存职工信息完成
    void saveStaffSuccess();

    //删除人员
    void deleteStaffSuccess();

}
