package com.welbera.cicada.hybrid.ui.header;

/**
 * A button in the header that the page sets: type 1 shows an icon (value is a known icon name such
 * as "icon-share", or an image address), type 2 shows the text value in the given style. Tapping
 * it calls the page function req_fun.
 */
public class Action {
    private int type;
    private String value;
    private Style style;
    private String req_fun;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public String getReq_fun() {
        return req_fun;
    }

    public void setReq_fun(String req_fun) {
        this.req_fun = req_fun;
    }
}
