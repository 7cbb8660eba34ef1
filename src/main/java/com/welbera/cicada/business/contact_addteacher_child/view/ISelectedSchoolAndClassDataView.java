package com.welbera.cicada.business.contact_addteacher_child.view;

import com.welbera.cicada.business.contact_addteacher_child.domain.ChooseSchoolAndClassInfo;

import java.util.List;

/**************************************************************
 *                   
 * 选择班级页面输出已选班级数据
 **************************************************************/

public interface ISelectedSchoolAndClassDataView {
	/**
	 * 输出已选班级数据
	 * @param selectedDatas
	 */
	public void selectedData(List<ChooseSchoolAndClassInfo> selectedDatas);
}
