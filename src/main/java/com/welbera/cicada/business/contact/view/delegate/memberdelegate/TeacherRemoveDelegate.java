/*
 * Binds member rows of view type 1 for a single-choice removal picker. The call and chat buttons
 * are hidden, the avatar, name and subject are shown, and every row except the signed-in user's
 * own gets a checkbox. Tapping a checkbox passes a one-item list holding that member to the
 * ISelectedMemberDateView callback. It then marks only that member as selected across the data
 * list and pushes the list back into the MemberAdapter. setDatas keeps the list that this walk
 * uses in step with the rows on screen.
 */
package com.welbera.cicada.business.contact.view.delegate.memberdelegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.contact.view.ISelectedMemberDateView;
import com.welbera.cicada.business.contact.view.impl.MemberAdapter;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员类型
 */
public class TeacherRemoveDelegate implements ItemViewDelegate<BizMemberInfo> {

    private Context mContext;
    private ISelectedMemberDateView selectedRoleView;
    private BizMemberInfo selectedBizMemberInfo;
    private List<BizMemberInfo> datas;
    /**
     * Rebuilt on every tap, so the callback always receives exactly one member.
     */
    private List<BizMemberInfo> selectedMemberList = new ArrayList<>();
    private MemberAdapter adapter;

    public TeacherRemoveDelegate(Context mContext, ISelectedMemberDateView selectedRoleView, List<BizMemberInfo> datas, MemberAdapter adapter) {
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
        return 1 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, BizMemberInfo bizMemberInfo, int position) {
        holder.setVisible(R.id.tv_sub_name, true);
        // Call and chat from the shared member layout are always hidden in this picker.
        holder.setVisible(R.id.iv_call, false);
        holder.setVisible(R.id.iv_chat, false);
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        // 头像
        GlideImageDisplayer.displayRoundImageWithRadius10(mContext, iv_icon,
                bizMemberInfo.getUserInfo().getUserIcon(), R.drawable.default_user_icon);
        // 名字
        holder.setText(R.id.tv_name, bizMemberInfo.getUserInfo().getUserName());

        if (TextUtils.isEmpty(bizMemberInfo.getUserInfo().getTeach())) {
            holder.setVisible(R.id.tv_sub_name, false);
        } else {
            holder.setText(R.id.tv_sub_name, bizMemberInfo.getUserInfo().getTeach());
            holder.setVisible(R.id.tv_sub_name, true);
        }

        // The signed-in user cannot select their own row, so that row has no checkbox.
        if (AppPreferences.getInstance().getUserId() == bizMemberInfo.getUserInfo().getUserId().longValue()) {
            holder.setVisible(R.id.iv_select, false);
        } else {
            holder.setVisible(R.id.iv_select, true);
            ImageView iv_selected = holder.getView(R.id.iv_select);
            // The checkbox image follows the model's selected flag, which unSelectedOthers
            // rewrites after each tap.
            if (bizMemberInfo.isSelected()) {
                iv_selected.setImageResource(R.drawable.checkbox_selected_blue);
            } else {
                iv_selected.setImageResource(R.drawable.checkbox_normal);
            }
            holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row becomes the only selection, and the callback runs before the
                    // flags are rewritten.
                    selectedBizMemberInfo = bizMemberInfo;
                    selectedMemberList = new ArrayList<>();
                    selectedMemberList.add(selectedBizMemberInfo);
                    selectedRoleView.selectedData(selectedMemberList);
                    unSelectedOthers();
                }
            });
        }

    }


    /**
     * Sets the selected flag to true only on view type 1 rows whose user id matches the tapped
     * member, and to false on the other type 1 rows; title rows are left as they are. For example,
     * tapping id 42 among ids 17, 42 and 99 leaves only 42 checked.
     */
    private void unSelectedOthers() {

        for (BizMemberInfo bizMemberInfo : datas) {

            if (1 == bizMemberInfo.getViewType()) {
                if (selectedBizMemberInfo.getUserInfo().getUserId().longValue() == bizMemberInfo.getUserInfo().getUserId().longValue()) {
                    bizMemberInfo.setSelected(true);
                } else {
                    bizMemberInfo.setSelected(false);
                }
            }

            adapter.setDatas(datas);
        }
    }

    /**
     * Replaces the list that unSelectedOthers walks; call it whenever the adapter receives new
     * data.
     */
    public void setDatas(List<BizMemberInfo> datas) {
        this.datas = datas;
    }
}
