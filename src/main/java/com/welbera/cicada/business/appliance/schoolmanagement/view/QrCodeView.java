/*
 * Receives the school QR code as a URL string once it is available.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view;

import com.welbera.startup.common.ui.activity.IBaseView;

public interface QrCodeView extends IBaseView{
    void getQrCodeSuccess(String qrCodeUrl);
}
