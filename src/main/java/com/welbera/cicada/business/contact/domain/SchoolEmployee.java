package com.welbera.cicada.business.contact.domain;

import java.util.List;

/**
 * The teachers of the user's classes, as the server sends them.
 */
public class SchoolEmployee {

    private List<ContextUserInfo> rows;

    public SchoolEmployee() {
    }

    public List<ContextUserInfo> getRows() {
        return rows;
    }

    public void setRows(List<ContextUserInfo> rows) {
        this.rows = rows;
    }
}
