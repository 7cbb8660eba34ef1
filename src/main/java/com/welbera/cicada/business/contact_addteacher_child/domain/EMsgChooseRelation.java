package com.welbera.cicada.business.contact_addteacher_child.domain;

/**
 * Event posted when the user picks a relation (such as 爸爸 or 妈妈) on the relation list.
 */
public class EMsgChooseRelation {

    private String relation;

    public EMsgChooseRelation(String relation) {
        this.relation = relation;
    }

    public String getRelation() {
        return relation;
    }
}
