/*
 * Result callbacks for the class management screen; their parameter types line up with RoleModel
 * replies, such as GradeInfo lists for class sizes and grades and ClassInfos after creating a
 * class.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view;

import com.welbera.cicada.business.appliance.schoolmanagement.domain.ClassInfos;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.GradeInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

/**
 * Extends both BaseView and IBaseView, so every implementer must also supply the members of both
 * base interfaces.
 */
public interface ClassView  extends BaseView,IBaseView {
    //显示时间
    void setTime(String time);

    //更新班级成功
    void updateClassSuccess();

    //获取班级规模列表
    void getClassNumberListSuccess(List<GradeInfo> classNumberList);

    //获取年级列表
    void getGradeListSuccess(List<GradeInfo> gradeInfo);

    //创建班级信息完成
    void createClassSuccess(ClassInfos classInfos);

    //删除班级
    void deleteClassSuccess();
}
