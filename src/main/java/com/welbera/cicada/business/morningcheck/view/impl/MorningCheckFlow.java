/*
 * Fragment that shows the fr_morning_check_flow layout and, once the views are bound, sizes ll_xts
 * so its height tracks the screen width.
 */
package com.welbera.cicada.business.morningcheck.view.impl;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.ScreenUtils;

public class MorningCheckFlow extends BaseFragment {

    @BindView(R.id.morning_check_flow_xts)
    RelativeLayout ll_xts;

    public MorningCheckFlow() {
        super(R.layout.fr_morning_check_flow);
    }

    @Override
    protected void InitView() {
        // Sets height to 70% of the screen width minus a 40dp margin, the same ratio the photo
        // cards use but with a smaller margin; the cast requires ll_xts to sit inside a
        // LinearLayout.
        LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams) ll_xts.getLayoutParams();
        int width = ScreenUtils.getScreenWidth(getContext());
        int marginWidth = ScreenUtils.dip2px(getContext(), 40);
        params.height = (int)((width - marginWidth)*0.7);
        ll_xts.setLayoutParams(params);
    }
}
