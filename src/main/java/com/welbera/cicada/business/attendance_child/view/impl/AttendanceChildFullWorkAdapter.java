/*
 * Binds each class to one row: its display name, a head count with the "人" suffix, and the names
 * of its children joined into one string.
 */
package com.welbera.cicada.business.attendance_child.view.impl;

import android.content.Context;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.util.List;

public class AttendanceChildFullWorkAdapter extends CommonAdapter<ClassInfo> {

    public AttendanceChildFullWorkAdapter(Context context, int layoutId, List<ClassInfo> mList) {
        super(context, layoutId, mList);
    }

    @Override
    protected void convert(ViewHolder holder,ClassInfo classInfo, int position) {
        holder.setText(R.id.fullworkbaby_classname,classInfo.getFinalClassName());
        holder.setText(R.id.fullworkbaby_babynum,classInfo.getCount()+"人");
        holder.setText(R.id.fullworkbaby_babyname,getBabyName(classInfo.getChildInfos()));
    }

    /**
     * Joins names with a full-width semicolon and no trailing separator, so ["A","B","C"] gives
     * "A；B；C", one child gives just the name, and an empty list gives "".
     */
    private String getBabyName(List<ChildInfo> list){
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<list.size();i++){
            if(i==list.size()-1){
                sb.append(list.get(i).getChildName());
            }else{
                sb.append(list.get(i).getChildName()+"；");
            }
        }

        return sb.toString();
    }
}
