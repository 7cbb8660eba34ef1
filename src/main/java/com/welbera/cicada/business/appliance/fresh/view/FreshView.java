/*
 * Callbacks through which the feed list screen receives loaded messages and replies, praise and
 * hide confirmations, and a clearList call carrying a message id, a fastjson avatar array and
 * school info.
 */
package com.welbera.cicada.business.appliance.fresh.view;

import com.alibaba.fastjson.JSONArray;
import com.welbera.cicada.business.appliance.fresh.domain.FreshInfo;
import com.welbera.cicada.business.appliance.fresh.domain.Reply;
import com.welbera.cicada.storage.db.model.BaseSchoolInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface FreshView extends BaseView, IBaseView {
    void getFreshListSuccess(List<FreshInfo> baseResult);

    void getCommentListSuccess(List<Reply> baseResult);

    void praiseMessageSuccess();

    void clearList(Long messageId, JSONArray avatars,BaseSchoolInfo baseSchoolInfo);

    void hiddenMessageSuccess();

}
