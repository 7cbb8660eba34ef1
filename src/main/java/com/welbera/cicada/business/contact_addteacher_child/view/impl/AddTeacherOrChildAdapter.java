/*
 * Multi-type list adapter for the add teacher or child form. It registers one delegate per row
 * kind: title, name, gender, phone, role, class, attendance, birth date, family title, add-parent,
 * parent and school. Each row is drawn by the delegate whose isForViewType accepts its item. Most
 * delegates get the shared presenter, while the launch bundle reaches only the class and school
 * delegates.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welbera.cicada.business.contact_addteacher_child.domain.AddMemberInfo;
import com.welbera.cicada.business.contact_addteacher_child.presenter.AddTeacherOrChildPresenter;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate.AddParentDelegate;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate.AttendanceDelegate;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate.BirthDelegate;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate.ClassDelegate;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate.FamilyTitleDelegate;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate.GenderDelegate;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate.NameDelegate;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate.ParentDelegate;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate.PhoneDelegate;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate.RoleDelegate;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate.SchoolDelegate;
import com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate.TitleDelegate;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class AddTeacherOrChildAdapter extends MultiItemTypeAdapter<AddMemberInfo> {

    /**
     * 构造
     * @param context Context
     * @param datas dataList
     */
    public AddTeacherOrChildAdapter(Context context, List<AddMemberInfo> datas, View parentView, Bundle bundle, AddTeacherOrChildPresenter presenter,int maxClassCount) {
        // The base adapter keeps the item list; all delegates are added within the constructor, so
        // they are in place before the adapter is used.
        super(context, datas);

        // This is the TitleDelegate from the AddTeacherOrChildDelegate package, not the one used
        // for the school-and-class list.
        addItemViewDelegate(new TitleDelegate(context));
        addItemViewDelegate(new NameDelegate(context, presenter));
        // The gender and birth rows are the only delegates given parentView.
        addItemViewDelegate(new GenderDelegate(context, parentView, presenter));
        addItemViewDelegate(new PhoneDelegate(context, presenter));
        addItemViewDelegate(new RoleDelegate(context, presenter));
        // maxClassCount is passed only to the class row delegate.
        addItemViewDelegate(new ClassDelegate(context, bundle, presenter, maxClassCount));
        addItemViewDelegate(new AttendanceDelegate(context, presenter));
        addItemViewDelegate(new BirthDelegate(context, parentView, presenter));
        addItemViewDelegate(new FamilyTitleDelegate(context));
        addItemViewDelegate(new AddParentDelegate(context, presenter));
        addItemViewDelegate(new ParentDelegate(context, presenter));
        addItemViewDelegate(new SchoolDelegate(context, bundle, presenter));
    }

}
