package com.welbera.cicada.business.appliance.material.domain;

// 事件 List 刷新
public class EmsgRefreshList {
}
