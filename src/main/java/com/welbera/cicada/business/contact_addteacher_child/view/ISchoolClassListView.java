/*
 * Callback contract through which a presenter hands the view the finished flat list of title,
 * school and class rows to display.
 */
package com.welbera.cicada.business.contact_addteacher_child.view;

import com.welbera.cicada.business.contact_addteacher_child.domain.ChooseSchoolAndClassInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

/**************************************************************
 * 
 * 学校班级列表UI回调处理
 **************************************************************/
public interface ISchoolClassListView extends IBaseView{
	void showClassList(List<ChooseSchoolAndClassInfo> classInfoList);
}
