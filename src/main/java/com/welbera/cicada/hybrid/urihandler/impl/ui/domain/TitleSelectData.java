package com.welbera.cicada.hybrid.urihandler.impl.ui.domain;

import com.alibaba.fastjson.JSON;

/**
 * One entry of the title selection list a page sets ("ui.header.setMiddleSelect"): the label
 * shown and the value the page gives it. The chosen entry goes back to the page as its JSON
 * (toString).
 */
public class TitleSelectData {
    private String label;
    private String value;

    public TitleSelectData() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The entry as JSON, for example {"label":"小一班","value":"12"}.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
