/*
 * Renders view type 7 rows showing a role name and a checkbox drawn from the item's selected flag,
 * and keeps the choice to a single role. A tap reports a one-item list holding the tapped member
 * to the ISelectedMemberDateView. It then walks the data list and sets the flag true on type 7
 * items with the tapped role id and false on the other type 7 items. Finally it hands the list
 * back to the adapter so it can redraw.
 */
package com.welbera.cicada.business.contact.view.delegate.memberdelegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.contact.view.ISelectedMemberDateView;
import com.welbera.cicada.business.contact.view.impl.MemberAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RoleDelegate implements ItemViewDelegate<BizMemberInfo> {

    private Context mContext;

    private ISelectedMemberDateView selectedRoleView;

    /**
     * Member tapped most recently; unSelectedOthers reads it to decide which role stays selected.
     */
    private BizMemberInfo selectedBizMemberInfo;

    /**
     * Replaced by a new list on each tap, so the callback never receives a list that a later tap
     * changes.
     */
    private List<BizMemberInfo> selectedMemberList = new ArrayList<>();

    /**
     * Must be the list the adapter shows, or the changed flags will not appear on screen; setDatas
     * keeps it in step.
     */
    private List<BizMemberInfo> datas;

    private MemberAdapter adapter;

    public RoleDelegate(Context mContext, ISelectedMemberDateView selectedRoleView, List<BizMemberInfo> datas, MemberAdapter adapter) {
        this.mContext = mContext;
        this.selectedRoleView = selectedRoleView;
        this.datas = datas;
        this.adapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_member_role;
    }

    @Override
    public boolean isForViewType(BizMemberInfo item, int position) {
        // view type 7: role entry
        return 7 == item.getViewType();
    }

    @Override
    public void convert(final ViewHolder holder, final BizMemberInfo bizMemberInfo, int position) {

        holder.setText(R.id.tv_name, bizMemberInfo.getRoleInfo().getRoleName());
        final ImageView iv_selected = holder.getView(R.id.iv_select);
        // The image comes from the model flag rather than from view state, so a reused row shows
        // its own item's choice.
        if(bizMemberInfo.isSelected()){
            iv_selected.setImageResource(R.drawable.checkbox_selected_blue);
        }else{
            iv_selected.setImageResource(R.drawable.checkbox_normal);
        }

        holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    selectedBizMemberInfo = bizMemberInfo;
                    selectedMemberList = new ArrayList<>();
                    selectedMemberList.add(selectedBizMemberInfo);

                    selectedRoleView.selectedData(selectedMemberList);

                    unSelectedOthers();
            }
        });

    }

    // single selection: only the chosen role stays selected
    private void unSelectedOthers() {
        for(BizMemberInfo bizMemberInfo : datas){
            if(7 == bizMemberInfo.getViewType()) {
                // The ids are compared as long values, because == on two Long objects would
                // compare references. Role ids must be non-null, and every type 7 item sharing the
                // tapped id becomes selected.
                if (selectedBizMemberInfo.getRoleInfo().getId().longValue() == bizMemberInfo.getRoleInfo().getId().longValue()) {
                    bizMemberInfo.setSelected(true);
                } else {
                    bizMemberInfo.setSelected(false);
                }
            }

            // The adapter receives the same list with its updated flags.
            adapter.setDatas(datas);
        }

    }

    public void setDatas(List<BizMemberInfo> datas) {
        this.datas = datas;
    }

}
