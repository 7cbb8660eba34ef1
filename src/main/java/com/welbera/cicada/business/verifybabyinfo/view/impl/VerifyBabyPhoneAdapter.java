package com.welbera.cicada.business.verifybabyinfo.view.impl;

import android.content.Context;

import com.welbera.cicada.business.verifybabyinfo.domain.BizVerifybabyInfo;
import com.welbera.cicada.business.verifybabyinfo.view.delegate.ClassDelegate;
import com.welbera.cicada.business.verifybabyinfo.view.delegate.RelationDelegate;
import com.welbera.cicada.business.verifybabyinfo.view.delegate.TitleDelegate;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Shows a mixed list of title, class and relative rows for BizVerifybabyInfo items. The base
 * adapter asks each delegate's isForViewType, and the three checks do not overlap: a relatives
 * bean means a relation row, and otherwise a title decides between a title row and a class row.
 */
public class VerifyBabyPhoneAdapter extends MultiItemTypeAdapter<BizVerifybabyInfo> {
    public VerifyBabyPhoneAdapter(Context context, List<BizVerifybabyInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new TitleDelegate(mContext));
        addItemViewDelegate(new ClassDelegate(mContext));
        // Passes itself in so that RelationDelegate can compare a row's position with the data
        // size.
        addItemViewDelegate(new RelationDelegate(mContext, this));
    }
}
