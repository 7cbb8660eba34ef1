/*
 * Contract for a class member screen that receives teachers and parents as user info lists and
 * students as child info lists, each through its own method.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IClassView extends IBaseView {

    void showTeacherList(List<ContextUserInfo> teacherList);

    void showParentList(List<ContextUserInfo> parentList);

    void showStudentList(List<ChildInfo> studentList);

}
