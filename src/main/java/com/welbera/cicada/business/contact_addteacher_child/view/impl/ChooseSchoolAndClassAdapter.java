/*
 * List adapter for the school/class picker, where each ChooseSchoolAndClassInfo is drawn by one of
 * three registered delegates: section titles, class rows and school rows.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.impl;

import android.content.Context;

import com.welbera.cicada.business.contact_addteacher_child.domain.ChooseSchoolAndClassInfo;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.ChooseSchoolAndClassDelegate.ChooseClassDelegate;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.ChooseSchoolAndClassDelegate.ChoosetSchoolDelegate;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.ChooseSchoolAndClassDelegate.TitleDelegate;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ChooseSchoolAndClassAdapter extends MultiItemTypeAdapter<ChooseSchoolAndClassInfo> {

    /**
     * chooseSchool is passed only to the school delegate; title and class rows draw the same way
     * in both modes.
     */
    public ChooseSchoolAndClassAdapter(Context context, List<ChooseSchoolAndClassInfo> datas,boolean chooseSchool) {
        super(context, datas);
        addItemViewDelegate(new TitleDelegate(context));
        addItemViewDelegate(new ChooseClassDelegate(context));
        addItemViewDelegate(new ChoosetSchoolDelegate(context, chooseSchool));
    }



}
