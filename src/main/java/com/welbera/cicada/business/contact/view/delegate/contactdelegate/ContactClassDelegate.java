/*
 * Renders the class rows (view type 2) of the contact list and routes taps from them. A row is
 * either a local expand row, shown in gray with its own name, or a real class, shown in black with
 * its final class name. The same flag decides the tap target. An expand row builds a school
 * context from its school and that school's stored classes and opens the school class list. A
 * class row opens that class's home page.
 */
package com.welbera.cicada.business.contact.view.delegate.contactdelegate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.contact.domain.BizContactInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

public class ContactClassDelegate implements ItemViewDelegate<BizContactInfo> {

    /**
     * Used for text colors and for the contacts database lookup on an expand-row tap.
     */
    private Context mContext;

    public ContactClassDelegate(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_contact_class;
    }

    @Override
    public boolean isForViewType(BizContactInfo item, int position) {
        return 2 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, final BizContactInfo contactInfo, int position) {

        // Both branches set the text color because a reused holder could otherwise keep the gray
        // of an earlier expand row.
        if (contactInfo.isLocalExpandClass()) {
            holder.setText(R.id.tv_name, contactInfo.getName());
            holder.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color_gray));
        } else {
            holder.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color_black));
            holder.setText(R.id.tv_name, contactInfo.getClassInfo().getFinalClassName());
        }
        holder.getView(R.id.ll_convertview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at tap time from the bound row, so the screen opened always
                // matches what convert drew.
                if (contactInfo.isLocalExpandClass()) {

                    Bundle b = new Bundle();
                    SchoolInfo schoolInfo = contactInfo.getSchoolInfo();
                    ContextSchoolInfo contextSchoolInfo = new ContextSchoolInfo();
                    contextSchoolInfo.setSchoolInfo(schoolInfo);
                    // Classes are read from the database on each tap, so the list page gets the
                    // classes stored at that moment rather than at bind time.
                    contextSchoolInfo.setClassInfoList(DBContactsHelper.getInstance(mContext).getClassInfoListBySchoolId(contextSchoolInfo.getSchoolInfo()
                            .getSchoolId()));

                    b.putParcelable("transfer_data", contextSchoolInfo);
                    Router.sharedRouter().open("yxb://schoolClassList", b);
                    StatisticsManager.getInstance().event(App.getInstance(),"联系人首页·查看全部班级","联系人首页·查看全部班级");
                } else {
                    Bundle b = new Bundle();
                    b.putParcelable("class_info", contactInfo.getClassInfo());
                    StatisticsManager.getInstance().event(App.getInstance(),"联系人首页·班级主页","联系人首页·班级主页");
                    Router.sharedRouter().open("yxb://classHome", b);
                }
            }

        });
    }
}
