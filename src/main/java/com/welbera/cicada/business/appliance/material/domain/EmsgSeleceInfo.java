package com.welbera.cicada.business.appliance.material.domain;

/**
 * The choice made on the picker screen. type: 1 业务公司, 2 部门, 3 班级, 4 申请人; id and name
 * are those of the chosen company, department, class or person.
 */
public class EmsgSeleceInfo {
    public int type;
    public Long id;
    public String name;

    public EmsgSeleceInfo(int type, Long id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }
}
