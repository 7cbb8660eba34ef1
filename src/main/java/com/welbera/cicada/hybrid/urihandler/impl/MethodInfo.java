package com.welbera.cicada.hybrid.urihandler.impl;

/**
 * One call from the page: the method name (the URI path with dots, for example
 * "ui.header.update") and its parameters as a JSON object string built from the query.
 */
public class MethodInfo {
    private String name;
    private String params;

    public MethodInfo(String name, String params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }
}
