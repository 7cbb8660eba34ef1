/*
 * Holds one list of SalaryListItem values behind a plain getter and setter, with no default or
 * checks.
 */
package com.welbera.cicada.business.appliance.salary.domain;

import java.util.List;

public class SalaryList {

    private List<SalaryListItem> list;

    public List<SalaryListItem> getList() {
        return list;
    }

    public void setList(List<SalaryListItem> list) {
        this.list = list;
    }
}
