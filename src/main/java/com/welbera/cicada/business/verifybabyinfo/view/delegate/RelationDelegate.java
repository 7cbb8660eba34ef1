/*
 * Binds a relative's row: the relation text, a partly masked phone number, and a selection icon
 * whose selected state follows the bean's flag. It holds the adapter only to read the list size,
 * so it can hide the bottom divider on the final row.
 */
package com.welbera.cicada.business.verifybabyinfo.view.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.verifybabyinfo.domain.BizVerifybabyInfo;
import com.welbera.cicada.business.verifybabyinfo.view.impl.VerifyBabyPhoneAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

/**
 * 关系
 */

public class RelationDelegate implements ItemViewDelegate<BizVerifybabyInfo> {

    private Context mContext;
    private VerifyBabyPhoneAdapter adapter;

    public RelationDelegate(Context context, VerifyBabyPhoneAdapter adapter) {
        mContext = context;
        this.adapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_baby_relation;
    }

    @Override
    public boolean isForViewType(BizVerifybabyInfo item, int position) {
        // Any item with a relatives bean gets this row, whatever its title holds, so this check
        // wins over the title and class delegates.
        return item.getRelativesBean() != null;
    }

    @Override
    public void convert(ViewHolder holder, final BizVerifybabyInfo bizMemberInfo, int position) {
        holder.setText(R.id.tv_relation, bizMemberInfo.getRelativesBean().getRelation());
        holder.setText(R.id.tv_phone, getShowPhone(bizMemberInfo.getRelativesBean().getPhoneNum()));
        ImageView checkbox = holder.getView(R.id.iv_select);
        if (bizMemberInfo.getRelativesBean().isSelected()) {
            checkbox.setSelected(true);
        } else {
            checkbox.setSelected(false);
        }
        // With 5 items only position 4 hides view_line_bottom. Both branches set visibility
        // explicitly, so a recycled row that was last does not keep its hidden divider.
        if (adapter.getDatas().size() - 1 == position) {
            holder.setVisible(R.id.view_line_bottom, false);
        } else {
            holder.setVisible(R.id.view_line_bottom, true);
        }
    }

    // masks characters 3..8 of the phone number
    private String getShowPhone(String phone) {
        // For an 11-character number, the first three and the last two characters stay visible. A
        // null or empty value gives an empty string, while a non-empty value needs at least nine
        // characters, because substring(9) throws on anything shorter.
        return !TextUtils.isEmpty(phone) ? phone.substring(0, 3) + "******" + phone.substring(9) : "";
    }
}
