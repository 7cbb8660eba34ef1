/*
 * Callback contract for the personal home screen: callers report counts, the sign-in result, user
 * info and frequent contacts, and can ask it to show a toast or report a failure code and message.
 */
package com.welbera.cicada.business.mine.view;

import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.mine.domain.CountInfo;
import com.welbera.cicada.business.mine.domain.SignInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface MineView extends IBaseView {
    //获取统计数量成功
    void getCountSuccess(CountInfo countInfo);

    //签到
    void signSuccess(SignInfo signInfo);

    //获取个人信息成功
    void getUserInfoSuccess(ContextUserInfo userInfo);

    //获取常用联系人成功
    void getUserContaxtSuccess(ContextInfo contextInfo);


    void showToastInfo(String info);

    void Faild(String code, String message);

}
