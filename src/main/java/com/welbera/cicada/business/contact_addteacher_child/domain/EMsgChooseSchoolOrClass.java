/*
 * Message object wrapping a list of ChooseSchoolAndClassInfo rows. The constructor and setter keep
 * the list reference itself, so later changes to that list show through the getter.
 */
package com.welbera.cicada.business.contact_addteacher_child.domain;

import java.util.List;

public class EMsgChooseSchoolOrClass {
    List<ChooseSchoolAndClassInfo> chooseSchoolAndClassInfoList;

    public EMsgChooseSchoolOrClass(List<ChooseSchoolAndClassInfo> chooseSchoolAndClassInfoList){
        this.chooseSchoolAndClassInfoList=chooseSchoolAndClassInfoList;
    }

    public List<ChooseSchoolAndClassInfo> getChooseSchoolAndClassInfoList() {
        return chooseSchoolAndClassInfoList;
    }

    public void setChooseSchoolAndClassInfoList(List<ChooseSchoolAndClassInfo> chooseSchoolAndClassInfoList) {
        this.chooseSchoolAndClassInfoList = chooseSchoolAndClassInfoList;
    }
}
