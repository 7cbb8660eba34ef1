/*
 * Groups named URI methods under a path prefix: a handler registers its methods, dispatches calls
 * to them by name and clears them when unloaded.
 */
package com.welbera.cicada.hybrid.urihandler;

import com.welbera.cicada.hybrid.urihandler.impl.MethodInfo;

public interface IUriHandler {
    /**
     * 载入和卸载的方法
     */
    void registerMethod();

    void unregisterMethod();

    /**
     * 该处理器的名称前缀
     *
     * @return
     */
    String getHandlerName();

    /**
     * 处理方法调用
     *
     * @param methodInfo
     * @return 是否处理
     */
    boolean handleUri(MethodInfo methodInfo);
}
