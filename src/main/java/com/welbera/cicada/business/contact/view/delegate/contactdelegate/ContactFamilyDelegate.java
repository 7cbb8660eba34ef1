/*
 * Renders family rows (view type 0) with a home icon and a name, and opens the family home page on
 * tap. When the row carries child ids, they go out as a JSON array string together with the row's
 * name. Otherwise the bundle holds neither key.
 */
package com.welbera.cicada.business.contact.view.delegate.contactdelegate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.contact.domain.BizContactInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;

public class ContactFamilyDelegate implements ItemViewDelegate<BizContactInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_contact;
    }

    @Override
    public boolean isForViewType(BizContactInfo item, int position) {
        return 0 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, final BizContactInfo contactInfo, int position) {
        // The shared list_item_contact layout has separator lines, and family rows show neither.
        holder.setVisible(R.id.view_line_top, false);
        holder.setVisible(R.id.view_line_bottom, false);
        holder.setText(R.id.tv_name, contactInfo.getName());
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setLines(1);
        // One line with middle ellipsis keeps both the start and the end of a long name visible.
        tv_name.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        holder.setImageResource(R.id.iv_icon, R.drawable.contact_home);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // Only the user's own family row has no child ids: neither child_id_list nor
                // childName is put, so the family home page opens the user's own family.
                if (ListUtils.isNotEmpty(contactInfo.getChildIds())) {
                    // Each id is copied in order into a fastjson array, so two numeric ids 12 and
                    // 34 give the string "[12,34]".
                    JSONArray childrens = new JSONArray();
                    for (int i = 0; i < contactInfo.getChildIds().size(); i++) {
                        childrens.add(contactInfo.getChildIds().get(i));
                    }
                    b.putString("child_id_list", childrens.toJSONString());
                    b.putString("childName", contactInfo.getName());
                }
                // The event is recorded on every tap, before routing, whichever branch ran.
                StatisticsManager.getInstance().event(App.getInstance(),"联系人首页·家庭主页","联系人首页·家庭主页");
                Router.sharedRouter().open("yxb://familyHome", b);
            }

        });
    }
}
