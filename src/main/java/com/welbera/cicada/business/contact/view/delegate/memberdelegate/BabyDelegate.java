/*
 * Renders view type 6 rows from the member's student record in the shared member layout. The row
 * width is narrowed to sixty percent of the screen, and the sub-name, select, call and chat views
 * are hidden, so only the icon and name remain.
 */
package com.welbera.cicada.business.contact.view.delegate.memberdelegate;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ScreenUtils;

public class BabyDelegate  implements ItemViewDelegate<BizMemberInfo> {

    /**
     * Context used to read the screen width and to load the icon.
     */
    private Context mContext;


    public BabyDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_member;
    }

    @Override
    public boolean isForViewType(BizMemberInfo item, int position) {
        // view type 6: baby entry
        return 6 == item.getViewType();
    }

    @Override
    public void convert(final ViewHolder holder, final BizMemberInfo bizMemberInfo, int position) {
        LinearLayout linearLayout = holder.getView(R.id.item_member);
        // The existing params object is changed in place and then set back with setLayoutParams,
        // which makes the view lay itself out again with the new width.
        ViewGroup.LayoutParams params =linearLayout.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // For example, a 1080 px wide screen gives 1080 * 0.6 = 648 px; the int cast drops any
        // fraction, so 1079 px gives 647.
        params.width = (int) (screenWidth * 0.6);
        linearLayout.setLayoutParams(params);
        // These four views are hidden on every bind, so a reused holder never shows them for a
        // baby row.
        holder.setVisible(R.id.tv_sub_name,false);
        holder.setVisible(R.id.iv_select,false);
        holder.setVisible(R.id.iv_call,false);
        holder.setVisible(R.id.iv_chat,false);

        ImageView iv_icon = holder.getView(R.id.iv_icon);
        // getStudent must be non-null; the child icon falls back to default_user_icon.
        GlideImageDisplayer.displayRoundImageWithRadius10(mContext, iv_icon, bizMemberInfo.getStudent().getChildIcon (), R.drawable.default_user_icon);
        holder.setText(R.id.tv_name,bizMemberInfo.getStudent().getChildName());
    }
}
