/*
 * Renders school rows (view type 1) with a school icon and the school name, and opens the school
 * home page on tap. The tap passes the school info plus a comma-separated list of that school's
 * class ids, which getClassIds reads fresh from the contacts database.
 */
package com.welbera.cicada.business.contact.view.delegate.contactdelegate;

import android.os.Bundle;
import android.view.View;

import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.contact.domain.BizContactInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.db.model.BaseClassInfo;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.util.List;

public class ContactSchoolDelegate implements ItemViewDelegate<BizContactInfo>{
    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_contact;
    }

    @Override
    public boolean isForViewType(BizContactInfo item, int position) {
        return 1 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder,final BizContactInfo contactInfo, int position) {
        holder.setVisible(R.id.view_line_top,false);
        holder.setVisible(R.id.view_line_bottom,false);
        holder.setImageResource(R.id.iv_icon,R.drawable.icon_contact_school);
        holder.setText(R.id.tv_name,contactInfo.getSchoolInfo().getSchoolName());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putParcelable("school_info",contactInfo.getSchoolInfo());
                b.putString("CLASS_IDS",getClassIds(contactInfo.getSchoolInfo().getSchoolId()));

                StatisticsManager.getInstance().event(App.getInstance(),"联系人首页·幼儿园主页","联系人首页·幼儿园主页");
                Router.sharedRouter().open("yxb://schoolHome",b);
            }
        });
    }

    /**
     * Appends each stored class id followed by a comma, then drops the last comma. For example,
     * ids 3, 7 and 9 give "3,7,9", a single id 5 gives "5," trimmed to "5", and no classes give
     * the empty string.
     */
    private String getClassIds(long schoolId){
        StringBuilder stringBuilder = new StringBuilder();
        List<BaseClassInfo> classInfos = DBContactsHelper.getInstance(App.getInstance()).getBaseClassInfoListBySchoolId(schoolId);
        for (BaseClassInfo contactInfo : classInfos){
            stringBuilder.append(contactInfo.getClassId()+",");
        }
        String classids = stringBuilder.toString();
        // Any appended id makes the text at least two characters long, so the substring runs only
        // when there is a trailing comma to remove.
        if (classids.trim().length() > 1){
            classids = classids.substring(0,classids.length() - 1);
        }

        return classids;
    }
}
