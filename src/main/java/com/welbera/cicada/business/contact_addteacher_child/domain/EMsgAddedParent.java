/*
 * Message object that carries one AddChildRequestData.FamilyListBean, set by the constructor and
 * replaceable through the setter; the bean reference is stored as given.
 */
package com.welbera.cicada.business.contact_addteacher_child.domain;

public class EMsgAddedParent {

    private AddChildRequestData.FamilyListBean familyListBean;

    public AddChildRequestData.FamilyListBean getFamilyListBean() {
        return familyListBean;
    }

    public void setFamilyListBean(AddChildRequestData.FamilyListBean familyListBean) {
        this.familyListBean = familyListBean;
    }

    public EMsgAddedParent(AddChildRequestData.FamilyListBean familyListBean){
        this.familyListBean=familyListBean;
    }
}
