/*
 * Renders view type 2 member rows in the admin layout, showing the user's icon, name and getTeach
 * text. It labels and colours the set-admin button by the value of getIsHeader. This class sets no
 * click listener on that button; it only draws the row.
 */
package com.welbera.cicada.business.contact.view.delegate.memberdelegate;

import android.content.Context;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

public class AdminDelegate implements ItemViewDelegate<BizMemberInfo> {

    /**
     * Context used to load the icon and to look up the button label strings.
     */
    private Context mContext;


    public AdminDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_member_admin;
    }

    @Override
    public boolean isForViewType(BizMemberInfo item, int position) {
        // view type 2: admin entry
        return 2 == item.getViewType();
    }

    @Override
    public void convert(final ViewHolder holder, final BizMemberInfo bizMemberInfo, int position) {
        // Both views are made visible on every bind instead of relying on the layout's default
        // state.
        holder.setVisible(R.id.tv_sub_name,true);
        holder.setVisible(R.id.tv_set_admin,true);
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        // getUserInfo must be non-null here; default_user_icon is shown while the icon loads or
        // when it is missing.
        GlideImageDisplayer.displayRoundImageWithRadius10(mContext, iv_icon, bizMemberInfo.getUserInfo().getUserIcon(), R.drawable.default_user_icon);
        holder.setText(R.id.tv_name,bizMemberInfo.getUserInfo().getUserName());
        holder.setText(R.id.tv_sub_name,bizMemberInfo.getUserInfo().getTeach());

        // Only the value 1 takes the remove-admin branch with the gray-framed white background.
        // Any other value, such as 0, shows the set-as-admin label on the red gradient.
        if(1 == bizMemberInfo.getUserInfo().getIsHeader()){
            holder.setText(R.id.tv_set_admin,mContext.getResources().getString(R.string.remove_admin));
            holder.setBackgroundRes(R.id.tv_set_admin,R.drawable.roundcorner_gray_frame_white_bg);
        }else{
            holder.setText(R.id.tv_set_admin,mContext.getResources().getString(R.string.setting_as_admin));
            holder.setBackgroundRes(R.id.tv_set_admin,R.drawable.gradient_horization_red_roundcorner);
        }

    }
}
