package com.welbera.cicada.hybrid.urihandler.impl.storage.method;

import android.text.TextUtils;

import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.utils.JsonUtils;
import com.welbera.cicada.hybrid.utils.WebLocalStorage;

/**
 * 保存数据: stores value under key, replacing what was there.
 */
public class StorageSetItem implements IUriMethod {

    @Override
    public String getName() {
        return "storage.map.setItem";
    }

    /**
     * Returns false when the parameters do not parse or carry no key.
     */
    @Override
    public boolean doMethod(String params) {
        Param param = JsonUtils.jsonToObject(params, Param.class);
        if (param == null || TextUtils.isEmpty(param.getKey())) {
            return false;
        }
        WebLocalStorage.getInstance().setStringValue(param.getKey(), param.getValue());
        return true;
    }

    private class Param {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
