package com.welbera.cicada.hybrid.urihandler.impl.storage.method;

import android.text.TextUtils;

import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.utils.JsonUtils;
import com.welbera.cicada.hybrid.utils.WebLocalStorage;

/**
 * 删除数据: removes what is stored under key.
 */
public class StorageRemoveItem implements IUriMethod {

    @Override
    public String getName() {
        return "storage.map.removeItem";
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
        WebLocalStorage.getInstance().remove(param.getKey());
        return true;
    }

    private class Param {
        private String key;

        public String getKey() {
            return key;
        }
    }
}
