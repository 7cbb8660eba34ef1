/*
 * Builds the member list adapter by registering ten item view delegates on the multi-type base
 * adapter in its constructor. Three of them (teacher removal, role, student removal) get the
 * selection callback view, the data list and this adapter itself, so they can report picks back to
 * the screen. When the list is replaced through setDatas, the new list is handed to those three
 * delegates as well as to the base adapter. This keeps their view of the data matching what is
 * shown.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.content.Context;

import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.view.ISelectedMemberDateView;
import com.welbera.cicada.business.contact.view.delegate.memberdelegate.AdminDelegate;
import com.welbera.cicada.business.contact.view.delegate.memberdelegate.BabyDelegate;
import com.welbera.cicada.business.contact.view.delegate.memberdelegate.ParentDelegate;
import com.welbera.cicada.business.contact.view.delegate.memberdelegate.ParentRemoveDelegate;
import com.welbera.cicada.business.contact.view.delegate.memberdelegate.RoleDelegate;
import com.welbera.cicada.business.contact.view.delegate.memberdelegate.StudentDelegate;
import com.welbera.cicada.business.contact.view.delegate.memberdelegate.StudentRemoveDelegate;
import com.welbera.cicada.business.contact.view.delegate.memberdelegate.TeacherDelegate;
import com.welbera.cicada.business.contact.view.delegate.memberdelegate.TeacherRemoveDelegate;
import com.welbera.cicada.business.contact.view.delegate.memberdelegate.TitleDelegate;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MemberAdapter extends MultiItemTypeAdapter<BizMemberInfo> {

    /**
     * Field initializers run after super(context, datas) returns, so these two delegates see the
     * mContext set by the base constructor.
     */
    ParentRemoveDelegate parentRemoveDelegate = new ParentRemoveDelegate(mContext);
    TeacherRemoveDelegate teacherRemoveDelegate;
    RoleDelegate roleDelegate;
    StudentRemoveDelegate studentRemoveDelegate;
    StudentDelegate studentDelegate = new StudentDelegate(mContext);

    public MemberAdapter(Context context, List<BizMemberInfo> datas, ISelectedMemberDateView selectedMemberDateView) {
        super(context, datas);
        addItemViewDelegate(new TitleDelegate(mContext));
        addItemViewDelegate(new AdminDelegate(mContext));
        addItemViewDelegate(new ParentDelegate(mContext));
        addItemViewDelegate(parentRemoveDelegate);
        addItemViewDelegate(studentDelegate);
        addItemViewDelegate(new TeacherDelegate(mContext));
        // Built in the constructor rather than as field initializers because it needs the
        // constructor's selectedMemberDateView and datas arguments.
        teacherRemoveDelegate = new TeacherRemoveDelegate(mContext, selectedMemberDateView, datas, this);
        addItemViewDelegate(teacherRemoveDelegate);
        addItemViewDelegate(new BabyDelegate(mContext));
        roleDelegate = new RoleDelegate(mContext, selectedMemberDateView, datas, this);
        addItemViewDelegate(roleDelegate);
        studentRemoveDelegate = new StudentRemoveDelegate(mContext, selectedMemberDateView, datas, this);
        addItemViewDelegate(studentRemoveDelegate);
    }

    /**
     * Only resets the parent-removal delegate's count to 0; no other delegate or the list is
     * touched.
     */
    public void updateCount() {
        parentRemoveDelegate.setCount(0);
    }

    public void setClassInfo(ClassInfo classInfo) {
        studentDelegate.setClassInfo(classInfo);
    }

    /**
     * Each of the three selection delegates holds its own list reference, so it must be re-pointed
     * here whenever the adapter's data is swapped.
     */
    @Override
    public void setDatas(List<BizMemberInfo> datas) {
        super.setDatas(datas);
        roleDelegate.setDatas(datas);
        studentRemoveDelegate.setDatas(datas);
        teacherRemoveDelegate.setDatas(datas);
    }
}
