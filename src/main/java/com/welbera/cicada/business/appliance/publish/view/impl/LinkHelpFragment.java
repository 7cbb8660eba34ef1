/*
 * Shows one full-screen help image, picking the attendance guide picture or the link help picture
 * from the fragment's arguments.
 */
package com.welbera.cicada.business.appliance.publish.view.impl;

import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.fragment.BaseFragment;

public class LinkHelpFragment extends BaseFragment {

    private ImageView imageView;

    public LinkHelpFragment() {
        super(R.layout.fr_linkhelp);
    }

    @Override
    protected void InitView() {
        imageView = (ImageView) rootView.findViewById(R.id.iv_guide_doc);
        // getArguments must be non-null here; a missing key reads as 0, which selects the link
        // help image.
        if (getArguments().getInt("attendance_month_guide")==1){
            imageView.setImageResource(R.drawable.icon_attendance_guide);
        } else {
            imageView.setImageResource(R.drawable.link_help);
        }
    }
}
