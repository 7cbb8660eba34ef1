/*
 * Callbacks that PerfectInfoPresenter invokes on the main thread, each only while the view is not
 * destroyed; failures arrive through the inherited Faild method instead.
 */
package com.welbera.cicada.business.login.view;

import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.http.domain.UploadResult;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface  PerfectInfoView extends BaseView,IBaseView {

    void  getUploadTokenSuccess(UploadToken uploadToken);

    void  uploadPicSuccess(UploadResult uploadResult);

    void uploadInfoSuccess();

    void   getRoleInfoSuccess(RoleInfo roleInfo);

    /**
     * Shared by the child and teacher confirmation requests.
     */
    void   cinfirmInfoSuccess();
}
