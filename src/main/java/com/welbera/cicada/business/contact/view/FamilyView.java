/*
 * Callbacks for a family screen: it receives family info, learns that leaving the family
 * succeeded, and gets the admin-check result as a flag.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.cicada.business.contact.domain.FamilyInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface FamilyView extends BaseView, IBaseView {
    void getFamilyInfoSuccess(FamilyInfo familyInfo);

    void levelFamilySuccess();

    void checkFamilyAdminSuccess(boolean isLevelFamily);
}
