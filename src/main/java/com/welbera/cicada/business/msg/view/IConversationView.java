/*
 * Callback through which a conversation screen receives the full loaded conversation list.
 */
package com.welbera.cicada.business.msg.view;

import com.welbera.cicada.business.msg.domain.BizConversation;

import java.util.List;

public interface IConversationView {
    void loadAllConversationSuccess(List<BizConversation> conversations);
}
