package com.welbera.cicada.business.appliance.home.domain;

import java.util.List;

/**
 * 应用首页的一个分组：标题（如“基础应用”“常用应用”）和组内的应用。
 */
public class BizAppliance {
    private String title;
    private List<ApplianceInfo> mList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ApplianceInfo> getmList() {
        return mList;
    }

    public void setmList(List<ApplianceInfo> mList) {
        this.mList = mList;
    }
}
