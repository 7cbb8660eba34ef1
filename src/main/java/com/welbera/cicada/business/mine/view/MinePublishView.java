/*
 * Callback contract for the user's own published posts: list loaded, post deleted, failure with
 * code and message, and toggling a loading indicator.
 */
package com.welbera.cicada.business.mine.view;

import com.welbera.cicada.business.mine.domain.PublishInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface MinePublishView extends IBaseView {

    /**
     *获取动态列表成功
     */
    void getMyPublishListSuccess(List<PublishInfo> publishInfos);

    /**
     *获取删除成功
     */
    void deletePublishSuccess();

    void Faild(String code, String message);

    void showOrHideLoadingIndicator(boolean show);

}
