/*
 * Holds one public, mutable Integer count, set through the constructor and read directly.
 */
package com.welbera.cicada.business.appliance.homework.domain;

/**
 * @ClassName HomeWorkEvent
 * @Description 作业事件
 */
public class HomeWorkEvent {

    public Integer size;

    public HomeWorkEvent(Integer size) {
        this.size = size;
    }
}
