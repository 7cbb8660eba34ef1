/*
 * Pairs one ClassInfo with a list of ClassInfo; both fields keep the references the caller passed
 * in, with no copying.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.domain;

import com.welbera.cicada.business.contact.domain.ClassInfo;

import java.util.ArrayList;

/**
 * 切换班级 或者 变更班级后 更新界面
 */

public class UpdateClassEvent {

    public ClassInfo classInfo;
    public ArrayList<ClassInfo> classList;

    public UpdateClassEvent(ClassInfo classInfo,ArrayList<ClassInfo> classList) {
        this.classInfo = classInfo;
        this.classList = classList;
    }
}
