/*
 * Handles ui.loading.toggle by showing or dismissing the base view's wait dialog, according to the
 * show flag in the request JSON.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.method;

import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.utils.JsonUtils;
import com.welbera.startup.common.ui.activity.IBaseView;

/**
 * 控制webView利用Loading
 */
public class LoadingToggle implements IUriMethod {


    private IBaseView baseView;
    public LoadingToggle(IBaseView baseView){
        this.baseView = baseView;
    }

    @Override
    public String getName() {
        return "ui.loading.toggle";
    }

    @Override
    public boolean doMethod(String params) {
        Param param = JsonUtils.jsonToObject(params,Param.class);
        // Boolean.parseBoolean is true only for "true" in any letter case. So "TRUE" shows the
        // dialog, while "1", a missing flag or unparsable params all dismiss it.
        if(param != null && Boolean.parseBoolean(param.getShow())){
            baseView.showWaitDialog();
        }else{
            baseView.dismissWaitDialog();
        }

        return true;
    }


    private  class Param{
        private String show;

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }
    }

}
