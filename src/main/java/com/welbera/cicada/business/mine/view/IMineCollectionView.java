/*
 * Callback contract for the collection list screen: it receives the loaded CollectionInfo list, is
 * told when a deletion succeeded, gets failures as a code and message, and shows or hides a
 * loading indicator.
 */
package com.welbera.cicada.business.mine.view;

import com.welbera.cicada.business.mine.domain.CollectionInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IMineCollectionView extends BaseView,IBaseView {


    /**
     * 获取收藏列表成功
     * @param collectionInfos
     */
    void getMyCollectionSuccess(List<CollectionInfo> collectionInfos);

    /**
     * 删除收藏项
     */
    void deleteCollectionSuccess();

    @Override
    void Faild(String code, String message);

    @Override
    void showOrHideLoadingIndicator(boolean show);
}
