/*
 * Contract for the card record screen: base view calls plus receiving the loaded map of keys to
 * record lists.
 */
package com.welbera.cicada.business.cardRecord.view;

import com.welbera.cicada.business.cardRecord.domain.CardRecord;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;
import java.util.Map;

public interface ICardRecordView extends IBaseView {

    void showCardRecord(Map<String,List<CardRecord>> carRecordList);
}
