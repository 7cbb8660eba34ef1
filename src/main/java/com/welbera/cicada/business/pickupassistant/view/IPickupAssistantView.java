/*
 * Declares the pickup assistant screen's callbacks for children, card records and card lists. It
 * also covers the current child's header info and a failed card-record load.
 */
package com.welbera.cicada.business.pickupassistant.view;

import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;
import com.welbera.cicada.business.pickupassistant.domain.CardRecordInfo;
import com.welbera.cicada.business.pickupassistant.domain.SchoolChildInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IPickupAssistantView extends IBaseView {


    /**
     * 获取孩子信息（多孩，多园）
     *
     * @param childInfos
     */
    void showChildren(List<SchoolChildInfo> childInfos);

    /**
     * 获取悦考勤出入园卡详情
     *
     * @param cardRecordInfos
     */
    void showCardRecords(List<CardRecordInfo> cardRecordInfos, int rollUpStupid);

    /**
     * 显示孩子头像,学校名等相关信息
     *
     * @param childInfo
     */
    void setCurChildInfo(SchoolChildInfo childInfo);


    /**
     * Called when loading card records fails, in place of showCardRecords.
     */
    void getCardRecordFailed();

    void cardInfoList(List<AttendanceCardInfo> cardInfoList);
}
