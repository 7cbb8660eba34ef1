package com.welbera.cicada.business.morningcheck.view;

import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.morningcheck.domain.MorningCheckInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

/**
 * View of a child's morning check: it is told which child was picked and receives that child's
 * check of the chosen day.
 */
public interface IMorningCheckView extends IBaseView {

    /**
     * A child was picked from the child selector.
     */
    void setCurChildInfo(ChildInfo childInfo);

    /**
     * The check of the requested day; null when the server has none.
     */
    void getMorningCheckInfo(MorningCheckInfo mInfo);
}
