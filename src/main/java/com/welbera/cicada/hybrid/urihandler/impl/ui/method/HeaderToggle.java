/*
 * Implements "ui.header.toggle": it shows or hides the header through
 * IHybridView.setHeaderVisible, using the show field of the parsed JSON parameters, and returns
 * false when those fail to parse.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.method;

import com.welbera.cicada.hybrid.urihandler.IHybridView;
import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.utils.JsonUtils;

public class HeaderToggle implements IUriMethod {
    private IHybridView hybridView;

    public HeaderToggle(IHybridView hybridView) {
        this.hybridView = hybridView;
    }

    @Override
    public String getName() {
        return "ui.header.toggle";
    }

    @Override
    public boolean doMethod(String params) {
        Param param = JsonUtils.jsonToObject(params, Param.class);
        if (param != null){
            // show is text, not a JSON boolean. Boolean.parseBoolean gives true only for "true" in
            // any letter case, so "1", "yes" or a missing value hide the header.
            hybridView.setHeaderVisible(Boolean.parseBoolean(param.getShow()));
            return true;
        }
        return false;
    }

    private class Param{
        private String show;

        public Param(String show) {
            this.show = show;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }
    }
}
