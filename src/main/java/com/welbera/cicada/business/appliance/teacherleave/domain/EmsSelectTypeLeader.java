/*
 * Holds one selectable entry with a numeric type and display name, plus either a type id or a
 * leader id, depending on which constructor is used.
 */
package com.welbera.cicada.business.appliance.teacherleave.domain;

public class EmsSelectTypeLeader {
    public int type;
    public String name;
    public Long leaderId;
    public Integer typeId;

    public EmsSelectTypeLeader(int type,String name,Integer typeId){
        this.type = type;
        this.name = name;
        this.typeId = typeId;
    }
    public EmsSelectTypeLeader(int type,String name,Long leaderId){
        this.type = type;
        this.name = name;
        this.leaderId = leaderId;
    }

}
