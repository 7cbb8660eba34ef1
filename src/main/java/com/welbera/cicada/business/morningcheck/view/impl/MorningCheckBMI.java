/*
 * Fragment that shows the fr_morning_check_bmi layout and does no view setup of its own.
 */
package com.welbera.cicada.business.morningcheck.view.impl;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.fragment.BaseFragment;

public class MorningCheckBMI extends BaseFragment {
    public MorningCheckBMI() {
        super(R.layout.fr_morning_check_bmi);
    }

    @Override
    protected void InitView() {

    }

}
