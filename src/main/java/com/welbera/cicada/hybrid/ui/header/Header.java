/*
 * Plain holder mirroring the header JSON protocol: a title, two lists of Action entries and a
 * theme string, each exposed through an unchecked getter and setter, so any field that is never
 * set stays null.
 */
package com.welbera.cicada.hybrid.ui.header;

import java.util.List;

/**
 * header数据模型对应json协议
 */
public class Header {
    private String title;
    private List<Action> left;
    private List<Action> right;
    private String theme;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Action> getLeft() {
        return left;
    }

    public void setLeft(List<Action> left) {
        this.left = left;
    }

    public List<Action> getRight() {
        return right;
    }

    public void setRight(List<Action> right) {
        this.right = right;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
