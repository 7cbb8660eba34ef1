package com.welbera.cicada.business.appliance.fresh.domain;

/**
 * 一张图片（图片网格里的一格），或链接解析后带回的图片地址。
 */
public class ImageInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
