/*
 * Contract for a personal page that shows messages aimed at a user. It has callbacks for loading
 * those messages or failing to, praising or hiding one, and loading replies.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.cicada.business.appliance.fresh.domain.FreshInfo;
import com.welbera.cicada.business.appliance.fresh.domain.Reply;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IPersonCenterView extends IBaseView{
    void getMessageByTargetUserSuccess(List<FreshInfo> freshInfoList);
    void getMessageByTargetUserFailed();
    void praiseMessageSuccess();
    void hiddenMessageSuccess();
    void getCommentListSuccess(List<Reply> replyList);
}
