/*
 * Shared dispatch for URI handlers: a subclass fills methodMap in registerMethod(), and handleUri
 * looks up the called method by its name and runs it with the raw parameter string.
 */
package com.welbera.cicada.hybrid.urihandler.impl;

import android.content.Context;

import com.welbera.cicada.hybrid.urihandler.IUriHandler;
import com.welbera.cicada.hybrid.urihandler.IUriMethod;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseUriHandler implements IUriHandler {
    protected Context context;

    public BaseUriHandler(Context context){
        this.context = context;
    }

    protected Map<String, IUriMethod> methodMap = new HashMap<>();

    /**
     * Keyed by getName(), so a second method with the same name replaces the first.
     */
    protected void registerMethod(IUriMethod method) {
        methodMap.put(method.getName(), method);
    }


    @Override
    public void unregisterMethod() {
        if (methodMap != null) {
            methodMap.clear();
        }
    }

    @Override
    public boolean handleUri(MethodInfo methodInfo) {
        IUriMethod uriMethod = methodMap.get(methodInfo.getName());
        // An unknown name, or any call made before registerMethod(), yields false, meaning not
        // handled.
        return uriMethod != null ? uriMethod.doMethod(methodInfo.getParams()) : false;
    }

    @Override
    public abstract void registerMethod();
}
