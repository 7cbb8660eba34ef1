package com.welbera.cicada.hybrid.urihandler.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The answer handed to the page through HybridJS.core.invokeWeb: the page function to call
 * (res_fun), a return code ("200" handled, "500" failed, "0000000" for notifications) and an
 * optional result. toString gives the JSON the page reads; fields left null are left out.
 */
public class JsCallBack {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private String res_fun;
    private String rtnCode;
    private Result result;

    public void setRes_fun(String res_fun) {
        this.res_fun = res_fun;
    }

    public void setRtnCode(String rtnCode) {
        this.rtnCode = rtnCode;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * The JSON form, for example {"res_fun":"cb1","rtnCode":"200","result":{"event":"","data":"dHJ1ZQ=="}}.
     */
    @Override
    public String toString() {
        return GSON.toJson(this);
    }

    /**
     * The result part: the event name (for notifications) and the data, which callers send Base64
     * encoded when it is free text.
     */
    public static class Result {
        private String event;
        private String data;

        public Result() {
        }

        public Result(String data) {
            this.data = data;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
