/*
 * Plain mutable event holder. Each of its three constructors fills only its own fields: a name, a
 * flag, or positions with an id and a selection state. Every other field keeps the Java default of
 * 0, null or false.
 */
package com.welbera.cicada.business.appliance.fresh.domain;

public class ClassMaterEvent {
    public ClassMaterEvent(String name) {
        this.name = name;
    }

    public ClassMaterEvent(int flag) {
        this.flag = flag;
    }

    public int flag;//标志位

    public int parentPosition;
    public int basePosition;
    public int currentPosition;//当前位置
    public String name;//名字
    public Long id;
    public boolean isSelect;

    public ClassMaterEvent(int currentPosition, int parentPosition, int basePosition, String name, Long id, boolean isSelect) {
        this.currentPosition = currentPosition;
        this.parentPosition = parentPosition;
        this.basePosition = basePosition;
        this.name = name;
        this.id = id;
        this.isSelect = isSelect;
    }
}
