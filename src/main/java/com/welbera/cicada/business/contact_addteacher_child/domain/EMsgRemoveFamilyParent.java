/*
 * Message object with two constructors, each filling just one payload: a ContextUserInfo or an
 * AddChildRequestData.FamilyListBean. The other payload stays null, so a receiver has to check
 * which one is set.
 */
package com.welbera.cicada.business.contact_addteacher_child.domain;

import com.welbera.cicada.business.contact.domain.ContextUserInfo;

public class EMsgRemoveFamilyParent {
    public ContextUserInfo userInfo;
    AddChildRequestData.FamilyListBean familyListBean;

    public EMsgRemoveFamilyParent(ContextUserInfo userInfo){
        this.userInfo=userInfo;
    }

    public AddChildRequestData.FamilyListBean getFamilyListBean() {
        return familyListBean;
    }

    public void setFamilyListBean(AddChildRequestData.FamilyListBean familyListBean) {
        this.familyListBean = familyListBean;
    }

    public EMsgRemoveFamilyParent(AddChildRequestData.FamilyListBean familyListBean){
        this.familyListBean=familyListBean;
    }

}
