/*
 * View contract for a notice list screen. It receives a page of notices and whether that page
 * replaces the current list.
 */
package com.welbera.cicada.business.msg.view;

import com.welbera.cicada.business.msg.domain.BizNoticeMsg;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

/**
 * 公共消息或功能消息展示页面
 */

public interface INoticeView extends IBaseView {
    void showNotices(List<BizNoticeMsg> noticeMsgs, boolean isRefreshData);

}
