/*
 * Callbacks a presenter uses to hand results for one feed message's detail screen back to the UI:
 * the loaded message and its replies, completed praise, collect, comment and hide actions, a
 * display name, and a failure with an error code and message.
 */
package com.welbera.cicada.business.appliance.fresh.view;

import com.welbera.cicada.business.appliance.fresh.domain.FreshInfo;
import com.welbera.cicada.business.appliance.fresh.domain.Reply;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface FreshDetailView extends BaseView, IBaseView {


    void getFreshDetailSuccess(FreshInfo baseResult);

    void getCommentListSuccess(List<Reply> baseResult);

    void praiseMessageSuccess();

    void collectionSuccess();

    void commentSuccess();

    void hiddenMessageSuccess();

    void getFreshDetailFaild(String errorCode,String errorMessage);

    void getDisplayName(String name);


}
