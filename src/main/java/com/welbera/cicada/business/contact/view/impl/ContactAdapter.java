/*
 * Contact list adapter for BizContactInfo items that registers family, school, class and user item
 * delegates with MultiItemTypeAdapter. The user delegate also receives the data list in its
 * constructor, so setDatas is overridden to forward every new list to it as well as to the base
 * adapter.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.content.Context;

import com.welbera.cicada.business.contact.domain.BizContactInfo;
import com.welbera.cicada.business.contact.view.delegate.contactdelegate.ContactClassDelegate;
import com.welbera.cicada.business.contact.view.delegate.contactdelegate.ContactFamilyDelegate;
import com.welbera.cicada.business.contact.view.delegate.contactdelegate.ContactSchoolDelegate;
import com.welbera.cicada.business.contact.view.delegate.contactdelegate.ContactUserDelegate;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ContactAdapter extends MultiItemTypeAdapter<BizContactInfo> {

    /**
     * Kept as a field so setDatas can reach it; it is the only delegate given the list and the
     * isSearchResult flag.
     */
    ContactUserDelegate userDelegate;

    public ContactAdapter(Context context, List<BizContactInfo> datas,boolean isSearchResult) {
        super(context, datas);
        // mContext is the base adapter's field, filled by the super call, so the delegates are
        // created after it.
        userDelegate = new ContactUserDelegate(mContext, datas,isSearchResult);
        addItemViewDelegate(new ContactFamilyDelegate());
        addItemViewDelegate(new ContactSchoolDelegate());
        addItemViewDelegate(new ContactClassDelegate(mContext));
        addItemViewDelegate(userDelegate);
    }

    @Override
    public void setDatas(List<BizContactInfo> datas) {
        super.setDatas(datas);
        userDelegate.setContactInfoList(datas);
    }
}
