/*
 * Callbacks a homework detail screen implements to receive results: the comment list, a posted
 * comment, the homework itself, a failure as error code and message, and a display name.
 */
package com.welbera.cicada.business.appliance.homework.view;

import com.welbera.cicada.business.appliance.fresh.domain.Reply;
import com.welbera.cicada.business.appliance.homework.domain.HomeWorkInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface HomeWorkDetailView extends BaseView,IBaseView {
    void getCommentListSuccess(List<Reply> replyList);

    void commentSuccess();

    void getHomeWorkDetailSuccess(HomeWorkInfo homeWorkInfo);

    void getHomeWorkDetailFaild(String errorCode,String errorMessage);

    void getDisplayName(String displayName);
}
