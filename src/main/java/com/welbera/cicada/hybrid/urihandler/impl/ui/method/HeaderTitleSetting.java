/*
 * Implements "ui.header.setTitle": the JSON parameters are parsed into Param, and its title is
 * passed to IHybridView.setTitle, returning true. Parameters that fail to parse leave the title
 * unchanged and return false. The title is passed as parsed, with no check for an empty value.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.method;

import com.welbera.cicada.hybrid.urihandler.IHybridView;
import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.utils.JsonUtils;

public class HeaderTitleSetting implements IUriMethod {

    private IHybridView hybridView;

    public HeaderTitleSetting(IHybridView hybridView) {
        this.hybridView = hybridView;
    }

    @Override
    public String getName() {
        return "ui.header.setTitle";
    }

    @Override
    public boolean doMethod(String params) {
        Param param = JsonUtils.jsonToObject(params, Param.class);
        if (param != null){
            hybridView.setTitle(param.getTitle());
            return true;
        }
        return false;
    }



    private class Param {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
