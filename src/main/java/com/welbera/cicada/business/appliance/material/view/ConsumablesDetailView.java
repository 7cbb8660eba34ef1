/*
 * View contract for the goods detail screen: callbacks for saving, deleting and updating an item,
 * for a received UploadToken, and for a chosen date.
 */
package com.welbera.cicada.business.appliance.material.view;

import com.welbera.cicada.business.appliance.material.domain.MaterialItem;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface ConsumablesDetailView extends IBaseView {


    void addConsumablesSuccess(MaterialItem item);
    void deleteConsumablesSuccess();
    void getUploadTokenSuccess(UploadToken uploadToken);
    /**
     * Receives a picked year and month along with an int type that tells the view which date field
     * to update.
     */
    void setTime(int type, int year, int month);

    void updateConsumablesSuccess(MaterialItem item);
}
