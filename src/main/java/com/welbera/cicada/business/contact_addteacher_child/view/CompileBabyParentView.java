/*
 * Callback contract for a view that is told separately when an update and when a delete has
 * succeeded.
 */
package com.welbera.cicada.business.contact_addteacher_child.view;

import com.welbera.startup.common.ui.activity.IBaseView;

/**************************************************************
 *                   
 * 编辑更新孩子家长
 **************************************************************/
public interface CompileBabyParentView extends IBaseView{
	void updateSuccess();
	void deleteSuccess();
}
