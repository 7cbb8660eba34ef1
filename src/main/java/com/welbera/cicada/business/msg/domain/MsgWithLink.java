package com.welbera.cicada.business.msg.domain;

/**
 * Body of a chat text that carries a link ("joinClass" and "txt" messages), sent as JSON text: the
 * part of content equal to linkText is shown as a link that opens linkUrl (a web page or a yxb://
 * route).
 */
public class MsgWithLink {
    private String content;
    private String linkText;
    private String linkUrl;

    public MsgWithLink() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
