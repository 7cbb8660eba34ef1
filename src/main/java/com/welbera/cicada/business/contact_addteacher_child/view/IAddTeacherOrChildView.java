/*
 * Callback contract for a view that is told, through one boolean, whether adding a teacher or
 * child succeeded.
 */
package com.welbera.cicada.business.contact_addteacher_child.view;

import com.welbera.startup.common.ui.activity.IBaseView;

/**************************************************************
 *
 * 添加教职工或孩子请求
 **************************************************************/
public interface IAddTeacherOrChildView extends IBaseView{
	void addTeacherOrChildSuccess(boolean isSuccess);
}
