package com.welbera.cicada.hybrid.urihandler;

/**
 * One operation that the page can call by name.
 */
public interface IUriMethod {

    /**
     * doMethod
     *
     * @param params
     * @return 是否处理
     */
    boolean doMethod(String params);

    /**
     * The key used to register the method. Two methods with the same name inside one handler
     * replace each other.
     */
    String getName();

    // 回调JS：方法名、回调参数
    String JS_CALL_BACK_FORMAT = "javascript:HybridJS.core.invokeWeb('%s','%s')";
}
