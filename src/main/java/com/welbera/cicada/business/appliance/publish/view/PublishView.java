package com.welbera.cicada.business.appliance.publish.view;

import com.welbera.cicada.business.appliance.fresh.domain.ImageInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.http.domain.UploadResult;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

/**
 * Callbacks of the publish screens: a message sent, a link resolved, an upload token or finished
 * uploads, and a date picked in the time dialog. Failures arrive through BaseView.Faild with an
 * empty message; the error text is shown by ExceptionProcessor.
 */
public interface PublishView extends BaseView, IBaseView {

    void publishSuccess();

    void getLinkInfoSuccess(ImageInfo info);

    void getUploadTokenSuccess(UploadToken uploadToken);

    /**
     * Pictures uploaded, in the order they were picked. tempList holds the compressed copies the
     * screen may delete afterwards.
     */
    void uploadPicFileSuccess(List<UploadResult> uploadList, List<String> tempList);

    void uploadVoiceFileSuccess(List<UploadResult> uploadList);

    void uploadVideoFileSuccess(List<UploadResult> uploadList);

    /**
     * The date picked in the time dialog; type is the code the screen passed when opening it.
     */
    void setTime(int type, String time);
}
