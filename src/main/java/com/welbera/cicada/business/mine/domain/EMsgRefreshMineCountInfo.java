package com.welbera.cicada.business.mine.domain;

//通知刷新 我的中 的计数信息
public class EMsgRefreshMineCountInfo {
}
