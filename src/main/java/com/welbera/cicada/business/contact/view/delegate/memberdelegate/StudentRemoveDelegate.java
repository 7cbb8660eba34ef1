/*
 * Renders view type 8 rows with a child's icon, name and checkbox, and keeps the choice to a
 * single student. The checkbox image follows the item's selected flag. A tap reports a one-item
 * list holding the tapped member to the ISelectedMemberDateView. It then marks selected only the
 * type 8 items whose child id matches and clears the flag on the other type 8 items. The same list
 * is then handed to the adapter for redraw.
 */
package com.welbera.cicada.business.contact.view.delegate.memberdelegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.contact.view.ISelectedMemberDateView;
import com.welbera.cicada.business.contact.view.impl.MemberAdapter;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StudentRemoveDelegate implements ItemViewDelegate<BizMemberInfo> {

    private Context mContext;

    private ISelectedMemberDateView selectedRoleView;

    /**
     * Member tapped most recently; unSelectedOthers compares every type 8 item against it.
     */
    private BizMemberInfo selectedBizMemberInfo;

    /**
     * A fresh list is built on each tap, so earlier callbacks keep the list they were given.
     */
    private List<BizMemberInfo> selectedMemberList = new ArrayList<>();

    /**
     * Must be the list the adapter shows; setDatas keeps the two in step when the data changes.
     */
    private List<BizMemberInfo> datas;

    private MemberAdapter adapter;

    public StudentRemoveDelegate(Context mContext, ISelectedMemberDateView selectedRoleView, List<BizMemberInfo> datas, MemberAdapter adapter) {
        this.mContext = mContext;
        this.selectedRoleView = selectedRoleView;
        this.datas = datas;
        this.adapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_member;
    }

    @Override
    public boolean isForViewType(BizMemberInfo item, int position) {
        // view type 8: removable student entry
        return 8 == item.getViewType();
    }

    @Override
    public void convert(final ViewHolder holder, final BizMemberInfo bizMemberInfo, int position) {

        // The checkbox and the name are made visible on every bind.
        holder.setVisible(R.id.iv_select,true);

        holder.setVisible(R.id.tv_name,true);
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        GlideImageDisplayer.displayRoundImageWithRadius10(mContext, iv_icon, bizMemberInfo.getStudent().getChildIcon(), R.drawable.default_user_icon);
        holder.setText(R.id.tv_name,bizMemberInfo.getStudent().getChildName());

        final ImageView iv_selected = holder.getView(R.id.iv_select);
        // The image is drawn from the model flag, so a reused holder shows the state of the item
        // it is bound to.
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

    // single selection: only the chosen student stays selected
    private void unSelectedOthers() {
        for(BizMemberInfo bizMemberInfo : datas){
            if(8 == bizMemberInfo.getViewType()) {
                // Child ids must be non-null for longValue. Comparing long values avoids comparing
                // Long references. Items sharing the tapped child id all end up selected.
                if (selectedBizMemberInfo.getStudent().getChildId().longValue() == bizMemberInfo.getStudent().getChildId().longValue()) {
                    bizMemberInfo.setSelected(true);
                } else {
                    bizMemberInfo.setSelected(false);
                }
            }

            // The adapter receives the list with the updated selected flags.
            adapter.setDatas(datas);
        }

    }

    public void setDatas(List<BizMemberInfo> datas) {
        this.datas = datas;
    }

}
