/*
 * Builds a multi-type list adapter over FreshInfo items by registering a PersonCenterDelegate,
 * which is given this adapter and the same data list, together with a PersonCenterHeaderDelegate.
 */
package com.welbera.cicada.business.contact.view.delegate.personCenterDelegate;

import android.content.Context;

import com.welbera.cicada.business.appliance.fresh.domain.FreshInfo;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class PersonCenterAdapterr extends MultiItemTypeAdapter<FreshInfo> {

    /**
     * Held so that getType, setType and setLikeData reach the same delegate instance that the
     * constructor registered.
     */
    private PersonCenterDelegate personCenterDelegate;

    public PersonCenterAdapterr(Context context, List<FreshInfo> datas) {

        super(context, datas);
        personCenterDelegate = new PersonCenterDelegate(this, datas);
        addItemViewDelegate(personCenterDelegate);
        addItemViewDelegate(new PersonCenterHeaderDelegate(context));
    }

    public int getType() {
        return personCenterDelegate.getType();
    }

    public void setType(int type) {
        personCenterDelegate.setType(type);
    }

    /**
     * Forwards the position unchanged to the registered delegate.
     */
    public void setLikeData(int curPosition) {
        personCenterDelegate.setLikeData(curPosition);
    }


}
