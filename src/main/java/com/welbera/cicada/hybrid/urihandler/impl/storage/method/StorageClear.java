package com.welbera.cicada.hybrid.urihandler.impl.storage.method;

import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.utils.WebLocalStorage;

/**
 * 清空数据: removes everything pages stored for the current user.
 */
public class StorageClear implements IUriMethod {

    @Override
    public String getName() {
        return "storage.map.clear";
    }

    @Override
    public boolean doMethod(String params) {
        WebLocalStorage.getInstance().clearData();
        return true;
    }
}
