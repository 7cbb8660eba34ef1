package com.welbera.cicada.business.appliance.fresh.domain;

/**
 * 分享过来的图文（消息的 shareJson，由 fastjson 解析）。The screens show title, or paper when the
 * title is empty, and open contenturl, or detailUrl when contenturl is empty.
 */
public class Cicada2RichTxtInfo {
    private String title;//标题
    private String paper;//摘要
    private String coverPic;//封面图
    private String contenturl;//正文地址
    private String detailUrl;//详情地址

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPaper() {
        return paper;
    }

    public void setPaper(String paper) {
        this.paper = paper;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getContenturl() {
        return contenturl;
    }

    public void setContenturl(String contenturl) {
        this.contenturl = contenturl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
