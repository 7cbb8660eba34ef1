/*
 * Handles ui.toast.toggle by showing a toast with the request's message or cancelling the current
 * one. doMethod parses the request JSON into ToggleParam and reads its fields. toggle then shows
 * or cancels the toast through ToastUtils.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.method;

import android.content.Context;
import android.text.TextUtils;

import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.utils.JsonUtils;
import com.welbera.startup.common.utils.ToastUtils;

/**
 * 控制webView利用Toast
 */
public class ToastToggle implements IUriMethod {

    private Context context;

    public ToastToggle(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return "ui.toast.toggle";
    }

    @Override
    public boolean doMethod(String params) {
        ToggleParam param = JsonUtils.jsonToObject(params, ToggleParam.class);
        String message = param.getMessage();
        // Only "true" in any letter case shows the toast. Any other value, including a missing
        // show field, cancels it.
        boolean isShow = Boolean.parseBoolean(param.getShow());
        int duration = 0;
        if (!TextUtils.isEmpty(param.getDuration())) {
            try {
                duration = Integer.parseInt(param.getDuration());
            } catch (NumberFormatException e) {
                duration = 0;
            }
        }

        toggle(message, isShow, duration);

        return true;
    }

    /**
     * 显示和隐藏Toast
     *
     * @param promptContent
     * @param isShow
     * @param duration
     */
    private void toggle(String promptContent, boolean isShow, int duration) {

        if (isShow) {
            ToastUtils.showToastImage(context, promptContent, 0);
        } else {
            ToastUtils.cancel();
        }
    }

    /**
     * Every request field arrives as a string, show and duration included. doMethod converts them.
     */
    public class ToggleParam {

        private String message;

        private String show;

        private String duration;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
