/*
 * Callback that receives a total unread count along with the ConversationPresenter passing it.
 */
package com.welbera.cicada.business.msg.view;

import com.welbera.cicada.business.msg.presenter.ConversationPresenter;

public interface IRefreshTotalUnReadCountView {
    void refreshTotalUnReadCount(int totalCount, ConversationPresenter presenter);
}
