/*
 * Callbacks for profile editing: success of a user or child update, and the upload token that must
 * arrive before an image is uploaded.
 */
package com.welbera.cicada.business.mine.view;

import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface IUpdateUserInfoView extends IBaseView {
    void updateUserInfoSuccess(String icon, String sex,String Name);
    void updateChildInfoSuccess();

    void getUploadTokenSuccess(UploadToken uploadToken);


}
