/*
 * Callbacks for publishing an enchashment: the SMS code was sent, publishing succeeded, or a code
 * error arrived with its message.
 */
package com.welbera.cicada.business.appliance.enchashment.view;

import com.welbera.startup.common.ui.activity.IBaseView;

public interface PublishEnchashmentView extends IBaseView {
    void getSmsCodeSuccess();

    void publishEnchashmentSuccess();

    void codeError(String msg);
}
